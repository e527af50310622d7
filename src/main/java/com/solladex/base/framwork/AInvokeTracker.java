package com.solladex.base.framwork;

import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a finished task on the main thread: handleResult on success (handleFault on failure)
 * stores the data, then every receiver gets receiveResult, then overHandleInvokeResult runs.
 */
public abstract class AInvokeTracker {

	private final List<IResultReceiver> resultReceivers = new ArrayList<IResultReceiver>();

	/**
	 * resultReceiver may be null when nobody waits for the result.
	 */
	public AInvokeTracker(IResultReceiver resultReceiver) {
		addResultReceiver(resultReceiver);
	}

	void addResultReceiver(IResultReceiver resultReceiver) {
		if (resultReceiver != null && !resultReceivers.contains(resultReceiver)) {
			resultReceivers.add(resultReceiver);
		}
	}

	/**
	 * 任务成功，处理返回的数据（getResultData）
	 */
	public abstract void handleResult(OperateResult result);

	/**
	 * 任务失败
	 */
	public void handleFault(OperateResult result) {
	}

	/**
	 * 通知完接收者之后调用
	 */
	protected void overHandleInvokeResult(OperateResult result) {
	}

	final void handleInvokeResult(OperateResult result) {
		ATaskMark taskMark = result.getTaskMark();
		if (result.getActionException() == null) {
			try {
				taskMark.setTaskStatus(ATaskMark.TASK_STATUS_SUCCESS);
				handleResult(result);
			} catch (RuntimeException e) {
				e.printStackTrace();
				result.setActionException(new RemoteViews.ActionException(e));
			}
		}
		if (result.getActionException() != null) {
			taskMark.setTaskStatus(ATaskMark.TASK_STATUS_ERROR);
			handleFault(result);
		}
		for (IResultReceiver receiver : new ArrayList<IResultReceiver>(resultReceivers)) {
			receiver.receiveResult(taskMark, result.getActionException(), result.getResultData());
		}
		overHandleInvokeResult(result);
	}
}
