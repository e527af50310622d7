/*
 * Shows a pull-to-refresh, paged list of live videos, read from a shared video list cache under
 * one task mark handed out by the task mark manager. The loadable base page asks isNeedLoadTask
 * whether to fetch. loadingTask cancels and restarts the paging, while loadDatasTask requests the
 * next ten items unless the mark says the list has ended. BaseListPageAdapter holds the cached
 * list and asks for more rows when a row near the end binds. CommonPhotoListAdapter wraps it to
 * add a title header, and flushViewData makes the adapters reread the cache.
 */
package com.solladex.yuntu.module.detail;

import android.content.Context;
import android.content.Intent;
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
import com.solladex.base.util.StringUtil;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.VideotListCache;
import com.solladex.bus.entity.VideoModle;
import com.solladex.bus.taskmark.ObtainVideoListTaskMark;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.custom.RecyclerView.ARecyclerViewAdapter;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Constants;

import java.util.List;

public class LivesListPage extends HiLoadablePage implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set again from the task mark manager before each use, so it holds the manager's current
     * video list mark.
     */
    ObtainVideoListTaskMark taskMark;
    CommonPhotoListAdapter listAdapter;

    public LivesListPage(Context context) {
        super(context);
    }

    @Override
    protected boolean isNeedLoadTask() {
        // A fetch is needed only when the cache has no rows for the mark, either because it
        // returned null or because the list is empty.
        List<VideoModle> videoModles = getDatasCacheByTaskMark();
        return videoModles == null || videoModles.size() <= 0;
    }

    /**
     * As a side effect this also refreshes the taskMark field, then returns whatever list the
     * cache keeps for that mark, which may be null.
     */
    private List<VideoModle> getDatasCacheByTaskMark() {
        taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainVideoListTaskMark();
        return HiManager.getBean(VideotListCache.class).getItemInfoList(taskMark);
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_refresh_recycler, null);
    }

    @Override
    protected void initContentView() {
        // mSwipeRefreshLayout, contentView and baseAdapter come from the base page; contentView
        // holds the common refresh layout whose ids are looked up here.
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.common_swipeRefreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The base adapter is built first because the wrapping adapter takes it in its
        // constructor, and the header is added before the wrapper is set on the RecyclerView.
        baseAdapter = new BaseListPageAdapter();
        listAdapter = new CommonPhotoListAdapter(getContext(), linearLayoutManager, baseAdapter);
        // Lets the RecyclerView itself take focus before any of its rows.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        listAdapter.addHeader(initTopView());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setBackground(getResources().getDrawable(R.color.bg_gray));
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void loadingTask() {
        taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainVideoListTaskMark();
        // Cancels any task already running under this mark, then resets the mark's paging so the
        // next request starts over instead of continuing from the last start time.
        if (AsyncOperation.isTaskExist(taskMark)) {
            AsyncOperation.getTaskByMark(taskMark).clearAsysnTask(true);
        }
        taskMark.reinitPageInfo();
        loadDatasTask();
    }



    private View initTopView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_top_view,null);
        ((TextView) view.findViewById(R.id.list_top_title)).setText("视频直播");
        return view;
    }

    private void loadDatasTask() {
        taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainVideoListTaskMark();
        // Once the mark reports the end of the list nothing more is requested; only the refresh
        // spinner is stopped.
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Asks for ten more items, paging by the start time the mark keeps rather than by an
            // index; this page is passed along with the mark.
            HiManager.getBean(RemoteController.class).obtainVideoList(this, taskMark, taskMark.getStartTime(), 10);
        }
    }


    @Override
    public void flushViewData() {
        super.flushViewData();
        // The wrapping adapter is refreshed only once initContentView has created it.
        if (listAdapter != null)
            listAdapter.flushDatas();
    }

    @Override
    protected void loadingMoreItemTask() {
        // Loading more sends the same request as a normal load, without the cancel and paging
        // reset that loadingTask does first.
        loadDatasTask();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts the paging through loadingTask.
        loadingTask();
    }

    /**
     * Wrapper around BaseListPageAdapter, used so that a header view can sit above its rows.
     */
    public class CommonPhotoListAdapter extends ARecyclerViewAdapter {


        public CommonPhotoListAdapter(Context context, RecyclerView.LayoutManager mLayoutManager, BaseRecyclerViewAdapter adapter) {
            super(context, mLayoutManager, adapter);
        }


    }


    private class BaseListPageAdapter extends BaseRecyclerViewAdapter {

        /**
         * Read once when the adapter is constructed and again on each flushDatas, so rows added to
         * the cache appear only after a flush.
         */
        List<VideoModle> videoModles = getDatasCacheByTaskMark();

        public int getItemCount() {
            return videoModles.size();
        }

        public VideoModle getItem(int position) {
            return videoModles.get(position);
        }

        public void flushDatas() {
            // Runs the base flush before rereading the cache list.
            super.flushDatas();
            videoModles = getDatasCacheByTaskMark();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_video, parent, false);
            return new CommonHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // 倒数第5条显示时加载下一页
            if (position == getItemCount() - Constants.PRE_LOAD_ITEM_REST_COUNT) {
                // The check is an exact match, so it fires as that one row binds. With 20 items
                // and a rest count of 5 it fires at position 15, which fetches the next page
                // before the user reaches the end.
                loadingMoreItemTask();
            }
            final VideoModle videoModle = getItem(position);
            CommonHolder holder = (CommonHolder) viewHolder;
            if (videoModle != null) {
                holder.mVideoTitle.setText(videoModle.getRecord().getTitle());
                holder.mVideoTie.setText("" + videoModle.getRecord().getCommentNum());
                holder.mVideoDetail.setText(videoModle.getDetails());
                holder.mVideoImg.asyncLoadImage(UUtil.getLiveImage(videoModle.getUuid()));
                // The duration is formatted by StringUtil.timetempToDate, then shown after a fixed
                // label.
                String time = StringUtil.timetempToDate(videoModle.getDuration());
                holder.mVideoTime.setText("时长：" + time);
                // Listeners are set again on every bind and capture this position's videoModle, so
                // a recycled holder acts on the item it now shows.
                holder.mTieLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the comment list for this record, passing its id under the key
                        // record_id.
                        Bundle bundle = new Bundle();
                        bundle.putString("record_id", videoModle.getRecordId());
                        ActivityUtil.launchActivity(getContext(), CommentListFrame.class,bundle);
                    }
                });
                holder.mVideoShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the title as plain text; the live URL built from the uuid is
                        // passed to createChooser as the chooser's title.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, videoModle.getRecord().getTitle());
                        sendIntent.setType("text/plain");
                        getContext().startActivity(Intent.createChooser(sendIntent, UUtil.getLiveUrl(videoModle.getUuid())));

                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays the stream in VideoPlayActivity, passing the title as filename and
                        // the live URL from the uuid as playUrl.
                        Bundle bundle = new Bundle();
                        bundle.putString("filename", videoModle.getRecord().getTitle());
                        bundle.putString("playUrl", UUtil.getLiveUrl(videoModle.getUuid()));
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(getContext(), VideoPlayActivity.class);
                        getContext().startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields from
     * the row layout, which must contain every bound id.
     */
    public class CommonHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.video_img)
        HiImageView mVideoImg;
        @Bind(R.id.video_title)
        TextView mVideoTitle;
        @Bind(R.id.video_time)
        TextView mVideoTime;
        @Bind(R.id.video_detail)
        TextView mVideoDetail;
        @Bind(R.id.video_tie)
        TextView mVideoTie;
        @Bind(R.id.video_tie_layout)
        LinearLayout mTieLinearLayout;
        @Bind(R.id.video_share)
        ImageView mVideoShare;
        @Bind(R.id.video_show)
        TextView mVideShow;

        public CommonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
