package com.solladex.bus.taskmark;

import com.solladex.base.framwork.ATaskMark;

/**
 * Empty ATaskMark subclass that declares no members of its own.
 */
public class ObtainWelcomeImageTaskMark extends ATaskMark {
}
