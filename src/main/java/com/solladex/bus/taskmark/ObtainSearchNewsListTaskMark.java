package com.solladex.bus.taskmark;

/**
 * 新闻搜索任务
 */
public class ObtainSearchNewsListTaskMark extends PageableTaskMark {

    //目前没有其他的过滤条件，使用基类的既可以
}
