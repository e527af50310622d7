/*
 * Empty ATaskMark subclass; it declares no fields, constructors or methods.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class InitApplicaiontBackgroudTaskMark extends ATaskMark {
}
