/*
 * Hosts a NewsDetailPage built from the intent's extras. The comment and share menu items are
 * routed to that page's jumpTie and shareNews, and pausing the activity is passed on to the page.
 */
package com.solladex.yuntu.module.detail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.solladex.yuntu.base.CommonToolbarActivity;

/**
 * 新闻详情界面，标题栏上有评论与分享
 */
public class NewsDetailFrame extends CommonToolbarActivity {

	private static final int MENU_COMMENT = 1;
	private static final int MENU_SHARE = 2;

	private NewsDetailPage detailPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detailPage = new NewsDetailPage(this);
		// getExtras returns null when the intent carries no extras, and the page then gets a null
		// bundle.
		detailPage.setBundle(getIntent().getExtras());
		detailPage.initBaseView();
		setContentView(detailPage);
	}

	@Override
	protected String getActionBarTitle() {
		return "新闻详情";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_COMMENT, 0, "评论").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(Menu.NONE, MENU_SHARE, 1, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_COMMENT:
				detailPage.jumpTie();
				return true;
			case MENU_SHARE:
				detailPage.shareNews();
				return true;
			// android.R.id.home falls through to here, so the superclass still finishes the
			// activity on the up arrow.
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		detailPage.onPause();
	}
}
