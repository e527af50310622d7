package com.solladex.bus.taskmark;

/**
 * 公告列表任务
 */
public class ObtainAnnouncementListTaskMark extends PageableTaskMark {

    //目前没有其他的过滤条件，使用基类的既可以
}
