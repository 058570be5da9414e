/*
 * Maps poem type codes 1 to 7 to Chinese form names; any other code yields an empty string.
 */
package cn.solnero.tangdysnatys.util;

public class Reslve {
	public static String ReslveType(int type) {
		return 1 == type ? "五言古诗" : (2 == type ? "七言古诗"
				: (3 == type ? "五言律诗" : (4 == type ? "七言律诗"
						: (5 == type ? "五言绝句" : (6 == type ? "七言绝句"
								: (7 == type ? "乐府" : ""))))));

	}
}
