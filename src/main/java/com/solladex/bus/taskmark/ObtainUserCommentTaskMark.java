package com.solladex.bus.taskmark;

/**
 * Pageable task mark with no fields of its own beyond paging.
 */
public class ObtainUserCommentTaskMark extends PageableTaskMark {

	//目前没有其他的过滤条件
}
