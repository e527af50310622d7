/*
 * Runs one service method, found by name and argument count, on GlobalHandler's background pool
 * and delivers the outcome on the main thread. excuteOperate registers the operation in a static
 * map keyed by its task mark and sets the mark to running. The background run stores the return
 * value or an ActionException in an OperateResult, then posts finish to GlobalHandler. finish
 * unregisters the operation if the map still points to it, and hands the result to the tracker
 * unless clearAsysnTask asked to drop it.
 */
package com.solladex.base.framwork;

import android.widget.RemoteViews;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.HiService;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.HiLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * One running call of a service method, registered under its task mark until it finishes or is
 * cleared. The method runs on a background thread; its tracker and receivers are called on the
 * main thread.
 */
public class AsyncOperation {

	/**
	 * Read and written from the main thread and from pool threads, so every access locks on the
	 * map itself.
	 */
	private static final Map<ATaskMark, AsyncOperation> runningTasks = new HashMap<ATaskMark, AsyncOperation>();

	private final AInvokeTracker tracker;
	private final ATaskMark taskMark;
	private final String methodName;
	private final Object attach;
	/**
	 * Volatile because it can be set on a different thread from the main thread that reads it in
	 * finish.
	 */
	private volatile boolean dropResult;

	public AsyncOperation(AInvokeTracker tracker, ATaskMark taskMark, String methodName, Object attach) {
		this.tracker = tracker;
		this.taskMark = taskMark;
		this.methodName = methodName;
		this.attach = attach;
	}

	public static boolean isTaskExist(ATaskMark taskMark) {
		synchronized (runningTasks) {
			return runningTasks.containsKey(taskMark);
		}
	}

	public static AsyncOperation getTaskByMark(ATaskMark taskMark) {
		synchronized (runningTasks) {
			return runningTasks.get(taskMark);
		}
	}

	public void addResultReceiver(IResultReceiver resultReceiver) {
		tracker.addResultReceiver(resultReceiver);
	}

	/**
	 * 调用service中名为methodName的方法，args按参数顺序传入（基本类型的参数传包装类型）
	 */
	public void excuteOperate(final HiService service, final Object... args) throws NoSuchMethodException {
		// The method is looked up before anything is registered, so a missing method throws
		// without leaving the mark registered or set to running.
		final Method method = findMethod(service.getClass(), args.length);
		synchronized (runningTasks) {
			// A later operation with the same mark replaces this one here; finish and
			// clearAsysnTask check identity so this one never removes its replacement.
			runningTasks.put(taskMark, this);
		}
		taskMark.setTaskStatus(ATaskMark.TASK_STATUS_RUNNING);
		GlobalHandler.executeAsyncTask(new Runnable() {
			@Override
			public void run() {
				final OperateResult result = new OperateResult(taskMark);
				result.setAttach(attach);
				try {
					// invoke unboxes wrapper arguments into primitive parameters; a void method
					// leaves the result data null.
					result.setResultData(method.invoke(service, args));
				} catch (InvocationTargetException e) {
					// InvocationTargetException only wraps what the service method threw, so its
					// cause is what gets logged and reported.
					result.setActionException(toActionException(e.getCause()));
				} catch (Exception e) {
					result.setActionException(toActionException(e));
				}
				// GlobalHandler is bound to the main looper, so finish, the tracker and the
				// receivers all run on the main thread.
				HiManager.getBean(GlobalHandler.class).post(new Runnable() {
					@Override
					public void run() {
						finish(result);
					}
				});
			}
		});
	}

	/**
	 * Parameter types are not compared: with two public overloads of the same name and count,
	 * whichever getMethods lists first is used.
	 */
	private Method findMethod(Class<?> serviceClass, int argCount) throws NoSuchMethodException {
		for (Method method : serviceClass.getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterTypes().length == argCount) {
				return method;
			}
		}
		throw new NoSuchMethodException(serviceClass.getName() + "." + methodName);
	}

	private static RemoteViews.ActionException toActionException(Throwable cause) {
		HiLog.logException(BUtil.getExceptionStack(cause));
		// Only the message text is kept; a null message becomes the text "null", and the full
		// stack goes to the log.
		return new RemoteViews.ActionException(String.valueOf(cause.getMessage()));
	}

	private void finish(OperateResult result) {
		synchronized (runningTasks) {
			if (runningTasks.get(taskMark) == this) {
				runningTasks.remove(taskMark);
			}
		}
		if (!dropResult) {
			tracker.handleInvokeResult(result);
		}
	}

	/**
	 * 清除任务，标记可以马上用于新的任务。dropResult为true时，它的结果不再交给tracker和接收者。
	 */
	public void clearAsysnTask(boolean dropResult) {
		this.dropResult = dropResult;
		synchronized (runningTasks) {
			if (runningTasks.get(taskMark) == this) {
				runningTasks.remove(taskMark);
			}
		}
	}
}
