/*
 * Sends analytics events to both Umeng and Firebase. The Application overload of init sets up
 * Umeng, and the Context overload stores the context and Firebase instance that report needs, so
 * both must run before report. onResume and onPause forward to Umeng's session tracking.
 */
package org.cocos2dx.cpp.utilities;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class EventReport {

    private static Context mcontext;
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static void init(Application application) {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void init(Context context) {
        mcontext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mcontext);
    }

    /**
     * The label goes only to Umeng, and Firebase receives the event id with no parameters.
     */
    public static void report(String eventID, String eventLabel) {
        MobclickAgent.onEvent(mcontext, eventID, eventLabel);
        mFirebaseAnalytics.logEvent(eventID, null);
    }
}
