package cn.solnero.tangdysnatys.model;

/**
 * A poet in the poet list, with the first pinyin letter of the name as its sort key.
 */
public class AuthorVo {
	private String name;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
