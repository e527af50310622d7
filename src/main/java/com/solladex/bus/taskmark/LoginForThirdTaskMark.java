/*
 * Empty ATaskMark subclass with no members beyond those it inherits.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class LoginForThirdTaskMark extends ATaskMark {
}
