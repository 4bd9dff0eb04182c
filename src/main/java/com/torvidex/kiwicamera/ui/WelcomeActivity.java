/*
 * A splash screen that shows its layout and, 1500 ms after initData, runs OpenHomeTask through the
 * base class handler.
 */
package com.torvidex.kiwicamera.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torvidex.kiwicamera.R;
import com.torvidex.kiwicamera.ui.base.BaseActivity;

import unnamed.OpenHomeTask;

public class WelcomeActivity extends BaseActivity{

    /**
     * Delay in milliseconds before OpenHomeTask runs.
     */
    public long delayMillis = 1500;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(@Nullable Bundle state) {
        getHandler().postDelayed(new OpenHomeTask(WelcomeActivity.this), delayMillis);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

}
