/*
 * Starts the Cocos2d-x activity, stores it in a static field, starts event reporting and ads on
 * the engine's frame layout, and passes lifecycle calls and activity results on to those helpers.
 * Each override lets the engine's super method run first, then EventReport, then Advertisement.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.utilities.Advertisement;
import org.cocos2dx.cpp.utilities.EventReport;
import org.cocos2dx.cpp.utilities.LoginWithThirdParty;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start. Sets up analytics and ads on the engine's layout, and hands sign-in results to
 * LoginWithThirdParty.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared, so it holds the last activity created.
     */
    public static AppActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        EventReport.init(getApplication());
        EventReport.init(this);
        Advertisement.getInstance(mFrameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReport.onResume(this);
        Advertisement.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReport.onPause(this);
        Advertisement.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result the login helper claims, such as a sign-in screen's, never reaches the engine.
        if (!LoginWithThirdParty.interceptLoginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
