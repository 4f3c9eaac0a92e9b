/*
 * Runs once at process start. It sets up Umeng analytics in normal scenario mode, then initializes
 * the Facebook Audience Network and SDK with a fixed application id, and finally activates
 * app-event logging.
 */
package com.zero.MuharramGif.act;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class Gifloveapplcation extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        AudienceNetworkAds.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }
}
