// Stand-in for the Baidu statistics SDK (an analytics service, not served by any registry): the
// page calls that the activities make, recording nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
