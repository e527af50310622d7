/*
 * Holds the paging cursor that list task marks share: a start time, a start position and an end
 * flag. Trackers compare startTime with DEFAULT_STARTTIME to spot a first page, then move it to
 * the last item's create time. reinitPageInfo puts all three values back to their defaults.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class PageableTaskMark extends ATaskMark {

	/**
	 * Long.MAX_VALUE is the "no cursor yet" sentinel that the trackers test for with ==.
	 */
	public static final long DEFAULT_STARTTIME = Long.MAX_VALUE;
	public static final int DEFAULT_STARTPOSITION = 0;

	private long startTime = DEFAULT_STARTTIME;//开始时间
	private boolean isEnd = false;
	private int startPosition = DEFAULT_STARTPOSITION; //开始的位置

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	/**
	 * After this call, the next non-empty page clears the cached list before it is added.
	 */
	public void reinitPageInfo() {
		this.startTime = DEFAULT_STARTTIME;
		this.startPosition = DEFAULT_STARTPOSITION;
		this.isEnd = false;
	}

}
