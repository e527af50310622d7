/*
 * Small helpers: joining ints into decimal text, describing a byte count through
 * FileUtils.FormetFileSize, and turning a throwable's printed stack trace into a string.
 */
package com.solladex.base.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BUtil {

	/**
	 * Writes the numbers one after another as decimal text, e.g. {12, 7} gives "127".
	 */
	public static String converIntsToString(int[] values) {
		StringBuilder sb = new StringBuilder();
		for (int value : values) {
			// Negative values keep their sign, so {-1, 2} gives "-12"; an empty array gives "".
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * 字节数的描述，如 512B、1.50KB
	 */
	public static String formatByteDes(int bytes) {
		return FileUtils.FormetFileSize(bytes);
	}

	public static String getExceptionStack(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		// Closing the PrintWriter flushes it, so the StringWriter holds the whole trace before it
		// is read.
		printWriter.close();
		return writer.toString();
	}
}
