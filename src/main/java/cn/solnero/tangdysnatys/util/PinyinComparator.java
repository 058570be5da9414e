/*
 * Orders poems lexicographically by sortLetters, which must be non-null on every compared poem.
 */
package cn.solnero.tangdysnatys.util;

import cn.solnero.tangdysnatys.model.Poem;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Poem> {

	@Override
	public int compare(Poem lhs, Poem rhs) {
		return lhs.getSortLetters().compareTo(rhs.getSortLetters());
	}
}
