package org.cocos2dx.cpp.utilities;

import static org.cocos2dx.cpp.AppActivityTest.logs;
import static org.cocos2dx.cpp.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The ad stand-ins stay set up for the rest of the run, so the test before setup runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdvertisementTest {
    /**
     * JUnit builds a new instance per test, so each test starts its own activity, whose onCreate
     * hands the engine's layout to Advertisement.getInstance.
     */
    private final AppActivity activity = start();

    private static void setAdUserId() {
        // Makes any AsyncTask run inline; idling the main looper then delivers what was posted, so
        // setup is done when this returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Advertisement.setAdUserId("user-1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsAreUnavailableBeforeSetAdUserId() {
        Advertisement.showAd(1, "Rewarded");
        Advertisement.showAd(2, "Interstitial");
        Advertisement.showAd(3, "IronSource");
        Advertisement.showAd(3, "Tapjoy");

        // Every type and offerwall name fails alike before setup, each reporting false with 2.
        assertEquals(Arrays.asList("adCallback false 2", "adCallback false 2", "adCallback false 2", "adCallback false 2"),
                logs("BridgeJava"));
    }

    @Test
    public void bannerShowsAtIndexOneOfTheEngineLayoutUntilHidden() {
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        Advertisement.showAd(0, "Banner");
        // Both calls report success with 0, but the second adds no second view.
        Advertisement.showAd(0, "Banner");

        IronSourceBannerLayout banner = (IronSourceBannerLayout) layout.getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, layout.getChildCount());
        assertEquals(Arrays.asList("adCallback true 0", "adCallback true 0"), logs("BridgeJava"));
        Advertisement.hideBanner("Banner");
        // Hiding removes the banner view rather than only making it invisible.
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void interstitialReportsSuccessAndLoadsANewOne() {
        setAdUserId();

        Advertisement.showAd(2, "Interstitial");

        assertEquals(Arrays.asList("adCallback true 0"), logs("BridgeJava"));
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void offerwallsOfIronSourceAndTapjoyReportSuccess() {
        setAdUserId();

        Advertisement.showAd(3, "IronSource offerwall");
        Advertisement.showAd(3, "Tapjoy offerwall");

        // The second argument tells the offerwalls apart: 0 for IronSource, 1 for Tapjoy.
        assertEquals(Arrays.asList("adCallback true 0", "adCallback true 1"), logs("BridgeJava"));
    }

    @Test
    public void rewardedVideoReportsSuccess() {
        setAdUserId();

        Advertisement.showAd(1, "Rewarded");

        assertEquals(Arrays.asList("adCallback true 0"), logs("BridgeJava"));
    }

    @Test
    public void unknownOfferwallAndUnknownTypeFail() {
        // Runs after setAdUserId in name order, so these fail for their name or type, not for
        // missing setup.
        Advertisement.showAd(3, "Offerwall");
        Advertisement.showAd(7, "Other");

        assertEquals(Arrays.asList("adCallback false 2", "adCallback false 2"), logs("BridgeJava"));
    }
}
