/*
 * Shows one channel's news as an endless vertical list under a header that holds a banner carousel
 * and up to three recommendation images. The channel id and text come from the page bundle, and
 * the list reads its items from NewsListCache, keyed by the channel's list task mark. A first load
 * or a pull-to-refresh resets the channel's page-item task mark and asks the remote controller for
 * 10 items. Scrolling near the end asks for 10 more, starting from the list mark's start time.
 * flushViewData reloads the adapter's list from the cache, and tapping an item, banner or
 * recommendation opens NewsDetailFrame with a news id.
 */
package com.solladex.yuntu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.entity.Banner;
import com.solladex.bus.entity.News;
import com.solladex.bus.entity.Recommend;
import com.solladex.bus.taskmark.ObtainNewsListTaskMark;
import com.solladex.bus.taskmark.ObtainNewsPageItemTaskMark;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.custom.RecyclerView.ARecyclerViewAdapter;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.ui.custom.RecyclerView.WrapContentLinearLayoutManager;
import com.solladex.ui.custom.banner.InterceptorFrameLayout;
import com.solladex.ui.custom.banner.MBannerView;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.detail.NewsDetailFrame;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Constants;
import com.solladex.yuntu.util.Util;

import java.util.List;

/**
 * 新闻列表页
 * Class Note:无限加载
 */
