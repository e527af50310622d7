/*
 * Detail page for one news item. Its URL is built from the inherited newsId. Loading asks the
 * remote controller for that item under the news id's own task mark, and once that mark reports
 * the end it only stops the refresh spinner.
 */
package com.solladex.yuntu.module.detail;

import android.content.Context;

import com.solladex.base.HiManager;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.taskmark.ObtainNewsTaskMark;
import com.solladex.ui.util.UUtil;

public class NewsDetailPage extends BaseNewDetailPage {

    public NewsDetailPage(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return UUtil.getNewsDetailUrl(newsId);
    }

    @Override
    protected void loadPhotosTask() {
        ObtainNewsTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainNewsTaskMark(newsId);
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            HiManager.getBean(RemoteController.class).obtainNewsInfoItem(this,taskMark, newsId);
        }
    }
}
