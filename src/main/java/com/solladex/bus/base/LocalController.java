/*
 * Starts background work for the app by turning each request into an AsyncOperation run against a
 * LocalService. A task mark decides whether a caller joins a running task or starts a new one. The
 * tracker receives the outcome, and any exception during setup yields a null operation instead of
 * propagating.
 */
package com.solladex.bus.base;

import com.solladex.base.HiController;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.bus.tracker.EmptyTracker;
import com.solladex.bus.tracker.InitAppInBackgroudTracker;

/**
 * 定义本地Controller
 *
 */
public class LocalController extends HiController {
	
	public LocalController(){
		super(new LocalService());
	}
	
	/**
	 * 程序启动呢后应该做的事件
	 * @param resultReceiver
	 * @param mark
	 * @return
	 */
	public AsyncOperation InitAppInBackgroud(IResultReceiver resultReceiver, ATaskMark mark){
		AsyncOperation workFlow = null;
		try {
			// When a task with this mark is already running, the receiver is attached to it
			// instead of starting a second copy.
			if (AsyncOperation.isTaskExist(mark)) {
				workFlow = this.takeoverExistTask(resultReceiver, mark);
			} else {
				InitAppInBackgroudTracker tracker =new InitAppInBackgroudTracker(resultReceiver);
				workFlow = this.wraperOperation(tracker, mark, "asyncInitAppInBackgroud", null);
				// Runs the wrapped operation against the controller's service; only this new-task
				// branch starts work.
				workFlow.excuteOperate(this.service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Errors are printed and null is returned, so callers must handle a null operation.
			workFlow = null;
		}
		return workFlow;
	}
	
	/**
	 * 可以加载本地的图片
	 * @param resultReceiver
	 * @param mark
	 * @param filePath
	 * @param url
	 * @return
	 */
	public AsyncOperation loadLocalImage(IResultReceiver resultReceiver, ATaskMark mark, String filePath, String url) {
		AsyncOperation workFlow = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				workFlow = this.takeoverExistTask(resultReceiver, mark);
			} else {
				EmptyTracker tracker =new EmptyTracker(resultReceiver);
				workFlow = this.wraperOperation(tracker, mark, "loadLocalImage", null);
				// filePath and url are forwarded as the operation's arguments; the EmptyTracker
				// passes results to the receiver.
				workFlow.excuteOperate(this.service, filePath, url);
			}
		} catch (Exception e) {
			e.printStackTrace();
			workFlow = null;
		}
		return workFlow;
	}
}
