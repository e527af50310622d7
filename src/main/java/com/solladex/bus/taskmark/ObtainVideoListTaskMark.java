package com.solladex.bus.taskmark;

/**
 * Pageable task mark without extra filters; it only inherits the paging state.
 */
public class ObtainVideoListTaskMark extends PageableTaskMark {
	//目前没有其他的过滤条件
}
