// Stand-in for the ad service, which cannot be had here (see README): no ad is fetched or drawn.
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
