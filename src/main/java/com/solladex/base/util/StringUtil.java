/*
 * Text helpers: blank checks, UTF-8 URL encoding, fixed date patterns in the China locale,
 * relative "minutes/hours ago" labels, and durations as clock text.
 */
package com.solladex.base.util;

import android.content.Context;

import com.solladex.base.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	/**
	 * null, "" and blank text are empty.
	 */
	public static boolean isEmptyString(String text) {
		// trim removes leading and trailing characters up to space, so text made only of spaces,
		// tabs or newlines counts as empty.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * 时间戳转成 yyyy-MM-dd HH:mm:ss
	 */
	public static String convertTimetempToDBDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * URL编码（UTF-8）
	 */
	public static String encodeString(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * 相对时间：一小时内为"n分钟前"，一天内为"n小时前"，更早的为日期
	 */
	public static CharSequence getDateDescFormat(Context context, long time, long now) {
		long diff = now - time;
		if (diff < HOUR) {
			// Minutes are floored and at least 1: a diff of 150000 ms gives 2, and a time in the
			// future (negative diff) also gives 1.
			return context.getString(R.string.minute_desc, Math.max(1, diff / MINUTE));
		} else if (diff < 24 * HOUR) {
			// Whole hours, floored: 5400000 ms (1.5 h) gives 1.
			return context.getString(R.string.hour_desc, diff / HOUR);
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * 时长（毫秒）转成 mm:ss，一小时以上为 H:mm:ss
	 */
	public static String timetempToDate(long duration) {
		long seconds = duration / 1000;
		if (seconds >= 3600) {
			// Milliseconds are dropped: 3725000 ms is 3725 s and gives "1:02:05", while 65000 ms
			// gives "01:05".
			return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
		}
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
