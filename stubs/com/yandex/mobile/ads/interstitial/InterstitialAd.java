// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
// show() logs "shown <ad unit>" under the tag "ads" and reports the ad shown, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	private final String adUnitId;
	private InterstitialAdEventListener eventListener;

	InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdEventListener(InterstitialAdEventListener listener) {
		eventListener = listener;
	}

	public void show(Activity activity) {
		Log.d("ads", "shown " + adUnitId);
		if (eventListener != null) {
			eventListener.onAdShown();
			eventListener.onAdDismissed();
		}
	}
}
