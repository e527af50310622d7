/*
 * Declares one callback, onTabReselect, for reacting when a navigation tab is selected again.
 */
package com.solladex.yuntu.module.main;

/**
 * 导航Tab再次选中
 */
public interface OnTabReselectListener{
    void onTabReselect();
}
