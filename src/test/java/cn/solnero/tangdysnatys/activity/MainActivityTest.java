/*
 * Tests the home screen against the bundled 17-poem database. Covered are the rows, the tap into
 * the detail screen, starring with each of its toast outcomes, the 全部, 类型, 诗人, 查找 and 收藏 tabs, the
 * two-press back exit and the options menu. The saved-uuid list kept under key "issave" in
 * preferences "issaveList" is also tested. Helpers idle the main looper before opening a popup or
 * reading rows, and read titles from the adapter's Poem items. One test breaks the database on
 * purpose by dropping tang_save. Others build a second MainActivity to show that saved state
 * outlives one instance.
 */
package cn.solnero.tangdysnatys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solnero.tangdysnatys.R;
import cn.solnero.tangdysnatys.bean.DataBasePath;
import cn.solnero.tangdysnatys.bean.Dao;
import cn.solnero.tangdysnatys.model.AuthorVo;
import cn.solnero.tangdysnatys.model.Poem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept so one test can destroy this home screen and open a later one in the same process.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ListView list;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		list = (ListView) activity.findViewById(R.id.main_listview);
	}

	@Test
	public void listsEveryPoemWithTypeAndStar() {
		// Each row joins title and author with 一, and shows the type name and an unsaved star
		// (xingone).
		assertEquals(17, list.getAdapter().getCount());
		View row = row(0);
		assertEquals("《感遇》一张九龄", text(row, R.id.poem_title));
		assertEquals("五言古诗", text(row, R.id.poem_type));
		assertEquals(R.drawable.xingone, star(row));
	}

	@Test
	public void rowTapOpensDetailForThatTitle() {
		// Position 1 is 《月下独酌》; the title extra keeps its 《》 brackets.
		list.performItemClick(row(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShiInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("《月下独酌》", next.getStringExtra("title"));
	}

	@Test
	public void starSavesOnceAndReportsEachOutcome() {
		// A first tap saves uuid 1, writes "[1]" to preferences and switches the star's background
		// to xingtwo. A second tap is stopped by the saved list with 已经收藏过了.
		row(0).findViewById(R.id.xing_image).performClick();
		assertEquals("已成功将该唐诗添加到收藏列表", ShadowToast.getTextOfLatestToast());
		assertEquals("[1]", activity.getSharedPreferences("issaveList", 0).getString("issave", ""));
		assertEquals(R.drawable.xingtwo, star(row(0)));
		row(0).findViewById(R.id.xing_image).performClick();
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());

		// Saved in the database but not in the saved list: the Dao answers 1.
		new Dao(activity).SavePoems(new Poem("《送别》", "王维", 1));
		row(2).findViewById(R.id.xing_image).performClick();
		assertEquals("该唐诗已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.xingone, star(row(2)));

		// The insert fails: the Dao answers 2.
		new DataBasePath().openDatabase(activity).execSQL("drop table tang_save");
		row(3).findViewById(R.id.xing_image).performClick();
		assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
		assertEquals("[1]", activity.getSharedPreferences("issaveList", 0).getString("issave", ""));
	}

	@Test
	public void allTabRestoresWholeList() {
		// Type position 3 leaves two poems; the 全部 tab restores all 17 and says the list is
		// already complete.
		typeTab(3);
		assertEquals(2, list.getAdapter().getCount());
		activity.findViewById(R.id.quanbu).performClick();
		assertEquals(17, list.getAdapter().getCount());
		assertEquals("已经是全部诗集", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchPopupSearchesChosenField() {
		PopupWindow pop = openPopup(R.id.chazhao);
		View content = pop.getContentView();
		EditText input = (EditText) content.findViewById(R.id.check_et);

		// Title is the field at first: no title holds this text, so the popup stays.
		input.setText("床前");
		content.findViewById(R.id.pop_chazhao).performClick();
		assertEquals("请输入正确内容再进行搜索", ShadowToast.getTextOfLatestToast());
		assertTrue(pop.isShowing());
		assertEquals(17, list.getAdapter().getCount());

		// Switching to poem text, 床前 matches only 《静夜思》, and a successful search closes the popup.
		content.findViewById(R.id.shige).performClick();
		content.findViewById(R.id.pop_chazhao).performClick();
		assertFalse(pop.isShowing());
		assertEquals(titles("《静夜思》"), titles(list));

		checkField(R.id.zhujie, "李广", "《出塞》");
		// 孟 matches part of two poets' names, so the poet field matches partially rather than
		// exactly.
		checkField(R.id.shirenn, "孟", "《过故人庄》", "《游子吟》");
		checkField(R.id.title, "月下", "《月下独酌》");

		// A freshly opened popup, searched with nothing typed, closes and brings back all 17
		// poems.
		pop = openPopup(R.id.chazhao);
		pop.getContentView().findViewById(R.id.pop_chazhao).performClick();
		assertFalse(pop.isShowing());
		assertEquals(17, list.getAdapter().getCount());
	}

	@Test
	public void typeTabFiltersByChosenType() {
		// Type position 3 lists the poems the Dao returns for type 4, so the position is one less
		// than the type number.
		PopupWindow pop = typeTab(3);
		assertEquals(titles("《黄鹤楼》", "《登高》"), titles(list));
		assertFalse(pop.isShowing());
	}

	@Test
	public void poetTabListsPoetsByPinyinAndFilters() {
		PopupWindow pop = openPopup(R.id.shiren);
		ListView poets = (ListView) pop.getContentView().findViewById(R.id.shi_listview);
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < poets.getAdapter().getCount(); i++) {
			names.add(poets.getAdapter().getItem(i));
		}
		// Poets come ordered by first pinyin letter (C, C, D, D, L, L, M, M, W, W, Z). 王维 comes
		// before 王昌龄 although wangchangling sorts before wangwei as a string, so ties are not
		// ordered by full pinyin.
		assertEquals(Arrays.<Object>asList("陈子昂", "崔颢", "杜甫", "杜牧", "李白", "柳宗元", "孟浩然", "孟郊",
				"王维", "王昌龄", "张九龄"), names);
		// Position 8 is 王维, whose four poems replace the list; the popup closes.
		poets.performItemClick(poets.getChildAt(8), 8, 8);
		assertEquals(titles("《送别》", "《山居秋暝》", "《鹿柴》", "《九月九日忆山东兄弟》"), titles(list));
		assertFalse(pop.isShowing());
	}

	@Test
	public void favouritesTabOpensLoveActivity() {
		activity.findViewById(R.id.lovew).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoveActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
		// The first press only warns. After 2100 ms the window has passed, so the next press warns
		// again, and only a third press soon after finishes.
		pressBack();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		pressBack();
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuHasSettings() {
		// The window asks for the options panel's menu as it opens.
		Menu menu = new PopupMenu(activity, list).getMenu();
		// A PopupMenu supplies a real Menu instance to inflate into without opening the options
		// panel.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void savedListKeepsUuidsAcrossLaunches() {
		// save and Jianyan work on poem uuids, not on list positions.
		assertFalse(activity.Jianyan(5));
		activity.save(5);
		activity.save(9);
		assertTrue(activity.Jianyan(5));

		// A new instance reads the same preferences, so uuid 9 is still saved.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.Jianyan(9));
		// remove matches by title; a title of no poem, or of an unsaved one, changes nothing.
		again.remove("《无题》");
		assertTrue(again.Jianyan(5));
		again.remove("《静夜思》");
		assertTrue(again.Jianyan(5));
		// This title is uuid 5, so only this call drops it and leaves "[9]"; 《静夜思》 is uuid 11,
		// which was never saved.
		again.remove("《宣州谢朓楼饯别校书叔云》");
		assertFalse(again.Jianyan(5));
		assertEquals("[9]", again.getSharedPreferences("issaveList", 0).getString("issave", ""));
	}

	/** The home screen is left and opened again in the same process, as on a phone. */
	@Test
	public void laterHomeScreenSavesAgainWhatItsFavouritesDeleted() {
		// The first home screen is gone before the second stars row 0 and its favourites screen
		// deletes that poem. The star then turns back and saving again succeeds rather than saying
		// 已经收藏过了, so the delete reached the live home screen.
		controller.pause().stop().destroy();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView home = (ListView) again.findViewById(R.id.main_listview);
		shadowOf(Looper.getMainLooper()).idle();
		home.getChildAt(0).findViewById(R.id.xing_image).performClick();

		again.findViewById(R.id.lovew).performClick();
		LoveActivity love = Robolectric.buildActivity(LoveActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		ListView saved = (ListView) love.findViewById(R.id.main_listview2);
		shadowOf(Looper.getMainLooper()).idle();
		saved.getChildAt(0).findViewById(R.id.xing_).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(R.drawable.xingone, star(home.getChildAt(0)));
		home.getChildAt(0).findViewById(R.id.xing_image).performClick();
		assertEquals("已成功将该唐诗添加到收藏列表", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void poetSortLetterIsFirstPinyinLetterOrHash() {
		// ReslveAuthor upper-cases the first pinyin letter; 1号 starts with a digit, which has no
		// pinyin, so it sorts under #.
		List<AuthorVo> authors = activity.ReslveAuthor(Arrays.asList("李白", "王维", "1号"));
		assertEquals("L", authors.get(0).getSortLetters());
		assertEquals("W", authors.get(1).getSortLetters());
		assertEquals("#", authors.get(2).getSortLetters());
	}

	/**
	 * Opens the type popup, checks it lists seven types, and clicks the given position.
	 */
	private PopupWindow typeTab(int position) {
		PopupWindow pop = openPopup(R.id.leixing);
		ListView types = (ListView) pop.getContentView().findViewById(R.id.shi_listview2);
		assertEquals(7, types.getAdapter().getCount());
		types.performItemClick(types.getChildAt(position), position, position);
		return pop;
	}

	/**
	 * Opens a fresh search popup for each field, picks the field before typing, then searches.
	 */
	private void checkField(int field, String input, String... expected) {
		View content = openPopup(R.id.chazhao).getContentView();
		content.findViewById(field).performClick();
		((EditText) content.findViewById(R.id.check_et)).setText(input);
		content.findViewById(R.id.pop_chazhao).performClick();
		assertEquals(titles(expected), titles(list));
	}

	/**
	 * Idling lets the tab's popup show before the latest popup window is read.
	 */
	private PopupWindow openPopup(int tab) {
		activity.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(pop);
		assertTrue(pop.isShowing());
		return pop;
	}

	private void pressBack() {
		// Sends a whole press, key down then key up, as a device would.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private View row(int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// The ListView has children only for rows on screen, so the first visible position is
		// subtracted to map a poem position to a child index.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int star(View row) {
		// Home stars are read from the view's background resource.
		return shadowOf(row.findViewById(R.id.xing_image).getBackground()).getCreatedFromResId();
	}

	private static List<String> titles(String... titles) {
		return Arrays.asList(titles);
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The adapter's items are Poem objects, so titles come with their 《》 brackets.
			titles.add(((Poem) list.getAdapter().getItem(i)).getPoem_title());
		}
		return titles;
	}
}
