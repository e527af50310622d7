package com.solladex.base.framwork;

/**
 * Names one kind of task. While a task runs under a mark, AsyncOperation finds it by the mark;
 * the mark's status tells the receivers how the last run ended.
 */
public class ATaskMark {

	/** 成功 */
	public static final int TASK_STATUS_SUCCESS = 0;
	/** 执行中 */
	public static final int TASK_STATUS_RUNNING = 1;
	/** 失败 */
	public static final int TASK_STATUS_ERROR = 2;

	private int taskStatus = TASK_STATUS_SUCCESS;

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}
}
