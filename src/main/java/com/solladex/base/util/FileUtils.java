/*
 * File helpers built on java.io. They read and write a whole file as UTF-8 text, create folders,
 * and delete or measure a file tree recursively. They also format a byte count and build the cache
 * and crash-log paths under the application's storage. Read and write errors are printed and
 * swallowed everywhere except getFileSize.
 */
package com.solladex.base.util;

import com.solladex.base.HiApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

	private static final String ENCODING = "UTF-8";

	/**
	 * Returns null when the file can not be read.
	 */
	public static String readString(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// The whole file is buffered first and decoded once, so a multi-byte character split
			// across two reads stays intact.
			return out.toString(ENCODING);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static void writeString(String data, String path) {
		OutputStream out = null;
		try {
			// An existing file is truncated; if the parent folder is missing, the open fails and
			// the error is only printed.
			out = new FileOutputStream(path);
			out.write(data.getBytes(ENCODING));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件夹不存在时创建
	 */
	public static void checkFile(String folder) {
		File file = new File(folder);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static void deleteDirFile(String path) {
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// listFiles returns null for a plain file, which ends the recursion; children go first
		// because File.delete fails on a non-empty folder.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		// The boolean result is ignored, so a file that could not be deleted is silently left
		// behind.
		file.delete();
	}

	/**
	 * Size in bytes of a file, or of everything in a folder.
	 */
	public static long getFileSize(File file) throws Exception {
		if (!file.exists()) {
			throw new IOException(file.getPath() + " does not exist");
		}
		File[] children = file.listFiles();
		// A null listing, for a plain file or an unreadable folder, falls back to length; an empty
		// folder adds up to 0.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFileSize(child);
		}
		return size;
	}

	public static String FormetFileSize(long size) {
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			// Two decimals with a dot under Locale.US, for example 1536 gives "1.50KB", and
			// 1048575 rounds to "1024.00KB".
			return String.format(Locale.US, "%.2fKB", size / 1024d);
		} else if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.US, "%.2fMB", size / (1024d * 1024d));
		}
		return String.format(Locale.US, "%.2fGB", size / (1024d * 1024d * 1024d));
	}

	/**
	 * 数据缓存目录
	 */
	public static String getFileCacheDirectory() {
		return HiApplication.instance.getCacheDir().getAbsolutePath() + File.separator + "data";
	}

	/**
	 * 崩溃日志目录，以分隔符结尾
	 */
	public static String getExceptionsDirectory() {
		return HiApplication.instance.getFilesDir().getAbsolutePath() + File.separator + "exceptions" + File.separator;
	}
}
