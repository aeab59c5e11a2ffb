// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
	void onAdLoaded(InterstitialAd interstitialAd);

	void onAdFailedToLoad(AdRequestError adRequestError);
}
