// Stand-in for the Baidu splash-ad SDK's listener (an ad service, not served by any registry):
// only the callbacks that StartActivity implements.
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdClick();
}
