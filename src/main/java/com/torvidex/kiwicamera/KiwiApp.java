/*
 * Application class that, on process start, stores itself in a static context, initialises the
 * toast and app utilities, and builds two ad configurations, one for Facebook and one for AdMob,
 * each with banner, interstitial and native ids. Both configs go into a list, Facebook first.
 * SdkInitializer.init receives that list together with the welcome activity class, its layout and
 * two further activity classes.
 */
package com.torvidex.kiwicamera;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.kale.reao.DieActivity;
import com.kale.reao.DiyActivity;
import com.torvidex.kiwicamera.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.SdkInitializer;
import unnamed.ToastUtils;

public class KiwiApp extends MultiDexApplication {
    /**
     * Holds the Application instance set in onCreate, so it lives as long as the process and does
     * not keep an activity alive.
     */
    public static Context appContext;
    public int adMode;

    public int getAdMode() {
        return adMode;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // adMode is 5 before any ad config is built, and the later check for mode 1 compares
        // against this value.
        setAdMode(5);
        ToastUtils.init(this);
        AppUtils.init(this);
        setAdMode(getAdMode());
        List<AdConfig> list = new ArrayList<>();
        AdConfig.Builder builder = AdConfig.newFacebookBuilder("YOUR_FACEBOOK_APP_ID");
        builder.addBannerId("YOUR_FACEBOOK_PLACEMENT_ID_1");
        builder.addBannerId("YOUR_FACEBOOK_PLACEMENT_ID_2");
        builder.addBannerId("YOUR_FACEBOOK_PLACEMENT_ID_3");
        builder.addInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID_1");
        builder.addInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID_2");
        builder.addInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID_3");
        builder.addInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID_4");
        builder.addInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID_5");
        builder.addInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID_6");
        builder.addNativeId("YOUR_FACEBOOK_PLACEMENT_ID_7");
        builder.addNativeId("YOUR_FACEBOOK_PLACEMENT_ID_8");
        builder.addNativeId("YOUR_FACEBOOK_PLACEMENT_ID_9");
        AdConfig fbAdConfig = builder.build();

        if (getAdMode() == 1) {
            adMode = 6;
        }
        AdConfig.Builder adBuilder = AdConfig.newAdmobBuilder("YOUR_ADMOB_APP_ID");
        adBuilder.addBannerId("YOUR_ADMOB_UNIT_ID_1");
        adBuilder.addBannerId("YOUR_ADMOB_UNIT_ID_2");
        adBuilder.addBannerId("YOUR_ADMOB_UNIT_ID_3");
        adBuilder.addInterstitialId("YOUR_ADMOB_UNIT_ID_1");
        adBuilder.addInterstitialId("YOUR_ADMOB_UNIT_ID_2");
        adBuilder.addInterstitialId("YOUR_ADMOB_UNIT_ID_3");
        adBuilder.addNativeId("YOUR_ADMOB_UNIT_ID_4");
        adBuilder.addNativeId("YOUR_ADMOB_UNIT_ID_5");
        adBuilder.addNativeId("YOUR_ADMOB_UNIT_ID_6");
        AdConfig adConfig = adBuilder.build();
        list.add(fbAdConfig);
        list.add(adConfig);
        // The list order (Facebook, then AdMob) and the two array arguments are passed as built.
        // init runs last, after both configs exist.
        SdkInitializer.init(this, "YOUR_SDK_APP_ID", WelcomeActivity.class, list, new Integer[]{R.layout.activity_welcome}, new Class[]{DiyActivity.class, DieActivity.class});
    }
}
