/*
 * Shows a paged, pull-to-refresh list of comments read from a shared cache. Every path uses the
 * one ObtainUserCommentTaskMark held by MTaskMarkManager. Requests ask RemoteController for ten
 * comments from the mark's start time, with this page as callback. Comments are read back from
 * CommentItemCache under that mark, and flushViewData makes the adapter re-read them. A refresh
 * cancels any running request for the mark and reinitialises its paging first, while binding a row
 * near the end fetches the next page.
 */
package com.solladex.yuntu.module.user;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.StringUtil;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.User;
import com.solladex.bus.taskmark.ObtainUserCommentTaskMark;
import com.solladex.ui.custom.CircleImageView;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.util.Constants;
import com.solladex.yuntu.util.Util;

import java.util.List;

public class CommentUserListPage extends HiLoadablePage implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initContentView, so it stays null until the content view exists; flushViewData
     * checks for that.
     */
    private CommentListAdpter commentAdapter;

    public CommentUserListPage(Context context) {
        super(context);
    }

    /**
     * A load is needed only while the cache holds nothing for the shared mark, either no list or
     * an empty one.
     */
    @Override
    protected boolean isNeedLoadTask() {
        List<Comment> comments = getCommentsList();
        return comments == null || comments.size() <= 0;
    }

    /**
     * Same test as isNeedLoadTask, so the empty view shows exactly when nothing is cached.
     */
    @Override
    protected boolean isShowEmptyView() {
        return isNeedLoadTask();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_refresh_recycler, null);
    }

    /**
     * Wires the refresh layout to onRefresh and attaches a vertical list; the adapter picks up
     * whatever the cache already holds at this point.
     */
    @Override
    protected void initContentView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.common_swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        RecyclerView commentList = (RecyclerView) contentView.findViewById(R.id.common_recycler);
        commentAdapter = new CommentListAdpter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        commentList.setLayoutManager(linearLayoutManager);
        commentList.setAdapter(commentAdapter);
    }

    /**
     * Restarts from the first page: a request still running under the shared mark is cancelled,
     * then the mark's page info is reinitialised before the new request reads it.
     */
    @Override
    protected void loadingTask() {
        ObtainUserCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainUserCommentTaskMark();
        if (AsyncOperation.isTaskExist(taskMark)) {
            AsyncOperation.getTaskByMark(taskMark).clearAsysnTask(true);
        }
        taskMark.reinitPageInfo();
        loadingMoreCommentTask();
    }

    /**
     * Skips the cancel and reset, so it continues from wherever the shared mark's paging stands.
     */
    @Override
    protected void loadingMoreItemTask() {
        loadingMoreCommentTask();
    }

    @Override
    public void flushViewData() {
        super.flushViewData();
        if (commentAdapter != null) {
            commentAdapter.flushDatas();
        }

    }

    @Override
    public void onRefresh() {
        loadingTask();
    }

    /**
     * Shared by first-page and next-page loads. When the mark reports its end, no request is sent
     * and the refresh spinner is stopped here instead.
     */
    private void loadingMoreCommentTask() {
        ObtainUserCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainUserCommentTaskMark();
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        HiManager.getBean(RemoteController.class).obtainUserCommentList(this, taskMark, taskMark.getStartTime(), 10);
    }

    /**
     * May return null; callers treat that like an empty list.
     */
    private List<Comment> getCommentsList() {
        ObtainUserCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainUserCommentTaskMark();
        return HiManager.getBean(CommentItemCache.class).getItemInfoList(taskMark);
    }

    /**
     * Holds its own reference to the cached list, updated only in flushDatas, so new cache
     * contents appear only after flushViewData.
     */
    private class CommentListAdpter extends BaseRecyclerViewAdapter {

        private List<Comment> comments;

        public CommentListAdpter() {
            comments = getCommentsList();
        }

        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

        /**
         * The list is re-read before the base flushDatas runs so the base refresh sees the new
         * item count.
         */
        @Override
        public void flushDatas() {
            comments = getCommentsList();
            super.flushDatas();
        }

        @Override
        public Object getItem(int position) {
            return comments == null ? null : comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_listitem, parent, false);
            return new CommentHolder(convertView);
        }

        /**
         * Binds one row and may trigger the next page. With 30 items and a rest count of 5, the
         * load starts when position 25 is bound; it fires again whenever that position is rebound,
         * and loadingMoreCommentTask returns early once the mark is at its end.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Prefetch the next page shortly before the end of the list is reached
            if (position == getItemCount() - Constants.PRE_LOAD_ITEM_REST_COUNT) {
                loadingMoreItemTask();
                HiLog.info("CommentHolder loadMore");
            }
            CommentHolder viewHolder = (CommentHolder) holder;
            Comment comment = (Comment) getItem(position);

            // Null when no user is cached; used below to choose whether a recipient link points to
            // the own profile or to another user.
            User user = HiManager.getBean(InfoCache.class).getUserInfo();
            String myUuid = user == null ? null : user.getUuid();
            // The placeholder is set before the async load so a recycled row does not keep the
            // previous comment's avatar while the new one loads.
            viewHolder.userAvatar.setImageResource(R.drawable.title_bar_avatar_white);
            viewHolder.userAvatar.asyncLoadCircleImage(UUtil.getMediumHeaderImageUrl(comment.getCreater().getUuid(), comment.getCreater().getHeaderImg()));
            viewHolder.userName.setText(comment.getCreater().getNickName());
            viewHolder.userTime.setText(StringUtil.getDateDescFormat(getContext(), comment.getCreateTime(), System.currentTimeMillis()));

            String commentContent = null;
            // A reply to another comment links to the recipient's profile; one with no recipient
            // shows as plain text
            if (!comment.getUuid().equals(comment.getNodeId()) && comment.getNodeId() != null && comment.getRecepter() != null) {
                // Both branches build the same link and differ only in what is compared with the
                // current user's uuid: the recipient object's uuid here, getRecepterId() below.
                if (comment.getRecepter() != null && comment.getRecepter().getNickName() == null && comment.getCreater().getNickName() != null) {
                    commentContent = "回复 <a href='yuntu://com.solladex.supermama.pho/"
                            + (comment.getRecepter().getUuid().equals(myUuid) ? "person" : "other")
                            + "?uid=" + htmlText(comment.getRecepter().getUuid()) + "'>" + htmlText(comment.getRecepter().getNickName()) + "</a>：" + htmlText(comment.getContent());
                } else {
                    commentContent = "回复 <a href='yuntu://com.solladex.supermama.pho/"
                            + (comment.getRecepterId().equals(myUuid) ? "person" : "other")
                            + "?uid=" + htmlText(comment.getRecepter().getUuid()) + "'>" + htmlText(comment.getRecepter().getNickName()) + "</a>：" + htmlText(comment.getContent());
                }
            } else {
                commentContent = htmlText(comment.getContent());
            }
            // All user text was passed through htmlText, so characters such as < or & in names or
            // content show as text, and only the reply link is markup for Util.htmlFormat.
            viewHolder.userContent.setText(Util.htmlFormat(commentContent, getContext()));
        }

        private String htmlText(String text) {
            return text == null ? null : TextUtils.htmlEncode(text);
        }
    }

    /**
     * ButterKnife fills the four view fields in the constructor, so they are usable as soon as the
     * holder exists.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.detail_comment_list_avatar)
        CircleImageView userAvatar;

        @Bind(R.id.detail_comment_list_name)
        TextView userName;

        @Bind(R.id.detail_comment_list_content)
        TextView userContent;

        @Bind(R.id.detail_comment_list_time)
        TextView userTime;


        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
