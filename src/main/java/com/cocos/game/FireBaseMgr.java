/*
 * Static bridge between the game and Firebase analytics, remote config, installations and
 * messaging. init stores the activity and the analytics instance in shared static fields, requests
 * an installation token and starts a remote config fetch. The fetch result is pushed into the
 * JavaScript layer on the game thread. trackEvent turns a pipe-separated string of key:value pairs
 * into an analytics bundle and logs it on the UI thread, and it does nothing until init has set
 * the analytics field. getRemoteParam reads the active config value synchronously, and the two
 * token methods only log their asynchronous outcome.
 */
package com.cocos.game;

import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import p0.c_2;

public class FireBaseMgr {
    private static final String TAG="FireBaseMgr";
    static AppActivity appActivity;
    /**
     * Null until init runs; trackEvent checks it and drops events that arrive before then.
     */
    static FirebaseAnalytics firebaseAnalytics;
    public static void getFCMToken(){
        // The token arrives asynchronously and is only logged; it is neither stored nor returned
        // to the caller.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log the token
                        Log.d(TAG, "Fcm token:"+token);
                    }
                });
    }

    public static String getRemoteParam(String key){
        final FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();
        Log.d(TAG, "getRemoteParam:"+key+":"+ remoteConfig.getValue(key).asString());
        // Returns whatever value is active at call time, so before the fetch in initRemoteConf
        // completes it reflects the registered defaults or values activated earlier.
        return remoteConfig.getValue(key).asString();
    }

    public static void getUserToken(){
        // Passing true forces a fresh installation token; only success or failure is logged, and
        // the token is not kept.
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
            @Override
            public void onComplete(Task<InstallationTokenResult> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    Log.d("Installations", "Installation auth token received");
                } else {
                    Log.e("Installations", "Unable to get Installation auth token");
                }
            }
        });
    }

    public static void init(AppActivity mAc){
        appActivity=mAc;
        // Assigning this field enables trackEvent, which returns early while the field is null.
        firebaseAnalytics=FirebaseAnalytics.getInstance(appActivity);
        FireBaseMgr.getUserToken();
        initRemoteConf();
    }

    private static void initRemoteConf(){
        final FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(c_2.a);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(appActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // updated is false when no newer values were activated, but the
                            // nocombo value is still sent in that case; a failed fetch sends
                            // nothing.
                            boolean updated = task.getResult();
                            Log.d(TAG, "Config params updated: "+updated);
                            String noComboValue=remoteConfig.getValue("nocombo").asString();
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "window.NativeAPIHelper.onRemoteUpdate('nocombo',"+noComboValue+")");
                                    // The value is joined into the script text as-is, so a value
                                    // of 1 becomes
                                    // window.NativeAPIHelper.onRemoteUpdate('nocombo',1), and
                                    // evaluation is posted to the game thread first.
                                    CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onRemoteUpdate('nocombo',"+noComboValue+")");
                                }
                            });
                        }
                    }
                });
    }

    public static void trackEvent(String eventName,String params){
        if (firebaseAnalytics==null)return;
        if (eventName.isEmpty())return;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // params are "key:value" pairs separated by "|"
                if (!params.isEmpty()){
                    // Example: "level:3|mode:hard" yields the string extras level=3 and mode=hard;
                    // a pair with no colon or with extra colons splits into a count other than two
                    // and is skipped.
                    String[] pairs = params.split("\\|");
                    for(int i=0;i<pairs.length;i++){
                        String[] keyValue=pairs[i].split(":");
                        if (keyValue.length==2){
                            bundle.putString(keyValue[0], keyValue[1]);
                        }
                    }
                }

                firebaseAnalytics.logEvent(eventName, bundle);
                Log.d(TAG, eventName);
            }
        });

    }
}
