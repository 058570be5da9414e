/*
 * Orders AuthorVo objects lexicographically by their sort letters; a null key on either side
 * throws.
 */
package cn.solnero.tangdysnatys.util;

import cn.solnero.tangdysnatys.model.AuthorVo;

import java.util.Comparator;

public class PinyingAuthor implements Comparator<AuthorVo> {

	@Override
	public int compare(AuthorVo lhs, AuthorVo rhs) {
		return lhs.getSortLetters().compareTo(rhs.getSortLetters());
	}
}
