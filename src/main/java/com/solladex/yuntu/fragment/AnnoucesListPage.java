/*
 * Shows a channel news list in a swipe-to-refresh recycler view, with a banner and recommendation
 * header and a horizontal bar of five channel options above it. The list reads news for the
 * current channel_id from NewsListCache. loadingTask requests the first page through
 * RemoteController, and onBindViewHolder asks for further pages as the user nears the end. Tapping
 * a channel option changes channel_id and reloads, so every later cache lookup and request uses
 * the new id. flushViewData rebuilds the views and adapters, re-reads the cache and clears isFirst
 * so that later rebuilds skip the divider.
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
import android.widget.ImageView;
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
import com.solladex.bus.entity.SurveyOption;
import com.solladex.bus.taskmark.ObtainNewsListTaskMark;
import com.solladex.bus.taskmark.ObtainNewsPageItemTaskMark;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.custom.RecyclerView.ARecyclerViewAdapter;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.ui.custom.RecyclerView.DividerItemDecoration;
import com.solladex.ui.custom.RecyclerView.WrapContentLinearLayoutManager;
import com.solladex.ui.custom.banner.MBannerView;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.detail.NewsDetailFrame;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Constants;
import com.solladex.yuntu.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AnnoucesListPage extends HiLoadablePage implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Wraps baseAdapter together with the banner header view; flushViewData refreshes the list
     * through it.
     */
    CommonPhotoListAdapter listAdapter;
    /**
     * Kept as a field so the poster click listener can look up the clicked banner by position.
     */
    private List<Banner> mBanner;
    /**
     * Options for the horizontal top bar; filled once in initContentView and read by
     * TopListPageAdapter.
     */
    private List<SurveyOption> mData = null;

    /**
     * Channel whose cached news, banners, recommendations and task marks are used; starts at 100,
     * the id of the first top-bar option, and is replaced when an option is tapped.
     */
    int channel_id = 100;
    /**
     * True until the first flushViewData finishes; initContentView adds the list divider only
     * while it is set.
     */
    private boolean isFirst = true;

    public AnnoucesListPage(Context context) {
        super(context);
    }

    @Override
    protected boolean isNeedLoadTask() {
        /**
         * The list uses a cache: don't run loadingTask
         * if cached items exist.
         */
        List<News> mNews = getDatasCacheByTaskMark();
        // A null cache and an empty cache are treated alike: either one means a load is needed.
        return mNews == null || mNews.size() <= 0;
    }

    @Override
    protected boolean isShowEmptyView() {
        // The empty view is shown exactly when there is no cached news to display.
        return isNeedLoadTask();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(
                R.layout.common_refresh_recycler_annouce, null);
    }

    private List<News> getDatasCacheByTaskMark() {
        // Uses the news-list task mark for the current channel as the key into NewsListCache, so
        // changing channel_id changes which list is returned.
        ObtainNewsListTaskMark taskMark = HiManager.getBean(
                MTaskMarkManager.class).getObtainNewsListTaskMark(channel_id);
        return HiManager.getBean(NewsListCache.class)
                .getItemInfoList(taskMark);
    }

    @Override
    protected void initContentView() {
        // This guard keeps the five options from being added again when flushViewData re-runs this
        // method.
        if(mData==null||mData.size()==0) {
            mData = new ArrayList<SurveyOption>();

            addSurveryOption(R.drawable.ann_zhengfu, "政法综治", 100);
            addSurveryOption(R.drawable.ann_gongan, "人民公安", 101);
            addSurveryOption(R.drawable.ann_jiancha, "人民检察", 102);
            addSurveryOption(R.drawable.ann_fayuan, "人民法院", 103);
            addSurveryOption(R.drawable.ann_sifa, "司法行政", 104);
       }
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView
                .findViewById(R.id.common_swipeRefreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) contentView
                .findViewById(R.id.common_recycler);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        WrapContentLinearLayoutManager linearLayoutManager
                = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        baseAdapter = new BaseListPageAdapter();
        listAdapter = new CommonPhotoListAdapter(getContext(),
                linearLayoutManager, baseAdapter);
        // Only the first call adds the divider; flushViewData re-runs this method and then clears
        // isFirst, so rebuilds don't add another decoration.
        if (isFirst) {
            DividerItemDecoration decoration = new DividerItemDecoration(
                    getContext(), LinearLayoutManager.VERTICAL);
            mRecyclerView.addItemDecoration(decoration);
        }
        // add header view of listAdapter
        View headerView = initBannerView();
        // The header goes onto the listAdapter created just above, so each rebuild attaches one
        // banner header to a fresh adapter.
        listAdapter.addHeader(headerView);
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(listAdapter);

        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getContext());
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The top bar is looked up on the page itself rather than on contentView.
        RecyclerView topListView = (RecyclerView) findViewById(R.id.list_top_list);
        topListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        topListView.setLayoutManager(topLayoutManager);
        TopListPageAdapter topListAdapter = new TopListPageAdapter();
        topListView.setAdapter(topListAdapter);
    }


    @Override
    protected void loadingTask() {
        // An existing task for this channel's page-item mark is cleared and the mark's page info
        // reset, so a refresh starts again from the first page instead of continuing an earlier
        // request.
        ObtainNewsPageItemTaskMark taskMark = HiManager.getBean(
                MTaskMarkManager.class).getObtainNewsPageItemTaskMark(channel_id);
        if (AsyncOperation.isTaskExist(taskMark)) {
            AsyncOperation.getTaskByMark(taskMark).clearAsysnTask(true);
        }
        taskMark.reinitPageInfo();
        loadDatasTask();
    }

    protected View initBannerView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_world_banner, null);
        MBannerView bannerView = (MBannerView) view.findViewById(R.id.world_banner_view);
        final LinearLayout recommendLayout = (LinearLayout) view
                .findViewById(R.id.layout_image);

        // Banners come from InfoCache keyed by channel_id; with none cached, the banner view is
        // left as inflated, without banners or a click listener.
        mBanner = HiManager.getBean(InfoCache.class).getBannerMap()
                .get(channel_id);
        if (mBanner != null && mBanner.size() > 0) {
            bannerView.setBanners(mBanner);
            bannerView.initView();
            bannerView
                    .setOnPosterClickListener(new MBannerView.IPosterClickListener() {
                        @Override
                        public void setOnPosterClick(int postion) {
                            onBannerClick(mBanner.get(postion));
                        }

                    });
        }

        final List<Recommend> recommends = HiManager.getBean(InfoCache.class)
                .getRecommendMap().get(channel_id);
        // The recommendation block is made visible and wired up only when at least one
        // recommendation is cached for the channel.
        if (recommends != null && recommends.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // Tapping anywhere in the block opens the first recommendation's news, whichever image
            // was touched.
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("news_detail_id", recommends
                            .get(0).getNewsId());
                    ActivityUtil.launchActivity(getContext(),
                            NewsDetailFrame.class, bundle);
                }
            });
            HiImageView imageView0 = (HiImageView) view
                    .findViewById(R.id.item_image_0);
            imageView0.setVisibility(View.VISIBLE);
            imageView0.asyncLoadImage(UUtil.getRecommendsImage(recommends.get(0).getImage()));
            // One image is shown per recommendation, up to three: with two recommendations,
            // item_image_0 and item_image_1 are loaded and item_image_2 is left untouched, and any
            // recommendations beyond the third are ignored.
            if (recommends.size() > 1) {
                HiImageView imageView1 = (HiImageView) view
                        .findViewById(R.id.item_image_1);
                imageView1.setVisibility(View.VISIBLE);
                imageView1.asyncLoadImage(UUtil.getRecommendsImage(recommends.get(1).getImage()));
                if (recommends.size() > 2) {
                    HiImageView imageView2 = (HiImageView) view
                            .findViewById(R.id.item_image_2);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.asyncLoadImage(UUtil.getRecommendsImage(recommends.get(2).getImage()));
                }
            }
        }
        return view;
    }

    /**
     * Opens NewsDetailFrame with the banner's news id under "news_detail_id", the same key the
     * list rows and recommendations use; subclasses may override it to change banner click
     * handling.
     */
    protected void onBannerClick(Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("news_detail_id", banner.getNewsId());
        ActivityUtil.launchActivity(getContext(), NewsDetailFrame.class,
                bundle);
    }

    @Override
    protected void loadingMoreItemTask() {
        loadMoreDatasTask();
    }

    private void loadMoreDatasTask() {
        // Further pages use the news-list task mark, the same mark that keys the cache read by the
        // adapter, and ask for 10 items starting at the mark's start time.
        ObtainNewsListTaskMark taskMark = HiManager.getBean(
                MTaskMarkManager.class).getObtainNewsListTaskMark(channel_id);
        // When the mark reports no more data, the refresh spinner is stopped and no request is
        // sent.
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            HiManager
                    .getBean(RemoteController.class).obtainNewsListItem(this,
                    taskMark, channel_id, taskMark.getStartTime(), 10);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads from the first page, just like the initial load.
        loadingTask();
    }

    private void loadDatasTask() {
        // The first page goes through the page-item mark and obtainNewsPageItem with a count of
        // 10; as with loading more, the spinner is stopped instead of sending a request when the
        // mark is at its end.
        ObtainNewsPageItemTaskMark taskMark = HiManager.getBean(
                MTaskMarkManager.class).getObtainNewsPageItemTaskMark(channel_id);
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            HiManager
                    .getBean(RemoteController.class).obtainNewsPageItem(this,
                    taskMark, channel_id, 10);
        }
    }

    @Override
    public void flushViewData() {
        // Rebuilds the whole content view first, so the new adapters read the cache, and then asks
        // listAdapter to re-read its data as well.
        initContentView();
        if (listAdapter != null) listAdapter.flushDatas();
        isFirst = false;
    }

    public void showPhotoHoder(final News newsItem, final CommonHolder holder) {
        holder.mItemTitle.setText(newsItem.getRecord().getTitle());

        // The comment count is shown followed by a fixed suffix label.
        holder.mItemTie.setText(newsItem.getRecord().getCommentNum() + " 跟帖");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // List rows open details by the item's uuid, whereas banners and recommendations
                // pass getNewsId.
                bundle.putString("news_detail_id",
                        newsItem.getUuid());
                ActivityUtil.launchActivity(getContext(),
                        NewsDetailFrame.class, bundle);
            }
        });
    }

    /**
     * Only forwards the layout manager and inner adapter to ARecyclerViewAdapter; initContentView
     * gives it the header view.
     */
    public class CommonPhotoListAdapter extends ARecyclerViewAdapter {
        public CommonPhotoListAdapter(Context context,
                                      RecyclerView.LayoutManager mLayoutManager,
                                      BaseRecyclerViewAdapter adapter) {
            super(context, mLayoutManager, adapter);
        }
    }

    /**
     * Holder for one news row; in its constructor ButterKnife fills the two text views from the
     * inflated item_new layout.
     */
    public class CommonHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView mItemTitle;
        @Bind(R.id.item_tie)
        TextView mItemTie;

        public CommonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for one top-bar option, bound the same way from the item_annce layout.
     */
    public class TopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.survey_image)
        ImageView mSurveyImage;
        @Bind(R.id.survey_text)
        TextView mSurveyText;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * News rows for the current channel. The list is read from the cache when the adapter is
     * created and again on each flushDatas, so it doesn't follow the cache between those calls.
     */
    private class BaseListPageAdapter extends BaseRecyclerViewAdapter {
        List<News> mNewses = getDatasCacheByTaskMark();

        @Override
        public int getItemCount() {
            return mNewses.size();
        }

        @Override
        public News getItem(int position) {
            return mNewses.get(position);
        }

        @Override
        public void flushDatas() {
            // Re-reading before super.flushDatas lets the base class's refresh see the new list.
            mNewses = getDatasCacheByTaskMark();
            super.flushDatas();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View contentView = LayoutInflater.from(AnnoucesListPage.this.getContext()).inflate(
                    R.layout.item_new, parent, false);
            return new CommonHolder(contentView);
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder viewHolder, int position) {
            // start loading the next page shortly before the end of the list
            if (position == (getItemCount() - Constants.PRE_LOAD_ITEM_REST_COUNT)) {
                // Only the exact position size minus PRE_LOAD_ITEM_REST_COUNT triggers this, so it
                // fires each time that one row is bound; with fewer items than the rest count the
                // position never matches, and no further page is requested from here.
                loadingMoreItemTask();
            }
            News item = getItem(position);
            // A null item shows a debug toast and leaves the holder showing whatever it last held.
            if (item != null) {
                showPhotoHoder(item, (CommonHolder) viewHolder);
            } else {
                Util.showDebugToast("empty_data");
            }
        }
    }


    /**
     * Top-bar options from mData, a list that stays fixed after initContentView fills it.
     */
    private class TopListPageAdapter extends BaseRecyclerViewAdapter {
        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public SurveyOption getItem(int position) {
            return mData.get(position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View contentView = LayoutInflater.from(AnnoucesListPage.this.getContext()).inflate(
                    R.layout.item_annce, parent, false);
            return new TopHolder(contentView);
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder viewHolder, int position) {

            final SurveyOption option = getItem(position);
            // The cast holds because onCreateViewHolder always returns a TopHolder.
            TopHolder topHolder = (TopHolder) viewHolder;

            if (option != null) {
                topHolder.mSurveyImage.setImageResource(
                        option.getImage());

                topHolder.mSurveyText.setText(option.getTitle());
                topHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // switch to the selected channel and reload
                        channel_id=option.getId();
                        // Only channel_id changes here and the top bar itself is not rebound;
                        // loadingTask then clears any running first-page task and requests the
                        // first page for the new channel.
                        loadingTask();
                    }
                });
            } else {
                Util.showDebugToast("empty_data");
            }
        }
    }


    /**
     * Appends one option with a drawable, a label and the channel id that tapping it switches to.
     */
    private void addSurveryOption(int image, String title,int id) {
        SurveyOption option = new SurveyOption();
        option.setImage(image);
        option.setTitle(title);
        option.setId(id);
        mData.add(option);
    }


}
