package com.solladex.bus.taskmark;

/**
 * Pageable task mark that holds an int channlId; the constructor always overwrites the field's
 * default of 0.
 */
public class ObtainNewsListTaskMark extends PageableTaskMark {

	private int channlId = 0;

	public ObtainNewsListTaskMark(int channlId) {
		this.channlId = channlId;
	}

	public int getChannlId() {
		return channlId;
	}

	public void setChannlId(int channlId) {
		this.channlId = channlId;
	}
}
