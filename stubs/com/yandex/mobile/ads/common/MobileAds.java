// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
package com.yandex.mobile.ads.common;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, InitializationListener listener) {
		listener.onInitializationCompleted();
	}

	public static void setUserConsent(boolean consent) {
	}
}