public class NewsListPage extends HiLoadablePage implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Outer adapter that wraps the item adapter and carries the header; it is null until
     * initContentView runs, hence the guard in flushViewData.
     */
    protected CommonPhotoListAdapter listAdapter;//新闻列表的Adapter

    /**
     * Banners for this channel, held in a field so the click listener can index into the list by
     * the clicked position.
     */
    private List<Banner> mBanner;//轮播图

    String text;
    /**
     * Assigned only in isNeedLoadTask and holds 0 until then; every task mark, cache lookup and
     * banner lookup in this page is keyed by it.
     */
    int channel_id;

    public NewsListPage(Context context) {
        super(context);
    }

    /**
     * Reads text and id from the bundle, defaulting to an empty string and 0 when there is no
     * bundle. It asks for a load only when the cached list is null or empty: a cache of 0 items
     * returns true, one of 15 returns false.
     */
    @Override
    protected boolean isNeedLoadTask() {
        text = getBundle() != null ? getBundle().getString("text") : "";
        channel_id = getBundle() != null ? getBundle().getInt("id", 0) : 0;
        //有缓存的情况下不需要自动加载
        List<News> mNews = getDatasCacheByTaskMark();
        return mNews == null || mNews.size() <= 0;
    }

    /**
     * Shows the empty view in exactly the cases where a load is needed, so each call re-reads the
     * bundle and the cache.
     */
    @Override
    protected boolean isShowEmptyView() {
        return isNeedLoadTask();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_refresh_recycler_banner, null);
    }

    @Override
    protected void initContentView() {
        // The swipe layout goes into the inherited field so the load methods can stop its spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.common_swipeRefreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Lets the RecyclerView itself take focus before any of its rows.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        BaseListPageAdapter mAdapter = new BaseListPageAdapter();
        // The outer adapter gets both the layout manager and the item adapter, so a header can sit
        // above the news rows.
        listAdapter = new CommonPhotoListAdapter(getContext(), linearLayoutManager, mAdapter);
        // 添加一个头视图
        View headerView = initBannerView();
        // The header is built only here, so banners and recommendations reflect the cache when the
        // content view is set up; flushDatas does not rebuild it.
        listAdapter.addHeader(headerView);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(listAdapter);
        InterceptorFrameLayout layout = (InterceptorFrameLayout) findViewById(R.id.interceptorFrameLayout);
        // Registers the header with the enclosing InterceptorFrameLayout, which is looked up on
        // the page rather than on contentView.
        layout.addInterceptorView(headerView, 16);
    }

    /**
     * Starts over: it drops any running page-item task for this channel, resets that mark's
     * paging, then requests the first page.
     */
    @Override
    protected void loadingTask() {
        //清除每一次分类新闻的分页信息，每次都是刷新的时候都要先清空下
        ObtainNewsPageItemTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainNewsPageItemTaskMark(channel_id);
        // The running task is cleared before the reset, so a request already under way is dropped
        // before paging restarts.
        if (AsyncOperation.isTaskExist(taskMark)) {
            AsyncOperation.getTaskByMark(taskMark).clearAsysnTask(true);
        }
        taskMark.reinitPageInfo();
        loadDatasTask();
    }

    private void loadDatasTask() {
        ObtainNewsPageItemTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainNewsPageItemTaskMark(channel_id);
        // An exhausted mark leaves nothing to fetch, so only the refresh spinner is stopped.
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Requests 10 items for the channel, passing this page along with the mark.
            HiManager.getBean(RemoteController.class).obtainNewsPageItem(this, taskMark, channel_id, 10);
        }
    }

    @Override
    protected void loadingMoreItemTask() {

        loadMoreDatasTask();
    }

    private void loadMoreDatasTask() {
        // Loading more uses the list task mark, not the page-item mark that loadingTask resets,
        // and continues from that mark's start time.
        ObtainNewsListTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainNewsListTaskMark(channel_id);
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            HiManager.getBean(RemoteController.class).obtainNewsListItem(this, taskMark, channel_id, taskMark.getStartTime(), 10);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the same path as a first load.
        loadingTask();
    }


    /**
     * 根据任务情况获取对应的数据
     *
     * @return
     */
    private List<News> getDatasCacheByTaskMark() {
        // Looks the list up in NewsListCache by the channel's list task mark; the result may be
        // null, which callers treat as empty.
        ObtainNewsListTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainNewsListTaskMark(channel_id);
        return HiManager.getBean(NewsListCache.class).getItemInfoList(taskMark);
    }

    protected View initBannerView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_world_banner, null);
        MBannerView bannerView = (MBannerView) view.findViewById(R.id.world_banner_view);
        LinearLayout recommendLayout = (LinearLayout) view.findViewById(R.id.layout_image);
        // Banners and recommendations come from InfoCache maps keyed by channel id. A missing key
        // gives null and leaves that part of the header unconfigured.
        mBanner = HiManager.getBean(InfoCache.class).getBannerMap().get(channel_id);
        if (mBanner != null && mBanner.size() > 0) {
            bannerView.setBanners(mBanner);
            bannerView.initView();
            bannerView.setOnPosterClickListener(new MBannerView.IPosterClickListener() {
                @Override
                public void setOnPosterClick(int postion) {
                    // postion is the clicked banner's index into mBanner.
                    onBannerClick(mBanner.get(postion));
                }
            });
        }
        final List<Recommend> recommends = HiManager.getBean(InfoCache.class).getRecommendMap().get(channel_id);
        if (recommends != null && recommends.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // A click on the recommendation strip opens the first recommendation's news.
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("news_detail_id", recommends.get(0).getNewsId());
                    ActivityUtil.launchActivity(getContext(), NewsDetailFrame.class, bundle);
                }
            });

            HiImageView imageView0 = (HiImageView) view.findViewById(R.id.item_image_0);
            imageView0.setVisibility(View.VISIBLE);
            imageView0.asyncLoadImage(UUtil.getRecommendsImage(recommends.get(0).getImage()));
            // The nested checks show one image per recommendation, up to three. One item shows
            // image 0, two show images 0 and 1, and three or more show images 0 to 2; any further
            // items are ignored.
            if (recommends.size() > 1) {
                HiImageView imageView1 = (HiImageView) view.findViewById(R.id.item_image_1);
                imageView1.setVisibility(View.VISIBLE);
                imageView1.asyncLoadImage(UUtil.getRecommendsImage(recommends.get(1).getImage()));
                if (recommends.size() > 2) {
                    HiImageView imageView2 = (HiImageView) view.findViewById(R.id.item_image_2);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.asyncLoadImage(UUtil.getRecommendsImage(recommends.get(2).getImage()));
                }
            }
        }
        return view;
    }

    /**
     * Opens the detail screen with the banner's news id, under the same extra key that list items
     * and recommendations use.
     */
    protected void onBannerClick(Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("news_detail_id", banner.getNewsId());
        ActivityUtil.launchActivity(getContext(), NewsDetailFrame.class, bundle);
    }


    @Override
    public void flushViewData() {
        // Null-guarded because listAdapter only exists after initContentView.
        if (listAdapter != null) listAdapter.flushDatas();
    }

    /**
     * 绑定新闻条目的视图
     *
     * @param holder
     */
    public void showPhotoHoder(final News newsItem, CommonHolder holder) {
        // Fills a row with the title and the comment count, so a count of 12 shows "12 跟帖". A tap
        // opens the detail screen keyed by the item's uuid, whereas banners and recommendations
        // pass getNewsId.
        holder.mItemTitle.setText(newsItem.getRecord().getTitle());
        holder.mItemTie.setText(newsItem.getRecord().getCommentNum() + " 跟帖");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("news_detail_id", newsItem.getUuid());
                ActivityUtil.launchActivity(getContext(), NewsDetailFrame.class, bundle);
            }
        });
    }


    /**
     * 新闻列表展示的滚动视图
     */
    public class CommonPhotoListAdapter extends ARecyclerViewAdapter {
        public CommonPhotoListAdapter(Context context, RecyclerView.LayoutManager mLayoutManager, BaseRecyclerViewAdapter adapter) {
            super(context, mLayoutManager, adapter);
        }
    }

    /**
     * 列表的数据适配
     */
    private class BaseListPageAdapter extends BaseRecyclerViewAdapter {

        /**
         * Snapshot of the cached list, taken when the adapter is built and replaced on each
         * flushDatas; it may be null.
         */
        List<News> mNewses;

        {
            mNewses = getDatasCacheByTaskMark();
        }

        @Override
        public int getItemCount() {
            return mNewses == null ? 0 : mNewses.size();
        }

        @Override
        public News getItem(int position) {
            return mNewses.get(position);
        }

        @Override
        public void flushDatas() {
            // Re-reads the cache before the base refresh, so the base sees the new list and count.
            mNewses = getDatasCacheByTaskMark();
            super.flushDatas();

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_new, parent, false);
            return new CommonHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // Triggers a load-more when binding the row that sits PRE_LOAD_ITEM_REST_COUNT from
            // the end; with 20 items, that is position 20 minus that constant. Because this is an
            // equality test, binding that row again, such as when scrolling back, fires the
            // request again.
            if (position == getItemCount() - Constants.PRE_LOAD_ITEM_REST_COUNT) {
                loadingMoreItemTask();
            }
            News item = getItem(position);
            if (item != null) {
                showPhotoHoder(item, (CommonHolder) viewHolder);
            } else {
                // A null entry only raises a debug toast and leaves the holder showing whatever it
                // showed before.
                Util.showDebugToast("empty_data");
            }
        }
    }

    public class CommonHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView mItemTitle;
        @Bind(R.id.item_tie)
        TextView mItemTie;

        public CommonHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the two fields through the generated binder, which assigns them
            // directly, so they stay package-visible.
            ButterKnife.bind(this, itemView);
        }
    }
}
