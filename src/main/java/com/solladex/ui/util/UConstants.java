/*
 * Holds one shared constant, the idle delay used for page scroll handling.
 */
package com.solladex.ui.util;

public interface UConstants {

	public static final int HANDLE_PAGE_SCROLL_IDLE = 6000;
}
