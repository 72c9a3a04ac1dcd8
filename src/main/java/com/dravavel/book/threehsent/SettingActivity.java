/*
 * Shows the preferences from R.xml.setting and gives other screens static getters over the same
 * default SharedPreferences, each with a fixed default. A value saved here is seen on the next
 * read.
 */
package com.dravavel.book.threehsent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class SettingActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Colours come back as strings such as "#FFFFFF", in the form Color.parseColor accepts.
	 */
	public static String getContentBackColor(Context context) {
		return prefs(context).getString("content_back_color", "#FFFFFF");
	}

	public static String getContentFontColor(Context context) {
		return prefs(context).getString("content_font_color", "#000000");
	}

	public static String getChineseFontColor(Context context) {
		return prefs(context).getString("chinese_font_color", "#333333");
	}

	public static String getEnglishFontColor(Context context) {
		return prefs(context).getString("english_font_color", "#000080");
	}

	/**
	 * Sizes are stored as strings and parsed, so a non-numeric value throws NumberFormatException.
	 * With nothing stored, the default gives 18.
	 */
	public static int getContentFontSize(Context context) {
		return Integer.parseInt(prefs(context).getString("content_font_size", "18"));
	}

	public static int getContentLineSpace(Context context) {
		return Integer.parseInt(prefs(context).getString("content_line_space", "4"));
	}

	/**
	 * Returns 1 or 0, the same values Utils.zoomDrawableFromAssetsPath takes as its mode, rather
	 * than a boolean.
	 */
	public static int getContentImageShow(Context context) {
		return prefs(context).getBoolean("content_image_fit", true) ? 1 : 0;
	}

	public static boolean getTTSSound(Context context) {
		return prefs(context).getBoolean("tts_sound", true);
	}

	public static boolean getContentSaveLocation(Context context) {
		return prefs(context).getBoolean("content_save_location", true);
	}

	public static boolean getAcquireWakeLock(Context context) {
		return prefs(context).getBoolean("acquire_wake_lock", false);
	}
}
