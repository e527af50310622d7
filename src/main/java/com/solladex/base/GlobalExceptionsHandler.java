/*
 * Replaces the thread-wide uncaught-exception handler once init runs, keeping the previous handler
 * to chain to. On a crash it builds a report from optional Build fields plus the stack trace and
 * logs it. Depending on the flags, it then shows the report in a toast, passes it to the info
 * listener, and writes it to a crash file. It waits three seconds before handing the crash to the
 * previous handler. handleException can also be called directly for caught exceptions.
 */
package com.solladex.base;

import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.solladex.base.framwork.ISingleable;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.FileUtils;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class GlobalExceptionsHandler implements Thread.UncaughtExceptionHandler, ISingleable {
	public static final String TAG = "GlobalExceptionsHandler";

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// 用来存储设备信息
	private Map<String, String> infos = new HashMap<String, String>();

	/**
	 * By default the toast, the info listener and file saving are on, and device-info collection
	 * is off.
	 */
	private boolean isShowMessage = true, isGetDeviceInfo = false, isSave2File = true, isHandleINFO = true;
	/**
	 * The default listener returns true. Its result is only returned by handleException;
	 * uncaughtException ignores it.
	 */
	private HandleExceptionListener handleGlobalExceptionListener = new HandleExceptionListener() {
		@Override
		public boolean handleException(Throwable exception) {
			return true;
		}
	};

	private HandleInFoListener handleInFoListener = new HandleInFoListener() {
		@Override
		public void handleInFo(String info) {

			StringUtil.encodeString(info);
		}
	};

	public static interface HandleExceptionListener {

		public boolean handleException(Throwable exception);
	}

	public static interface HandleInFoListener {
		public void handleInFo(String info);
	}

	public void init() {
		// 获取系统默认的UncaughtException处理器
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		// The previous handler is read before this one is installed, so uncaughtException can pass
		// crashes on to it.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			handleException(ex);
			// Gives the separate toast thread time to show the report before the previous handler
			// runs.
			Thread.sleep(3000);
			if (mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			}
		} catch (InterruptedException e) {
			// When the sleep is interrupted, the previous handler is not called.
			e.printStackTrace();
		}
	}

	private void killProccess() {

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * 收集错误信息，并交给监听器处理和保存
	 * 
	 * @param exception
	 * @return exception为null时返回false;否则返回监听器的结果(无监听器时为true)
	 */
	public boolean handleException(Throwable exception) {

		if (exception == null) {
			return false;
		}
		// The listener's answer does not stop the later steps; it is only returned.
		boolean handleException = true;
		if (handleGlobalExceptionListener != null) {
			handleException = handleGlobalExceptionListener.handleException(exception);
		}

		// Collected fields stay in infos, so later reports reuse them and refresh their values.
		if (isGetDeviceInfo) {
			collectDeviceInfo();
		}

		String info = buildExceptionInfo(exception);
		if (isShowMessage) {
			showToastMSG("正在上传错误报告....\n" + info);
		}

		if (isHandleINFO && handleInFoListener != null) {
			handleInFoListener.handleInFo(info);
		}

		if (isSave2File) {
			saveCatchInfo2File(info);
		}
		return handleException;
	}

	private void showToastMSG(final String msg) {
		new Thread() {

			public void run() {

				// A Toast needs a Looper on its thread. Looper.loop does not return, so this
				// thread keeps running.
				Looper.prepare();
				Toast.makeText(HiApplication.instance, msg, Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();

	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo() {

		try {
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				// Static fields are read with a null instance. A field whose value is null throws
				// here, the catch ends the loop, and later fields are skipped.
				infos.put(field.getName(), field.get(null).toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 拼接设备信息与异常堆栈
	 * 
	 * @param ex
	 * @return 错误信息文本
	 */

	private String buildExceptionInfo(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// HashMap iteration order is unspecified, so the device lines can come out in any order.
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		sb.append(BUtil.getExceptionStack(ex));
		HiLog.logException(sb.toString());
		return sb.toString();
	}

	public String saveCatchInfo2File(String info) {
		String fullfilepathName = null;
		try {
			// Returns null if naming, creating the directory or writing fails. The stream is
			// closed in the finally block even when write throws.
			String filename = "crash-" + StringUtil.convertTimetempToDBDate(System.currentTimeMillis()) + "-.log";
			String path = FileUtils.getExceptionsDirectory();

			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(path + filename);
			try {
				fos.write(info.getBytes());
			} finally {
				fos.close();
			}
			fullfilepathName = path + filename;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fullfilepathName;
	}

	public void setHandleGlobalExceptionListener(HandleExceptionListener handleGlobalExceptionListener) {
		this.handleGlobalExceptionListener = handleGlobalExceptionListener;
	}

	public void setHandleInFoListener(HandleInFoListener handleInFoListener) {
		this.handleInFoListener = handleInFoListener;
	}

	public void setSave2File(boolean isSave2File) {
		this.isSave2File = isSave2File;
	}

	public void setHandleINFO(boolean isHandleINFO) {
		this.isHandleINFO = isHandleINFO;
	}

	public void setShowMessage(boolean isShowMessage) {
		this.isShowMessage = isShowMessage;
	}

	public void setGetDeviceInfo(boolean isGetDeviceInfo) {
		this.isGetDeviceInfo = isGetDeviceInfo;
	}

}
