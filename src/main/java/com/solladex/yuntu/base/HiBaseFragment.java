package com.solladex.yuntu.base;

import android.support.v4.app.Fragment;

/**
 * 主界面中以Fragment显示的页面的基类
 */
public class HiBaseFragment extends Fragment {
}
