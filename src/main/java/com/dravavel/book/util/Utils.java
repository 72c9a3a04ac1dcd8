/*
 * Converts DAO rows into the GridShow and ListShow rows the adapters show. It also gathers helpers
 * for text, asset images, the network type, toasts, and one screen wake lock shared by the whole
 * process.
 */
package com.dravavel.book.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.widget.Toast;

import com.dravavel.book.model.Content;
import com.dravavel.book.model.GridShow;
import com.dravavel.book.model.ListShow;
import com.dravavel.book.model.Type;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {
	private static PowerManager.WakeLock wakeLock;

	public static List<GridShow> type2Grid(List<Type> listType) {
		// Copies into a new list, and no element is converted because Type already extends
		// GridShow.
		return new ArrayList<GridShow>(listType);
	}

	public static List<ListShow> type2List(List<Type> listType) {
		List<ListShow> list = new ArrayList<ListShow>();
		for (Type type : listType) {
			// Type rows get mode 0 and are never marked as collected.
			list.add(new ListShow(type.getId(), type.getName(), type.getDesc(), 0, false));
		}
		return list;
	}

	public static List<ListShow> content2List(List<Content> listContent) {
		List<ListShow> list = new ArrayList<ListShow>();
		for (Content content : listContent) {
			// Content rows get mode 1 and keep their collect flag, with the tag-stripped body as
			// their description.
			list.add(new ListShow(content.getId(), content.getTitle(), getFilterString(content.getContent()), 1,
					content.isCollect()));
		}
		return list;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String getFilterString(String html) {
		// Removes each span from a < to the next >, so "<b>Hi</b>" becomes "Hi", while a < with no
		// later > is kept.
		return html.replaceAll("<[^>]*>", "");
	}

	/** Mode 0: the image's own size, 1: the screen width. */
	public static Drawable zoomDrawableFromAssetsPath(Context context, String path, int screenWidth, int mode) {
		Bitmap bitmap;
		try (InputStream in = context.getAssets().open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// A missing asset yields null instead of an exception.
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (mode == 1) {
			// Multiplies before dividing so integer division keeps precision. For example, a 64 by
			// 32 image at screen width 1080 gets height 32 * 1080 / 64 = 540.
			height = height * screenWidth / width;
			width = screenWidth;
		}
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}

	/** "0" on Wi-Fi, "1" on another connected network, "2" with no connection. */
	public static String getConnectType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "2";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "0" : "1";
	}

	public static void showMsg(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void acquireWakeLock(Context context) {
		// A new lock is made only when none is held, so repeated calls keep a single lock. It has
		// no timeout and stays held until releaseWakeLock.
		if (wakeLock == null || !wakeLock.isHeld()) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "threehsent:screen");
			wakeLock.acquire();
		}
	}

	public static void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
