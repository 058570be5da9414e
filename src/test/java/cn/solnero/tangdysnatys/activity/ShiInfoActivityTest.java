/*
 * Follows a poem from the home list into its detail screen. The test taps home row 4, builds
 * ShiInfoActivity from the intent MainActivity started, checks each text field and then presses
 * back. The stored text holds a literal backslash-n between lines, as DaoTest shows, so the line
 * breaks checked here come from the detail screen.
 */
package cn.solnero.tangdysnatys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.solnero.tangdysnatys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShiInfoActivityTest {

	@Test
	public void showsThePoemTheHomeListSendsAndBackFinishes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.main_listview);
		list.performItemClick(list.getChildAt(4), 4, 4);
		Intent intent = shadowOf(main).getNextStartedActivity();

		ShiInfoActivity activity = Robolectric.buildActivity(ShiInfoActivity.class, intent).setup().get();
		// The title is shown without the 《》 brackets it carries in the intent.
		assertEquals("宣州谢朓楼饯别校书叔云", text(activity, R.id.poem_title));
		assertEquals("李白", text(activity, R.id.poem_author));
		String content = text(activity, R.id.poem_content);
		assertTrue(content.startsWith("弃我去者，昨日之日不可留；\n乱我心者"));
		// The content splits into seven lines at real newlines.
		assertEquals(7, content.split("\n").length);
		assertTrue(text(activity, R.id.poem_text_note2).startsWith("校书：官名，校书郎。\n建安骨"));
		assertTrue(text(activity, R.id.poem_text_translate2).contains("烦忧。\n长风"));
		// Each appreciation paragraph starts with seven spaces, and the second starts after a
		// newline.
		assertTrue(text(activity, R.id.poem_appreciate2).matches("(?s) {7}诗句忽起忽落.*。\n {7}抽刀断水.*"));
		// poem_text_note is the 注释 heading; the note body is in poem_text_note2.
		assertEquals("注释", text(activity, R.id.poem_text_note));

		activity.findViewById(R.id.imageview).performClick();
		assertTrue(activity.isFinishing());
	}

	private static String text(ShiInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
