// Stand-in for the Baidu splash-ad SDK (an ad service, not served by any registry). It has no ad
// to show: like a failed ad request, it reports onAdFailed to its listener later, from a message
// on the main thread, never inside its constructor.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
	public enum SplashType {
		REAL_TIME
	}

	private static final long REQUEST_MILLIS = 500;

	public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener,
			String adPlaceId, boolean canClick, SplashType type) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailed("no ad: stand-in SDK");
			}
		}, REQUEST_MILLIS);
	}
}
