// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
// loadAd logs "load <ad unit>" under the tag "ads" and hands the listener a stand-in ad at once.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class InterstitialAdLoader {
	private InterstitialAdLoadListener loadListener;

	public InterstitialAdLoader(Context context) {
	}

	public void setAdLoadListener(InterstitialAdLoadListener listener) {
		loadListener = listener;
	}

	public void loadAd(AdRequestConfiguration configuration) {
		Log.d("ads", "load " + configuration.adUnitId);
		if (loadListener != null)
			loadListener.onAdLoaded(new InterstitialAd(configuration.adUnitId));
	}
}
