/* Stand-in for IronSource's banner view (IronSource ads can't be reached here): it shows nothing until its ad loads. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
        setVisibility(INVISIBLE);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
