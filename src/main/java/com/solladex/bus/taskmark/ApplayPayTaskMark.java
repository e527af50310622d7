/*
 * Empty ATaskMark subclass; it adds no state or behaviour of its own.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class ApplayPayTaskMark extends ATaskMark {
}
