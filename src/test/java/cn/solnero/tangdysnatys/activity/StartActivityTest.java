/*
 * Tests the start screen's two paths, chosen by the "first" flag in preferences "tangshi". Unset,
 * the flag shows a three-page guide that opens the home screen only on a drag past the last page,
 * and then sets the flag. Set, it shows the splash ad area, where the ad SDK reports onAdFailed
 * 500 ms later from the main looper. With window focus that failure opens the home screen; without
 * focus the activity waits for a restart.
 */
package cn.solnero.tangdysnatys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.solnero.tangdysnatys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void guideOpensMainOnlyOnDragPastLastPage() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// With the flag unset, the guide's frame is shown.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.framelayouts1).getVisibility());
		assertEquals(3, pager.getAdapter().getCount());

		// Two drags move from page 0 to page 2.
		drag(pager);
		drag(pager);
		assertEquals(2, pager.getCurrentItem());
		// Arriving at the last page settles there and does not leave.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// A drag past the last page starts the home screen and sets the flag.
		drag(pager);
		assertOpensMain(activity);
		assertTrue(prefs().getBoolean("first", false));
	}

	@Test
	public void splashOpensMainWhenAdFailsWithWindowFocus() {
		prefs().edit().putBoolean("first", true).commit();
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity activity = controller.get();
		assertTrue(activity.findViewById(R.id.adsRl) != null);
		// A one-second idle covers the 500 ms before the ad failure arrives.
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertOpensMain(activity);
	}

	@Test
	public void splashWithoutFocusWaitsForRestart() {
		prefs().edit().putBoolean("first", true).commit();
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity activity = controller.get();
		// With no focus, the failure only sets waitingOnRestart and starts nothing.
		controller.windowFocusChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.waitingOnRestart);

		// Restarting the activity finishes the wait and opens the home screen.
		controller.pause().stop().restart().start().resume();
		assertOpensMain(activity);
	}

	/** The next screen is the app's real home screen, showing the bundled poems. */
	private static void assertOpensMain(StartActivity activity) {
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Building the started MainActivity checks that it loads all 17 bundled poems.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(17, ((ListView) main.findViewById(R.id.main_listview)).getAdapter().getCount());
	}

	private static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("tangshi", Context.MODE_PRIVATE);
	}

	/** A finger drags from the right edge to the left and lifts; then the pager settles. */
	private static void drag(View pager) {
		// The drag starts 10 px in from the right edge and makes ten moves 20 ms apart, each 8% of
		// the width further left. With a width of 480 it runs 470 to 86, then lifts at 48 after
		// 220 ms. The one-second idle lets the pager settle.
		long down = SystemClock.uptimeMillis();
		int y = pager.getHeight() / 2;
		int width = pager.getWidth();
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width - 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
					width - 10 - i * width * 0.08f, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP,
				width * 0.1f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
