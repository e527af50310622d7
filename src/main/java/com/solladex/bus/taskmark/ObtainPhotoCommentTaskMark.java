package com.solladex.bus.taskmark;

/**
 * Pages the comments of one record; the cursor is the last comment's time.
 */
public class ObtainPhotoCommentTaskMark extends PageableTaskMark {

	private final String recordId;

	public ObtainPhotoCommentTaskMark(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordId() {
		return recordId;
	}
}
