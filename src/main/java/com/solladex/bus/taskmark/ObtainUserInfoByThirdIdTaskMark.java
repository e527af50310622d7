package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

/**
 * Empty ATaskMark subclass; it adds no fields or methods.
 */
public class ObtainUserInfoByThirdIdTaskMark extends ATaskMark {
}
