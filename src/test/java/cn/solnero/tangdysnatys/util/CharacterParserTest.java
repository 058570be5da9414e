/*
 * Checks that Chinese characters become toneless lower-case pinyin while letters, digits and
 * spaces pass through unchanged.
 */
package cn.solnero.tangdysnatys.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterParserTest {

	@Test
	public void spellsChineseInTonelessPinyinAndKeepsTheRest() {
		CharacterParser parser = CharacterParser.getInstance();
		assertEquals("dufu", parser.getSelling("杜甫"));
		assertEquals("1 Li bai", parser.getSelling("1 Li bai"));
		assertEquals("libai7", parser.getSelling("李白7"));
	}
}
