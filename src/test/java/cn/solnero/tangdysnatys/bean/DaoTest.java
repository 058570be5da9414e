/*
 * Tests Dao against the bundled poem database. queryFind is checked for each mode, 0 to 7.
 * SavePoems returns 3 for a new poem and 1 for one already saved, and the saved row persists for a
 * new Dao. deleteSavePoem takes a row out by its uuid. queryTitle needs the exact bracketed title,
 * and queryAuthors returns each poet once.
 */
package cn.solnero.tangdysnatys.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.solnero.tangdysnatys.model.Poem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private Dao dao;

	@Before
	public void open() {
		dao = new Dao(RuntimeEnvironment.getApplication());
	}

	@Test
	public void queryFindFiltersByEachCase() {
		// Mode 0 ignores the text, so null gives all 17 poems.
		assertEquals(17, dao.queryFind(null, 0).size());
		// Modes 1 to 4 match title, content, note and type number; mode 5 needs the exact author,
		// so 孟 gives nothing while mode 6 matches part of a name.
		assertEquals(titles("《月下独酌》"), titles(dao.queryFind("月下", 1)));
		assertEquals(titles("《静夜思》"), titles(dao.queryFind("明月光", 2)));
		assertEquals(titles("《出塞》"), titles(dao.queryFind("李广", 3)));
		assertEquals(titles("《黄鹤楼》", "《登高》"), titles(dao.queryFind("4", 4)));
		assertEquals(titles("《过故人庄》"), titles(dao.queryFind("孟浩然", 5)));
		assertEquals(0, dao.queryFind("孟", 5).size());
		assertEquals(titles("《过故人庄》", "《游子吟》"), titles(dao.queryFind("孟", 6)));
		// A mode outside 0 to 6 gives null, not an empty list.
		assertNull(dao.queryFind("孟", 7));
	}

	@Test
	public void savePoemsSavesOnceAndKeepsItForLaterOpens() {
		Poem poem = dao.queryTitle("《春望》");
		assertEquals(3, dao.SavePoems(poem));
		assertEquals(1, dao.SavePoems(poem));
		// A second Dao reads the same database file, so the saved row is visible to it.
		List<Poem> saved = new Dao(RuntimeEnvironment.getApplication()).queryFindSavePoem();
		assertEquals(1, saved.size());
		assertEquals("《春望》", saved.get(0).getPoem_title());
		assertEquals("杜甫", saved.get(0).getPoem_author());
		assertEquals(3, saved.get(0).getPoem_type());
		// A title held inside a saved one is another poem.
		assertEquals(3, dao.SavePoems(new Poem("春望", "杜甫", 3)));
	}

	@Test
	public void deleteSavePoemTakesTheRowOut() {
		dao.SavePoems(new Poem("《春望》", "杜甫", 3));
		dao.SavePoems(new Poem("《江雪》", "柳宗元", 5));
		// The first saved row is 《春望》; deleting by its uuid leaves only 《江雪》.
		dao.deleteSavePoem(dao.queryFindSavePoem().get(0).getUuid());
		assertEquals(titles("《江雪》"), titles(dao.queryFindSavePoem()));
	}

	@Test
	public void queryTitleReadsTheWholePoemOrNull() {
		Poem poem = dao.queryTitle("《静夜思》");
		assertEquals(11, poem.getUuid());
		assertEquals("李白", poem.getPoem_author());
		assertEquals(5, poem.getPoem_type());
		// Stored content holds a literal backslash-n between lines, not a newline.
		assertEquals("床前明月光，疑是地上霜。\\n举头望明月，低头思故乡。", poem.getContent());
		assertTrue(poem.getNote().startsWith("疑："));
		assertTrue(poem.getTranslate().startsWith("床前洒满"));
		assertTrue(poem.getAppreciate().length() > 0);
		// Without its 《》 the title matches no row, and the result is null.
		assertNull(dao.queryTitle("静夜思"));
	}

	@Test
	public void queryAuthorsListsEachPoetOnce() {
		List<String> authors = dao.queryAuthors();
		// The 17 poems have 11 distinct poets.
		assertEquals(11, authors.size());
		assertTrue(authors.containsAll(Arrays.asList("李白", "杜甫", "王维", "孟浩然", "张九龄")));
	}

	private static List<String> titles(String... titles) {
		return Arrays.asList(titles);
	}

	private static List<String> titles(List<Poem> poems) {
		List<String> titles = new ArrayList<String>();
		for (Poem poem : poems) {
			titles.add(poem.getPoem_title());
		}
		return titles;
	}
}
