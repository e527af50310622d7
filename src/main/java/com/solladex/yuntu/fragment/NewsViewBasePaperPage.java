/*
 * Channel pager. reinitView reads the user's channel list, builds one tab TextView per channel and
 * sets a fresh ChannelPagerAdapter. Tab clicks move the ViewPager and page swipes mark the
 * selected tab, so tabs and pages stay in step by position. Channel pages are created on first
 * request and cached by channel id, so a page keeps its loaded state while off screen and across
 * channel changes.
 */
package com.solladex.yuntu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvira.name.R;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.yuntu.base.HiBasePage;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.detail.LivesListPage;
import com.solladex.yuntu.util.Constants;

import java.util.ArrayList;

/**
 * 频道分页：一个频道一个标签和一页。The channel -1 (微视) shows the videos, 205 (考试) the exam
 * list, every other channel its news list. The tabs are built again when the channels change
 * (message Constants.CHANNEL_CHANGE).
 */
public abstract class NewsViewBasePaperPage extends HiBasePage {

	private LinearLayout tabsLayout;
	private ViewPager viewPager;
	private ArrayList<ChannelItem> channels;
	/** 已创建的频道页，按频道id */
	private final SparseArray<HiLoadablePage> channelPages = new SparseArray<HiLoadablePage>();

	public NewsViewBasePaperPage(Activity context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.news_paper_page, this);
		tabsLayout = (LinearLayout) findViewById(R.id.paper_tabs);
		viewPager = (ViewPager) findViewById(R.id.paper_pager);
		findViewById(R.id.paper_channel_edit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startChannelActivity();
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Runs from the constructor, so getUserChannelList is called before the subclass's own
		// field initialisers have run.
		reinitView();
	}

	/**
	 * The FragmentManager is not used; this overload only forwards to the single-argument
	 * constructor.
	 */
	public NewsViewBasePaperPage(FragmentManager fm, Activity context) {
		this(context);
	}

	protected abstract ArrayList<ChannelItem> getUserChannelList();

	/** 打开频道管理 */
	protected abstract void startChannelActivity();

	@Override
	public void reinitView() {
		// Replaces the list. Tab indexes and pager positions both index into this list, so both
		// are rebuilt below.
		channels = getUserChannelList();
		tabsLayout.removeAllViews();
		for (int i = 0; i < channels.size(); i++) {
			TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.paper_tab_item, tabsLayout, false);
			tab.setText(channels.get(i).getName());
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabsLayout.addView(tab);
		}
		// A new adapter makes the ViewPager drop its current pages and call instantiateItem again.
		// Cached channel pages are reused, not rebuilt.
		viewPager.setAdapter(new ChannelPagerAdapter());
		// Highlights the first tab, to match the first page of the fresh adapter.
		selectTab(0);
	}

	/**
	 * Exactly the tab at position is marked selected. A position past the last tab clears them
	 * all.
	 */
	private void selectTab(int position) {
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			tabsLayout.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onHandlePageMessage(Message msg) {
		if (msg.what == Constants.CHANNEL_CHANGE) {
			reinitView();
		}
	}

	private HiLoadablePage getChannelPage(ChannelItem channel) {
		// Keyed by channel id, not position, so reordering channels keeps each page. A page for a
		// removed channel stays in the cache.
		HiLoadablePage page = channelPages.get(channel.getId());
		if (page == null) {
			if (channel.getId() == -1) {
				page = new LivesListPage(getContext());
			} else if (channel.getId() == 205) {
				page = new ExamListPage(getContext());
			} else {
				page = new NewsListPage(getContext());
			}
			// The page reads id and text from this bundle, so the bundle is set before
			// initBaseView, which may start loadingTask.
			Bundle bundle = new Bundle();
			bundle.putInt("id", channel.getId());
			bundle.putString("text", channel.getName());
			page.setBundle(bundle);
			page.initBaseView();
			channelPages.put(channel.getId(), page);
		}
		return page;
	}

	private class ChannelPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return channels.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			HiLoadablePage page = getChannelPage(channels.get(position));
			// A cached page may still sit in a container from a previous adapter. A view cannot
			// have two parents, so it is detached first.
			if (page.getParent() != null) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only removes the view; the page stays in channelPages for reuse.
			container.removeView((View) object);
		}
	}
}
