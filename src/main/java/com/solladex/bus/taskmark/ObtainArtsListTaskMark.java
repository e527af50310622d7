package com.solladex.bus.taskmark;

/**
 * Pageable task mark with no extra filter; all paging state is inherited.
 */
public class ObtainArtsListTaskMark extends PageableTaskMark {
	//目前没有其他的过滤条件
}
