package com.solladex.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solladex.base.framwork.ISingleable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局消息中心，运行在主线程。A message goes to HiApplication.preSubHandler, then to every
 * registered handler in registration order, then to HiApplication.afterSubHandler, all with the
 * same Message object, so a change made by an earlier handler is seen by the later ones.
 */
public class GlobalHandler extends Handler implements ISingleable {

	private static final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

	private final List<Handler> subHandlers = new CopyOnWriteArrayList<Handler>();

	public GlobalHandler() {
		super(Looper.getMainLooper());
	}

	/**
	 * 在后台线程执行任务
	 */
	public static void executeAsyncTask(Runnable task) {
		asyncExecutor.execute(task);
	}

	public void registeHandler(Handler handler) {
		if (!subHandlers.contains(handler)) {
			subHandlers.add(handler);
		}
	}

	public void unregistHandler(Handler handler) {
		subHandlers.remove(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		HiApplication.instance.preSubHandler(msg);
		for (Handler handler : subHandlers) {
			handler.handleMessage(msg);
		}
		HiApplication.instance.afterSubHandler(msg);
	}
}
