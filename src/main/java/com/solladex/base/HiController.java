package com.solladex.base;

import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.ISingleable;

/**
 * Base of the controllers: each call becomes an AsyncOperation that runs one method of the
 * service, named by a string, in the background.
 */
public class HiController implements ISingleable {

	protected HiService service;

	public HiController(HiService service) {
		this.service = service;
	}

	/**
	 * 把新的接收者挂到该标记下正在执行的任务上
	 */
	protected AsyncOperation takeoverExistTask(IResultReceiver resultReceiver, ATaskMark taskMark) {
		AsyncOperation operation = AsyncOperation.getTaskByMark(taskMark);
		operation.addResultReceiver(resultReceiver);
		return operation;
	}

	/**
	 * 包装一个调用service中名为methodName的方法的任务，参数由excuteOperate传入
	 */
	protected AsyncOperation wraperOperation(AInvokeTracker tracker, ATaskMark taskMark, String methodName, Object attach) {
		return new AsyncOperation(tracker, taskMark, methodName, attach);
	}
}
