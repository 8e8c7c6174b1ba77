package com.obtador.getter_setter;

/**
 * One record of the database: a chapter's name, its text and the name of its raw audio file.
 */
public class geter_seter_chapterlist {

	private final String chapter_name;
	private final String chapter_detail;
	private final String chapter_file;

	public geter_seter_chapterlist(String chapter_name, String chapter_detail, String chapter_file) {
		this.chapter_name = chapter_name;
		this.chapter_detail = chapter_detail;
		this.chapter_file = chapter_file;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public String getChapter_detail() {
		return chapter_detail;
	}

	public String getChapter_file() {
		return chapter_file;
	}
}
