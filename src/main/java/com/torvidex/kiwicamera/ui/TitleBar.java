/*
 * A custom title bar that inflates its own layout into itself, sizes a placeholder view to the
 * status bar height and passes back-button taps to an activity through the registered listener.
 * Setters change the title text, the bar background and the back button's visibility. The three
 * state counters change during construction, on clicks and in hideBackButton, but no view in this
 * class reads them.
 */
package com.torvidex.kiwicamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvidex.kiwicamera.R;

import unnamed.AppUtils;
import unnamed.BackPressHandler;

public class TitleBar extends LinearLayout implements View.OnClickListener{

    public int currentState, startState, endState;

    public OnBackListener backListener;

    /**
     * A marker interface with no methods. onClick casts the listener to BackPressHandler, so any
     * other implementation throws ClassCastException on a back tap.
     */
    public interface OnBackListener{}

    public View statusBar;
    public TextView titleText;
    public ImageView backButton;
    public LinearLayout barLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views directly to the bar.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        statusBar = rootView.findViewById(R.id.view_statue);
        titleText = rootView.findViewById(R.id.text_title);
        rootView.findViewById(R.id.image_setting);
        RelativeLayout titlePane = rootView.findViewById(R.id.layout_title_bar);
        backButton = rootView.findViewById(R.id.btn_back);
        barLayout = rootView.findViewById(R.id.bar_layout);

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);

        // Status bar placeholder takes the status bar's height
        LayoutParams layout = (LayoutParams) statusBar.getLayoutParams();
        layout.height = AppUtils.getStatusBarHeight();
        statusBar.setVisibility(View.VISIBLE);

        setStartState(1);

        // startState is 1 and endState is still 0 at this point, so this branch runs on every
        // construction and leaves them at 4 and 5.
        if(getStartState() > getEndState()){
            startState = 4;
            endState = 5;
        }
    }

    @Override
    public void onClick(View v) {
        // Each click sets currentState to 3, before the id is checked.
        setCurrentState(3);
        switch (v.getId()){
            case R.id.btn_back:
                if(backListener != null){
                    ((BackPressHandler) backListener).activity.goBack();
                }
                break;
        }
    }

    public void hideBackButton(){
        setEndState(2);
        backButton.setVisibility(View.GONE);
        // After construction startState is 4 and a click sets currentState to 3, so this branch
        // runs only if a caller has set currentState above startState.
        if(getCurrentState() > getStartState()){
            currentState = 4;
        }
    }

    public int getStartState() {
        return startState;
    }

    public int getEndState() {
        return endState;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setStartState(int startState) {
        this.startState = startState;
    }

    public void setEndState(int endState) {
        this.endState = endState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public void setBg(int color){
        barLayout.setBackgroundColor(color);
    }

    public void setOnBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

    public void setTitle(String title){
        titleText.setText(title);
    }
}
