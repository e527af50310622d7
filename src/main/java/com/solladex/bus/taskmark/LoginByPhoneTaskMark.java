/*
 * Empty ATaskMark subclass; everything it has is inherited from ATaskMark.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class LoginByPhoneTaskMark extends ATaskMark {
}
