/*
 * Holds one poem record as a Serializable bean: title, author, integer type, uuid, optional text
 * sections (content, note, translate, appreciate), and two flags, issave and isChecked.
 * PinyinComparator orders poems by sortLetters, so that field must be set on every poem in a list
 * before sorting it, or compareTo throws NullPointerException. Each constructor fills a different
 * subset of fields, and anything it skips keeps its Java default (null, 0 or false).
 */
package cn.solnero.tangdysnatys.model;

import java.io.Serializable;

public class Poem implements Serializable {
	private String poem_title; // 标题
	private String poem_author; // 作者
	private int poem_type; // 类型
	private int uuid;

	/**
	 * Sort key read by PinyinComparator; no constructor sets it, so it stays null until
	 * setSortLetters is called.
	 */
	private String sortLetters;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * Starts at 0; only the five-argument constructor or setIssave changes it.
	 */
	private int issave = 0;

	public int getIssave() {
		return issave;
	}

	public void setIssave(int issave) {
		this.issave = issave;
	}

	/**
	 * Starts false; no constructor touches it, so it changes only through setChecked.
	 */
	private boolean isChecked = false;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	private String content; // 诗词内容
	private String note;// 注释
	private String translate; // 译文
	private String appreciate;// 赏析

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTranslate() {
		return translate;
	}

	public void setTranslate(String translate) {
		this.translate = translate;
	}

	public String getAppreciate() {
		return appreciate;
	}

	public void setAppreciate(String appreciate) {
		this.appreciate = appreciate;
	}

	public int getUuid() {
		return uuid;
	}

	public void setUuid(int uuid) {
		this.uuid = uuid;
	}

	public String getPoem_title() {
		return poem_title;
	}

	public void setPoem_title(String poem_title) {
		this.poem_title = poem_title;
	}

	public String getPoem_author() {
		return poem_author;
	}

	public void setPoem_author(String poem_author) {
		this.poem_author = poem_author;
	}

	public int getPoem_type() {
		return poem_type;
	}

	public void setPoem_type(int poem_type) {
		this.poem_type = poem_type;
	}

	/**
	 * Short form with a saved flag; content, note, translate and appreciate stay null.
	 */
	public Poem(int uuid, String poem_title, String poem_author, int poem_type,
			int issave) {
		super();
		this.uuid = uuid;
		this.poem_title = poem_title;
		this.poem_author = poem_author;
		this.poem_type = poem_type;
		this.issave = issave;
	}

	public Poem(int uuid, String poem_title, String poem_author, int poem_type) {
		super();
		this.uuid = uuid;
		this.poem_title = poem_title;
		this.poem_author = poem_author;
		this.poem_type = poem_type;

	}

	/**
	 * Full detail form; issave keeps its default 0 and sortLetters stays null.
	 */
	public Poem(int uuid, String poem_title, String poem_author, int poem_type,
			String content, String note, String translate, String appreciate) {
		super();
		this.uuid = uuid;
		this.poem_title = poem_title;
		this.poem_author = poem_author;
		this.poem_type = poem_type;
		this.content = content;
		this.note = note;
		this.translate = translate;
		this.appreciate = appreciate;
	}

	/**
	 * Author-only record; uuid and poem_type stay 0 and the title stays null.
	 */
	public Poem(String poem_author) {
		super();
		this.poem_author = poem_author;
	}

	/**
	 * Leaves uuid at 0, so poems built this way share that uuid.
	 */
	public Poem(String poem_title, String poem_author, int poem_type) {
		super();
		this.poem_title = poem_title;
		this.poem_author = poem_author;
		this.poem_type = poem_type;
	}

}
