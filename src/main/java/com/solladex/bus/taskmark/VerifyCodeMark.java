/*
 * Empty ATaskMark subclass that adds no state of its own.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class VerifyCodeMark extends ATaskMark {
}
