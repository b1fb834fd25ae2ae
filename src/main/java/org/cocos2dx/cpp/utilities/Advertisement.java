/*
 * Wraps the IronSource mediation SDK and Tapjoy for a cocos2d-x game. showAd turns an integer ad
 * type into a banner, rewarded video, interstitial or one of two offerwalls, and results go back
 * to native code through adCallback. Setup starts in setAdUserId: configureIronAds looks up the
 * advertiser id off the main thread, then registers the singleton as IronSource listener,
 * initialises IronSource, preloads an interstitial and connects Tapjoy. The banner layout, Tapjoy
 * placement, reward flag and parent layout are static and shared by all calls, so getInstance must
 * have supplied the ResizeLayout before a banner is shown.
 */
package org.cocos2dx.cpp.utilities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import cpp.bridge.java.BridgeJava;

import java.util.Hashtable;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.ResizeLayout;

/**
 * One instance acts as the IronSource rewarded-video, interstitial and offerwall listener, and its
 * two Handlers retry failed loads after a delay.
 */
public class Advertisement implements RewardedVideoListener, InterstitialListener, OfferwallListener {
    /**
     * App key passed to IronSource.init in initIronSource.
     */
    private static final String IRON_SOURCE_AD_KEY = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * Read later by initIronSource and by Tapjoy's connect callback, and applied only when
     * non-null and non-empty.
     */
    public static String adUserId;
    /**
     * Set by onRewardedVideoAdRewarded and consumed by onRewardedVideoAdClosed, which decides
     * between success and failure from it.
     */
    private static boolean gotVideoReward;
    /**
     * Parent view for the banner, overwritten by every getInstance call.
     */
    private static ResizeLayout _mFrameLayout;
    private static IronSourceBannerLayout ironSourceBannerLayout;
    /**
     * Stays null until loadTapjoyOfferwall runs, and is set back to null after a failed request,
     * which TapjoyIsOfferwallAvailable checks.
     */
    private static TJPlacement tapjoyOfferwallPlacement;
    /**
     * Any message re-runs loadIronInterstitial, and onInterstitialAdLoadFailed posts one with a 30
     * 000 ms delay.
     */
    private Handler ironInterstitialLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadIronInterstitial();
        }
    };

    /**
     * Any message requests the Tapjoy offerwall again, and onRequestFailure posts one with a 7 000
     * ms delay.
     */
    private Handler tapjoyOfferwallLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadTapjoyOfferwall();
        }
    };

    /**
     * Holder idiom: the instance is built when the holder class is first initialised, by
     * getInstance or setAdUserId, and class initialisation guarantees only one is created.
     */
    private static class AdvertisementSingleton {
        static Advertisement instance = new Advertisement();
    }

    /**
     * The same instance is always returned, but the layout is replaced on each call, so the most
     * recent caller's layout hosts later banners.
     */
    public static Advertisement getInstance(ResizeLayout resizeLayout) {
        _mFrameLayout = resizeLayout;
        return AdvertisementSingleton.instance;
    }

    Advertisement() {
    }

    /**
     * The id is stored before configuration because the init steps read adUserId later. Each call
     * runs the whole setup again.
     */
    public static void setAdUserId(String userId) {
        adUserId = userId;
        AdvertisementSingleton.instance.configureIronAds();
    }

    /**
     * Forwards the activity lifecycle to IronSource, and onPause below does the same for pausing.
     */
    public static void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public static void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    //enum 0:成功了
    public static final int AD_BANNER = 0;
    /**
     * Codes for showAd's adType and adCallback's type. Successful closes of rewarded video,
     * interstitial and IronSource offerwall are reported with AD_BANNER (0).
     */
    public static final int AD_REWARD_VIDEO = 1;
    public static final int AD_INTERSTITIAL_VIDEO = 2;
    public static final int AD_OFFERWALL = 3;

    /**
     * When the chosen ad can't be shown at once, failure is reported right away with type
     * AD_INTERSTITIAL_VIDEO. Otherwise the outcome arrives later through the SDK listener methods.
     * Banners report success immediately, without waiting for the load.
     */
    public static void showAd(int adType, final String placementName) {
        Log.e("tag", "adType " + adType);
        switch (adType) {
            case AD_BANNER: {
                showBanner(placementName);
                adCallback(true, AD_BANNER);
            }
            break;
            case AD_REWARD_VIDEO: {
                if (IronSource.isRewardedVideoAvailable())
                    IronSource.showRewardedVideo(placementName);
                else
                    adCallback(false, AD_INTERSTITIAL_VIDEO);
            }
            break;
            case AD_INTERSTITIAL_VIDEO: {
                if (IronSource.isInterstitialReady())
                    IronSource.showInterstitial(placementName);
                else
                    adCallback(false, AD_INTERSTITIAL_VIDEO);
            }
            break;
            case AD_OFFERWALL: {
                // The provider is chosen by substring. For example, "IronSource_wall" goes to
                // IronSource and "Tapjoy_wall" goes to Tapjoy. IronSource is tested first, so a
                // name containing both uses IronSource. A null placementName throws here.
                if (placementName.contains("IronSource")) {
                    if (IronSource.isOfferwallAvailable()) {
                        IronSource.showOfferwall();
                    } else {
                        adCallback(false, AD_INTERSTITIAL_VIDEO);
                    }
                } else if (placementName.contains("Tapjoy")) {
                    if (TapjoyIsOfferwallAvailable()) {
                        TapjoyShowOfferwall();
                    } else {
                        adCallback(false, AD_INTERSTITIAL_VIDEO);
                    }
                } else {
                    adCallback(false, AD_INTERSTITIAL_VIDEO);
                }
            }
            break;
            default:
                // Unknown codes, such as 4, are also answered with a failure callback.
                adCallback(false, AD_INTERSTITIAL_VIDEO);
                break;
        }
    }

    /**
     * SDK callbacks arrive on Android threads, so the result is posted to the cocos2d-x GL thread
     * before BridgeJava is called. AppActivity.mainActivity must already be set.
     */
    public static void adCallback(final boolean isSucc, final int adType) {
        AppActivity.mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                BridgeJava.getInstance().adCallback(isSucc, adType);
            }
        });
    }

    public static void showBanner(final String placementName) {
        // A banner shown before is destroyed and removed first, so hideBanner can reach the new one.
        hideBanner(placementName);
        ISBannerSize size = ISBannerSize.BANNER;
        ironSourceBannerLayout = IronSource.createBanner(AppActivity.mainActivity, size);
        if (ironSourceBannerLayout != null) {
            // add IronSourceBanner to your container
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The banner is inserted at child index 1, full width and aligned to the bottom. The
            // layout needs at least one existing child, or addView rejects the index.
            _mFrameLayout.addView(ironSourceBannerLayout, 1, rlp);

            if (ironSourceBannerLayout != null) {
                // The banner becomes visible once loaded and invisible when clicked, and a load
                // failure leaves it as it is.
                ironSourceBannerLayout.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                        ironSourceBannerLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {

                    }

                    @Override
                    public void onBannerAdClicked() {
                        ironSourceBannerLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onBannerAdScreenPresented() {

                    }

                    @Override
                    public void onBannerAdScreenDismissed() {

                    }

                    @Override
                    public void onBannerAdLeftApplication() {

                    }
                });
                // The load is requested only after the listener is attached, so the loaded
                // callback reaches it.
                IronSource.loadBanner(ironSourceBannerLayout, placementName);
            } else {
                Log.e("tag", "IronSource create ironSourceBannerLayout failure");

            }
        }
    }

    /**
     * placementName is not used. The banner is destroyed, detached from _mFrameLayout and the
     * field cleared, so a second call finds nothing to remove.
     */
    public static void hideBanner(final String placementName) {
        if (ironSourceBannerLayout != null) {
            IronSource.destroyBanner(ironSourceBannerLayout);
            if (_mFrameLayout != null) {
                _mFrameLayout.removeView(ironSourceBannerLayout);
                ironSourceBannerLayout = null;
            }
        }
    }

    /**
     * getAdvertiserId runs on an AsyncTask background thread, and its value is ignored.
     * Initialisation waits in onPostExecute, on the main thread, until that lookup finishes.
     * Network-state tracking is turned on immediately, before init.
     */
    public void configureIronAds() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(AppActivity.mainActivity);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // IronSource has to be initialised before the interstitial load, and Tapjoy
                // connects last.
                initIronSource();
                loadIronInterstitial(); // 只要这样子就会缓存了
                initTapjoy();
            }
        }.execute();
        IronSource.shouldTrackNetworkState(AppActivity.mainActivity, true);
    }

    /**
     * All three listeners and the user id are set before IronSource.init, so they are in place for
     * its first callbacks. Client-side callbacks are switched off in the shared Supersonic config.
     */
    private void initIronSource() {
        IronSource.setRewardedVideoListener(this);
        IronSource.setOfferwallListener(this);
        IronSource.setInterstitialListener(this);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
        if (adUserId != null && adUserId.length() > 0) {
            IronSource.setUserId(adUserId);
        }
        IronSource.init(AppActivity.mainActivity, IRON_SOURCE_AD_KEY);
    }

    /**
     * Skips the request when an interstitial is already cached, so handler retries and the reload
     * after closing do not load twice.
     */
    private void loadIronInterstitial() {
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        gotVideoReward = true;
    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean isAvailable) {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (gotVideoReward) {
            // The flag is cleared so the next video starts unrewarded. Success is sent with type
            // AD_BANNER.
            adCallback(true, AD_BANNER);
            gotVideoReward = false;
        } else {
            // Closing without a reward callback reports failure with AD_REWARD_VIDEO.
            adCallback(false, AD_REWARD_VIDEO);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        // A show failure is reported as a failure with AD_REWARD_VIDEO.
        adCallback(false, AD_REWARD_VIDEO);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    @Override
    public void onOfferwallAvailable(boolean isAvailable) {

    }

    @Override
    public void onOfferwallOpened() {

    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        // An offerwall show failure is reported with type AD_REWARD_VIDEO.
        adCallback(false, AD_REWARD_VIDEO);
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Credits are not handled here, and false is returned for every grant.
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onOfferwallClosed() {
        // Closing the IronSource offerwall always reports success with AD_BANNER.
        adCallback(true, AD_BANNER);
    }

    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // retry loading after 30 seconds
        if (ironInterstitialLoadHandler != null) {
            Log.d("tag", "onInterstitialAdLoadFailed");
            // The handler calls loadIronInterstitial, which skips the load if an ad became ready
            // in the meantime. Each failure schedules one more attempt, so retries go on until a
            // load succeeds.
            ironInterstitialLoadHandler.sendEmptyMessageDelayed(0, 30_000);
        }
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        // 在此处重新加载新的缓存数据
        loadIronInterstitial();
        // Success is reported with AD_BANNER after the reload request, whatever happened inside
        // the ad.
        adCallback(true, AD_BANNER);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // A show failure is reported with type AD_REWARD_VIDEO.
        adCallback(false, AD_REWARD_VIDEO);
    }

    @Override
    public void onInterstitialAdClicked() {

    }


    /**
     * tapjoy
     */
    public void initTapjoy() {

        // The connect call uses an empty flag table. On success, the user id is applied and the
        // offerwall requested only when adUserId is non-empty. Without an id, no placement is
        // created, and TapjoyIsOfferwallAvailable stays false.
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();

        Tapjoy.connect(AppActivity.mainActivity, "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {

                if (adUserId != null && adUserId.length() > 0) {
                    Log.e("tag", "Tapjoy set user id: " + adUserId);
                    Tapjoy.setUserID(adUserId);

                    loadTapjoyOfferwall();
                }
            }

            @Override
            public void onConnectFailure() {

            }
        });
    }

    /**
     * Creates a new placement on every call, replacing the previous one. Content is requested only
     * while Tapjoy is connected, so otherwise the placement exists but never becomes ready.
     */
    public void loadTapjoyOfferwall() {
        tapjoyOfferwallPlacement = Tapjoy.getPlacement("TAPJOY_OFFERWALL", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {

            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                // Clearing the placement keeps TapjoyIsOfferwallAvailable false until a retry
                // succeeds. A failure callback with AD_REWARD_VIDEO is sent even when no show was
                // asked for, and a new request follows 7 000 ms later.
                tapjoyOfferwallPlacement = null;
                adCallback(false, AD_REWARD_VIDEO);
                if (tapjoyOfferwallLoadHandler != null) {
                    tapjoyOfferwallLoadHandler.sendEmptyMessageDelayed(0, 7_000);
                }
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {

            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {

            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                // Dismissal counts as success with type AD_REWARD_VIDEO, then fresh content is
                // requested for the next show.
                adCallback(true, AD_REWARD_VIDEO);
                loadTapjoyOfferwall();
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {

            }

            @Override
            public void onClick(TJPlacement tjPlacement) {

            }
        });
        if (Tapjoy.isConnected()) {
            tapjoyOfferwallPlacement.requestContent();
        }
    }

    public static boolean TapjoyIsOfferwallAvailable() {

        // All three must hold: Tapjoy is connected, a placement exists and its content has loaded.
        return Tapjoy.isConnected() && tapjoyOfferwallPlacement != null && tapjoyOfferwallPlacement.isContentReady();
    }

    public static void TapjoyShowOfferwall() {
        // Callers must check TapjoyIsOfferwallAvailable first, since the placement may be null.
        tapjoyOfferwallPlacement.showContent();
    }
}
