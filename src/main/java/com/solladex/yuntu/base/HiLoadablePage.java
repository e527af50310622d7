/*
 * Base for pages whose content waits on a task result. Every view lives inside one FrameLayout,
 * pageFrame, where the content view sits at index 0 beneath the loading and empty views. The
 * loading and empty views are created lazily and then only toggled by visibility. Subclasses
 * supply the content view, its setup and the load tasks, and receiveResult is the single place
 * where results arrive.
 */
package com.solladex.yuntu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;

/**
 * Page that loads its data through tasks. initBaseView builds the content at once when no load is
 * needed; otherwise it shows the loading view, runs loadingTask and builds the content when the
 * first result comes back (or shows the empty view, when isShowEmptyView says there is nothing to
 * show). Later results stop the loading and refresh the content with flushViewData.
 */
public abstract class HiLoadablePage extends HiBasePage implements IResultReceiver {

	protected View contentView;
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	protected BaseRecyclerViewAdapter baseAdapter;

	private Bundle bundle;
	/**
	 * Holds the content, loading and empty views stacked on each other. It is added in the
	 * constructor, so it fills the page before any of them exist.
	 */
	private final FrameLayout pageFrame;
	private View loadingView;
	private View emptyView;

	public HiLoadablePage(Context context) {
		super(context);
		pageFrame = new FrameLayout(context);
		addView(pageFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 是否需要执行加载任务 */
	protected abstract boolean isNeedLoadTask();

	/** 没有内容可显示时是否显示空页面 */
	protected abstract boolean isShowEmptyView();

	protected abstract View createContentView();

	/** 在contentView创建后初始化它 */
	protected abstract void initContentView();

	protected abstract void loadingTask();

	protected abstract void loadingMoreItemTask();

	/**
	 * Called by the owner after setBundle. When no load is needed the content is built at once,
	 * and later results only refresh it.
	 */
	public void initBaseView() {
		if (isNeedLoadTask()) {
			showLoadingView();
			loadingTask();
		} else {
			initContent();
		}
	}

	private void initContent() {
		contentView = createContentView();
		// Index 0 puts the content below any loading or empty view already added, so those stay on
		// top whenever they are made visible.
		pageFrame.addView(contentView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initContentView();
	}

	@Override
	public void receiveResult(ATaskMark taskMark, RemoteViews.ActionException e, Object resultObject) {
		hideLoadingView();
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
		// Once content exists, every later result just refreshes it, and the content is never
		// rebuilt.
		if (contentView != null) {
			flushViewData();
		} else if (isShowEmptyView()) {
			showEmptyView();
		} else {
			initContent();
		}
	}

	/**
	 * Does nothing until a subclass sets baseAdapter, for example in initContentView.
	 */
	@Override
	public void flushViewData() {
		if (baseAdapter != null) {
			baseAdapter.flushDatas();
		}
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * 新建一个加载中的视图
	 */
	public View getLoadingView() {
		LinearLayout view = new LinearLayout(getContext());
		view.setOrientation(VERTICAL);
		view.setGravity(Gravity.CENTER);
		view.addView(new ProgressBar(getContext()));
		TextView text = new TextView(getContext());
		text.setText("加载中...");
		view.addView(text);
		return view;
	}

	public void showLoadingView() {
		// Created once and reused. It is added on top of whatever pageFrame holds, so it covers
		// the content while visible.
		if (loadingView == null) {
			loadingView = getLoadingView();
			pageFrame.addView(loadingView);
		}
		loadingView.setVisibility(VISIBLE);
	}

	public void hideLoadingView() {
		if (loadingView != null) {
			loadingView.setVisibility(GONE);
		}
	}

	/**
	 * 空页面，点击后重新加载
	 */
	private void showEmptyView() {
		if (emptyView == null) {
			TextView text = new TextView(getContext());
			text.setGravity(Gravity.CENTER);
			text.setText("暂无内容，点击刷新");
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides itself before reloading so the loading view shows. If the reload again
					// finds nothing, showEmptyView makes it visible once more.
					emptyView.setVisibility(GONE);
					showLoadingView();
					loadingTask();
				}
			});
			emptyView = text;
			pageFrame.addView(emptyView);
		}
		emptyView.setVisibility(VISIBLE);
	}

	/**
	 * 所在界面暂停时调用
	 */
	public void onPause() {
	}
}
