// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
	void onAdShown();

	void onAdFailedToShow(AdError adError);

	void onAdDismissed();

	void onAdClicked();

	void onAdImpression(ImpressionData impressionData);
}
