/*
 * Empty ATaskMark subclass; it only inherits from ATaskMark.
 */
package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

public class UploadHeaderImageTaskMark extends ATaskMark {
}
