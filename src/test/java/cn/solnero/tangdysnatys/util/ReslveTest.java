/*
 * Checks that ReslveType names types 1 to 7 in order and returns an empty string outside that
 * range.
 */
package cn.solnero.tangdysnatys.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReslveTest {

	@Test
	public void namesTheSevenTypesAndNothingElse() {
		String[] names = {"五言古诗", "七言古诗", "五言律诗", "七言律诗", "五言绝句", "七言绝句", "乐府"};
		for (int type = 1; type <= 7; type++) {
			assertEquals(names[type - 1], Reslve.ReslveType(type));
		}
		assertEquals("", Reslve.ReslveType(0));
		assertEquals("", Reslve.ReslveType(8));
	}
}
