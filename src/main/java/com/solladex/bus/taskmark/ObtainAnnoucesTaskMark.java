/*
 * Pageable task mark that also carries a string channlId, given at construction and replaceable
 * later through setChannlId.
 */
package com.solladex.bus.taskmark;

public class ObtainAnnoucesTaskMark extends PageableTaskMark {

	private String channlId = "";

	public ObtainAnnoucesTaskMark(String channlId) {
		this.channlId = channlId;
	}

	public String getChannlId() {
		return channlId;
	}

	public void setChannlId(String channlId) {
		this.channlId = channlId;
	}
}
