package com.solladex.bus.taskmark;

/**
 * Pageable task mark holding a string channlId, set by the constructor and replaceable through
 * setChannlId.
 */
public class ObtainNewsTaskMark extends PageableTaskMark {

	private String channlId = "";

	public ObtainNewsTaskMark(String channlId) {
		this.channlId = channlId;
	}

	public String getChannlId() {
		return channlId;
	}

	public void setChannlId(String channlId) {
		this.channlId = channlId;
	}
}
