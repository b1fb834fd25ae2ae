/* Stand-in for IronSource's banner size (IronSource ads can't be reached here). */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
