// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
	public final String adUnitId;

	AdRequestConfiguration(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static class Builder {
		private final String adUnitId;

		public Builder(String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public AdRequestConfiguration build() {
			return new AdRequestConfiguration(adUnitId);
		}
	}
}
