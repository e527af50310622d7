/*
 * Task mark that carries the Comment being uploaded, fixed at construction, so the task can read
 * it back through getComment.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.Comment;

/**
 * One mark per comment being uploaded.
 */
public class UploadPhotoCommentTaskMark extends ATaskMark {

	private final Comment comment;

	public UploadPhotoCommentTaskMark(Comment comment) {
		this.comment = comment;
	}

	public Comment getComment() {
		return comment;
	}
}
