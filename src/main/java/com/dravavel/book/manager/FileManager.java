/*
 * Builds asset-relative paths, so getContentPath(5, "a.png") gives "content/5/a.png".
 */
package com.dravavel.book.manager;

public class FileManager {

	public static String getContentPath(int contentId, String source) {
		return "content/" + contentId + "/" + source;
	}
}
