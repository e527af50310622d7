package com.solladex.bus.taskmark;

/**
 * Pageable task mark holding an int channlId, which ObtainNewsPageItemTracker reads to key the
 * banner and recommend maps.
 */
public class ObtainNewsPageItemTaskMark extends PageableTaskMark {

	private int channlId = 0;

	public ObtainNewsPageItemTaskMark(int channlId) {
		this.channlId = channlId;
	}

	public int getChannlId() {
		return channlId;
	}

	public void setChannlId(int channlId) {
		this.channlId = channlId;
	}
}
