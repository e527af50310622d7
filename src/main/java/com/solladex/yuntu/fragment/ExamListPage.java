package com.solladex.yuntu.fragment;

import android.content.Context;

import com.solladex.bus.entity.Banner;

/**
 * Behaves as NewsListPage, except tapping a banner opens nothing.
 */
public class ExamListPage extends NewsListPage {

    public ExamListPage(Context context) {
        super(context);
    }

    @Override
    protected void onBannerClick(Banner banner) {
        // banner clicks are ignored on this page
    }

}
