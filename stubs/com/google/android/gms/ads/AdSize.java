// Stand-in for Google Mobile Ads' banner size, which is not served here. Only SMART_BANNER.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
