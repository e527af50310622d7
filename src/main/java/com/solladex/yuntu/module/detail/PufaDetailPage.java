/*
 * Article list backed by the ArtsListCache entry for the shared ObtainArtsListTaskMark.
 * loadingTask resets the mark's paging and requests a page of 10. loadingMoreItemTask requests the
 * next 10 from the mark's start time. Each result reaches HiLoadablePage.receiveResult, which
 * refreshes the adapter from the cache. Swipe-to-refresh and scrolling near the end drive these
 * two calls.
 */
package com.solladex.yuntu.module.detail;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.ArtsListCache;
import com.solladex.bus.entity.Article;
import com.solladex.bus.taskmark.ObtainArtsListTaskMark;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.uiview.itemview.PhotoItemView;
import com.solladex.yuntu.util.Constants;

import java.util.List;

/**
 * 普法文章列表，分页加载
 */
public class PufaDetailPage extends HiLoadablePage implements SwipeRefreshLayout.OnRefreshListener {

	public PufaDetailPage(Context context) {
		super(context);
	}

	@Override
	protected boolean isNeedLoadTask() {
		// The cache decides: a non-empty cached list means the content can be shown at once
		// without loading.
		List<Article> articles = getDatasCacheByTaskMark();
		return articles == null || articles.size() <= 0;
	}

	@Override
	protected boolean isShowEmptyView() {
		// After a result, an empty cache still means load again, so the empty view is shown
		// instead of an empty list.
		return isNeedLoadTask();
	}

	@Override
	protected View createContentView() {
		// Inflated with no parent; HiLoadablePage adds it to its frame with match-parent params.
		return LayoutInflater.from(getContext()).inflate(R.layout.common_refresh_recycler, null);
	}

	@Override
	protected void initContentView() {
		mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.common_swipeRefreshLayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		baseAdapter = new ArticleListAdapter();
		recyclerView.setAdapter(baseAdapter);
	}

	@Override
	protected void loadingTask() {
		ObtainArtsListTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainArtsListTaskMark();
		// Any task still registered for this mark is cleared before its page info is reset.
		if (AsyncOperation.isTaskExist(taskMark)) {
			AsyncOperation.getTaskByMark(taskMark).clearAsysnTask(true);
		}
		taskMark.reinitPageInfo();
		loadingMoreItemTask();
	}

	@Override
	protected void loadingMoreItemTask() {
		ObtainArtsListTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainArtsListTaskMark();
		// At the end of the list no request is sent, so receiveResult will not run. The refresh
		// spinner is stopped here instead.
		if (taskMark.isEnd()) {
			mSwipeRefreshLayout.setRefreshing(false);
		} else {
			// 10 is the page size, and the mark's start time marks where the next page begins.
			HiManager.getBean(RemoteController.class).obtainArtsList(this, taskMark, taskMark.getStartTime(), 10);
		}
	}

	@Override
	public void onRefresh() {
		loadingTask();
	}

	private List<Article> getDatasCacheByTaskMark() {
		ObtainArtsListTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainArtsListTaskMark();
		return HiManager.getBean(ArtsListCache.class).getItemInfoList(taskMark);
	}

	private class ArticleListAdapter extends BaseRecyclerViewAdapter {

		/**
		 * Read when the adapter is created in initContentView, then replaced only by flushDatas.
		 */
		private List<Article> articles = getDatasCacheByTaskMark();

		@Override
		public int getItemCount() {
			return articles.size();
		}

		@Override
		public Article getItem(int position) {
			return articles.get(position);
		}

		@Override
		public void flushDatas() {
			articles = getDatasCacheByTaskMark();
			super.flushDatas();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			PhotoItemView itemView = new PhotoItemView(getContext());
			itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new RecyclerView.ViewHolder(itemView) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// 倒数第5条显示时加载下一页
			if (position == getItemCount() - Constants.PRE_LOAD_ITEM_REST_COUNT) {
				loadingMoreItemTask();
			}
			Article article = getItem(position);
			((PhotoItemView) holder.itemView).setData(article.getTitle(), article.getImgUrl());
		}
	}
}
