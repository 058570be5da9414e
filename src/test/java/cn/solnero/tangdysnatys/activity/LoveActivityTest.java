/*
 * Tests the favourites screen by reaching it the way a user does. Setup stars two rows on a real
 * home screen, then builds LoveActivity from the exact intent that MainActivity started, so both
 * screens share one database and one saved-uuid list. The tests check the saved rows, the row tap
 * into the detail screen, the confirm dialog behind each row's star, and the home screen's saved
 * flags after a delete. They also cover a delete while the home list shows another type and a
 * delete after the home screen is destroyed.
 */
package cn.solnero.tangdysnatys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solnero.tangdysnatys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {
	/**
	 * Kept so a test can pause, stop and destroy the home screen while the favourites screen stays
	 * open.
	 */
	private ActivityController<MainActivity> mainController;
	/**
	 * Used after a delete to ask Jianyan whether a poem uuid is still in the home screen's saved
	 * list.
	 */
	private MainActivity main;
	private LoveActivity activity;
	private ListView list;

	/** Saves two poems with the home list's stars, then opens the favourites from its 收藏 tab. */
	@Before
	public void openFromHome() {
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		// Home rows 0 and 2 hold 《感遇》 and 《送别》, which the tests later check as uuids 1 and 3.
		ListView home = (ListView) main.findViewById(R.id.main_listview);
		home.getChildAt(0).findViewById(R.id.xing_image).performClick();
		home.getChildAt(2).findViewById(R.id.xing_image).performClick();
		main.findViewById(R.id.lovew).performClick();
		// Pops the intent that the 收藏 tab started, so LoveActivity receives exactly what
		// MainActivity sent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		activity = Robolectric.buildActivity(LoveActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.main_listview2);
	}

	@Test
	public void listsSavedPoems() {
		// Rows follow save order: 《感遇》 first, then 《送别》 at position 1.
		assertEquals(2, list.getAdapter().getCount());
		View row = row(1);
		assertEquals("《送别》", text(row, R.id.poem_title));
		// The author text has 一 in front of the name, matching the 《title》一author form the home
		// list uses.
		assertEquals("一王维", text(row, R.id.poem_author));
		// Type 1 is shown through Reslve as 五言古诗.
		assertEquals("五言古诗", text(row, R.id.poem_type));
		// On this screen the star is the ImageView's own drawable (shan), not a background as on
		// the home list.
		assertEquals(R.drawable.shan,
				shadowOf(((android.widget.ImageView) row.findViewById(R.id.xing_)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rowTapOpensDetail() {
		// performItemClick takes the view, its position and its id, all for row 1 here.
		list.performItemClick(row(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShiInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("《送别》", next.getStringExtra("title"));
	}

	@Test
	public void deleteAsksAndOnlyConfirmDeletes() {
		// The star asks before deleting; the negative button must close the dialog and keep both
		// rows.
		row(0).findViewById(R.id.xing_).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the posted dismissal and any list refresh before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(2, list.getAdapter().getCount());

		row(0).findViewById(R.id.xing_).performClick();
		// The positive button deletes row 0, 《感遇》, leaving 《送别》 as the only row, and shows a
		// toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("《送别》", text(row(0), R.id.poem_title));
		assertEquals("已删除成功!", ShadowToast.getTextOfLatestToast());
		// The home screen's star for the deleted poem turns back; the other stays.
		assertFalse(main.Jianyan(1));
		assertTrue(main.Jianyan(3));
	}

	@Test
	public void deleteUnstarsThePoemWhileHomeShowsAnotherType() {
		// Picking type position 3 (the list of 《黄鹤楼》 and 《登高》) removes 《感遇》 from the home rows.
		// The delete must still clear uuid 1, so unstarring cannot depend on what the home list
		// shows.
		main.findViewById(R.id.leixing).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.shi_listview2);
		types.performItemClick(types.getChildAt(3), 3, 3);

		row(0).findViewById(R.id.xing_).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.Jianyan(1));
		assertTrue(main.Jianyan(3));
	}

	/** As when the process is started again on this screen: no home screen is there. */
	@Test
	public void deleteWorksWithNoHomeScreen() {
		// With the home activity destroyed, the delete must still take out the row and show its
		// toast.
		mainController.pause().stop().destroy();
		row(0).findViewById(R.id.xing_).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("已删除成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backImageFinishes() {
		// The image at the top acts as the back button and finishes the screen.
		activity.findViewById(R.id.imageview).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Idles first so the list has laid out its children after an adapter change. The child index
	 * is used as the position directly, which holds while the list sits at its top.
	 */
	private View row(int position) {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
