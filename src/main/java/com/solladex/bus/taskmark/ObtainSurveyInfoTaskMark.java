package com.solladex.bus.taskmark;

/**
 * Pageable task mark that adds nothing; paging comes from PageableTaskMark.
 */
public class ObtainSurveyInfoTaskMark extends PageableTaskMark {

	//目前没有其他的过滤条件
}
