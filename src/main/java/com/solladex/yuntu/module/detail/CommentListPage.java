/*
 * Shows the comments of one record in a pull-to-refresh list and lets the user post, reply to or
 * delete comments. The list is read from a comment cache keyed by the record's comment task mark.
 * Loading asks the remote controller for pages of ten, starting at the mark's start time, until
 * the mark reports its end. Sending validates the text, builds a comment (a reply when a row was
 * tapped earlier) and uploads it. Page messages 5004 and 5005 then make the adapter reread the
 * cache.
 */
package com.solladex.yuntu.module.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.solladex.bus.taskmark.ObtainPhotoCommentTaskMark;
import com.solladex.bus.taskmark.UploadPhotoCommentTaskMark;
import com.solladex.ui.custom.CircleImageView;
import com.solladex.ui.custom.DynamicButton;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Constants;
import com.solladex.yuntu.util.Util;

import java.util.List;
import java.util.UUID;

public class CommentListPage extends HiLoadablePage implements SwipeRefreshLayout.OnRefreshListener, DynamicButton.OnSendClickListener {

    private RecyclerView commentList;
    /**
     * Key for every task mark this page uses; each lookup asks the task mark manager for the mark
     * of this id.
     */
    private String recordId;

    public CommentListPage(Context context, String recordId) {
        super(context);
        this.recordId = recordId;
    }

    /**
     * Loads only when the cached list for this record is null or empty, so cached comments are
     * shown as they are.
     */
    @Override
    protected boolean isNeedLoadTask() {
        List<Comment> comments = getCommentsList();
        return comments == null || comments.size() <= 0;
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_detail_view, null);
    }

    @Override
    protected void initContentView() {

        // mSwipeRefreshLayout and baseAdapter are fields of the base page, set here so that
        // refresh, load-more and the message handler can use them.
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.common_swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        commentList = (RecyclerView) contentView.findViewById(R.id.common_card_comment_list);
        // The adapter reads the cache once when it is constructed; later changes reach it only
        // through flushDatas.
        baseAdapter = new CommentListAdpter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        commentList.setLayoutManager(linearLayoutManager);
        commentList.setAdapter(baseAdapter);

        mEditTextContent = (EditText) contentView.findViewById(R.id.common_card_editer);
        sendBtn = (DynamicButton) contentView.findViewById(R.id.common_card_send);
        sendBtn.setOnSendClickListener(this);

        //文本内容改变时
        mEditTextContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button's look follows the text; an empty box still reaches
                // validateComment on send and is rejected there.
                if (TextUtils.isEmpty(s)) {
                    sendBtn.setBackgroundResource(R.drawable.send_button_gray);
                } else {
                    sendBtn.setBackgroundResource(R.drawable.send_button_selector);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void loadingTask() {
        // A fetch already running for this mark is cancelled first, so its late result cannot mix
        // with the new load. reinitPageInfo then resets the mark before the first page is
        // requested.
        ObtainPhotoCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(recordId);
        if (AsyncOperation.isTaskExist(taskMark)) {
            AsyncOperation.getTaskByMark(taskMark).clearAsysnTask(true);
        }
        taskMark.reinitPageInfo();
        loadingMoreCommentTask();
    }


    private DynamicButton sendBtn;
    private EditText mEditTextContent;
    /**
     * Comment the next send replies to; null means a top-level comment. A row tap sets it and
     * message 5004 clears it.
     */
    private Comment mComment;

    @Override
    public void onSendClickListener(View v) {
        if (validateComment()) {
            // State 2 is set before the upload starts; message 5004 puts it back to 1, or
            // uploadComment when it opens the login screen instead.
            sendBtn.setCurrentState(DynamicButton.STATE_SENDING);
            uploadComment(mEditTextContent.getText().toString().trim());
            Util.hideInputMethodWindow(getContext(), mEditTextContent);
        }
    }

    @Override
    public void onHandlePageMessage(Message msg) {
        super.onHandlePageMessage(msg);
        switch (msg.what) {
            // 5004 is handled with the comment_suc toast. It clears the reply target, the text and
            // the hint, rereads the cache and makes the button ready again. 5005 only rereads the
            // cache.
            case 5004:
                Util.showToastTip(getResources().getString(R.string.comment_suc));
                mComment = null;
                mEditTextContent.setText("");
                mEditTextContent.setHint(getResources().getString(R.string.say_something));
                baseAdapter.flushDatas();
                sendBtn.setCurrentState(DynamicButton.STATE_READY);

                break;
            case 5005:
                baseAdapter.flushDatas();

                break;
            default:
                break;
        }

    }

    /**
     * The trimmed text must be 1 to 140 characters long. For example, "   " trims to empty and is
     * rejected, and 141 characters are rejected with input_most; on either failure a toast is
     * shown and nothing is sent.
     */
    private boolean validateComment() {
        if (TextUtils.isEmpty(mEditTextContent.getText().toString().trim())) {
            Util.showToastTip(getContext(), getResources().getString(R.string.input_something));
            return false;
        } else if (mEditTextContent.getText().toString().trim().length() > 140) {
            Util.showToastTip(getContext(), getResources().getString(R.string.input_most));
            return false;
        }

        return true;

    }

    private void uploadComment(String commentStr) {
        User myUser = HiManager.getBean(InfoCache.class).getUserInfo();
        // Without a logged-in user nothing is uploaded and the login screen opens instead. The
        // typed text stays in the box and the button is ready again.
        if (myUser != null) {
            // Each comment gets a random uuid. A reply copies the node id of the tapped comment
            // and targets that comment's creator; a top-level comment gets an empty node id and no
            // recepter.
            Comment comment = new Comment();
            comment.setUuid(UUID.randomUUID().toString());
            if (mComment != null) {
                comment.setNodeId(mComment.getNodeId());
                comment.setRecepterId(mComment.getCreaterId());
                comment.setRecepter(mComment.getCreater());
            } else {
                comment.setNodeId("");
            }
            comment.setCreaterId(myUser.getUuid());
            comment.setRecordId(recordId);
            comment.setContent(commentStr);
            comment.setCreateTime(System.currentTimeMillis());
            comment.setCreater(myUser);
            // A new upload task mark is created for this comment, and this page is passed to the
            // remote controller along with it.
            UploadPhotoCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).createUploadPhotoCommentTaskMark(comment);
            HiManager.getBean(RemoteController.class).updatePhotoComment(this, taskMark, comment);

        } else {
            sendBtn.setCurrentState(DynamicButton.STATE_READY);
            ActivityUtil.launchActivity(getContext(), LoginByPhoneFrame.class);
        }
    }

    @Override
    protected void loadingMoreItemTask() {
        loadingMoreCommentTask();
    }


    @Override
    public void onRefresh() {
        loadingTask();
    }

    /**
     * When the mark is at its end nothing is requested and only the refresh spinner is stopped.
     * Otherwise the next 10 comments are requested from the mark's start time.
     */
    private void loadingMoreCommentTask() {
        ObtainPhotoCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(recordId);
        if (taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            HiManager.getBean(RemoteController.class).obtainRecordComments(this, taskMark, recordId, taskMark.getStartTime(), 10);
        }
    }

    private List<Comment> getCommentsList() {
        // The cache may return null for the mark; callers treat null like an empty list.
        ObtainPhotoCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(recordId);
        return HiManager.getBean(CommentItemCache.class).getItemInfoList(taskMark);
    }

    /**
     * Passes null through as null; any other text has its HTML special characters escaped before
     * it goes into the content HTML.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    //删除评论
    private void cancelComment(String commentId, String recordId) {

        // Uses its recordId parameter, not the field, to find the task mark the delete request is
        // sent under.
        ObtainPhotoCommentTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark(recordId);
        HiManager.getBean(RemoteController.class).cancelComment(this, taskMark, commentId);
    }

    /**
     * Holds its own reference to the cached list, taken at construction and again in flushDatas;
     * item count and items always come from that reference.
     */
    public class CommentListAdpter extends BaseRecyclerViewAdapter {

        List<Comment> comments = getCommentsList();

        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

        @Override
        public void flushDatas() {
            comments = getCommentsList();
            super.flushDatas();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when there is no list; an out-of-range position on a non-null list
            // is not checked here.
            return comments == null ? null : comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, so ids change whenever comments are inserted or removed.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_listitem, parent, false);
            return new CommentHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Binding the row PRE_LOAD_ITEM_REST_COUNT places before the end starts the next page
            // fetch. For example, with 20 items and a count of 5, binding position 15 triggers it.
            // It fires again whenever that row is rebound, and the mark's end check stops requests
            // once paging is done.
            if (position == getItemCount() - Constants.PRE_LOAD_ITEM_REST_COUNT) {
                loadingMoreItemTask();
                HiLog.info("CommentHolder loadMore");
            }
            CommentHolder viewHolder = (CommentHolder) holder;
            final Comment comment = (Comment) getItem(position);
            User user = HiManager.getBean(InfoCache.class).getUserInfo();
            String myUuid = user == null ? null : user.getUuid();
            // The default avatar is set before the async load so that a recycled row does not keep
            // the previous comment's image while the new one loads.
            viewHolder.userAvatar.setImageResource(R.drawable.title_bar_avatar_white);
            viewHolder.userAvatar.asyncLoadCircleImage(UUtil.getMediumHeaderImageUrl(comment.getCreater().getUuid(), comment.getCreater().getHeaderImg()));
            viewHolder.userName.setText(comment.getCreater().getNickName());
            viewHolder.userTime.setText(StringUtil.getDateDescFormat(getContext(), comment.getCreateTime(), System.currentTimeMillis()));
            String contentHtml = "";
            // A comment whose node id is its own uuid, or is null, or that has no recepter shows as
            // plain text. Any other comment gets a "回复" link to its recepter.
            if (!comment.getUuid().equals(comment.getNodeId()) && null != comment.getNodeId() && comment.getRecepter() != null) {
                // Both branches build the same reply link. The path is "person" when the recepter
                // is the current user and "other" otherwise; this branch compares recepterId, the
                // else branch compares the recepter's uuid. Every inserted value is HTML-encoded
                // first.
                if (comment.getRecepter() == null || comment.getRecepter().getNickName() != null || comment.getCreater().getNickName() == null) {
                    contentHtml = new StringBuilder().append("回复 <a href='yuntu://com.solladex.supermama.pho/").append(comment.getRecepterId().equals(myUuid) ? "person" : "other")
                            .append("?uid=").append(htmlEncode(comment.getRecepter().getUuid())).append("'>")
                            .append(htmlEncode(comment.getRecepter().getNickName())).append("</a>：").append(htmlEncode(comment.getContent())).toString();
                } else {
                    contentHtml = new StringBuilder().append("回复 <a href='yuntu://com.solladex.supermama.pho/").append(comment.getRecepter().getUuid().equals(myUuid) ? "person" : "other")
                            .append("?uid=").append(htmlEncode(comment.getRecepter().getUuid())).append("'>")
                            .append(htmlEncode(comment.getRecepter().getNickName())).append("</a>：").append(htmlEncode(comment.getContent())).toString();
                }
            } else {
                contentHtml = htmlEncode(comment.getContent());
            }
            // The link movement method makes the reply link in the formatted text clickable.
            viewHolder.userContent.setText(Util.htmlFormat(contentHtml, getContext()));
            viewHolder.userContent.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.mCommentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    User user = HiManager.getBean(InfoCache.class).getUserInfo();

                    // 不能回复自己的评论
                    if (user == null || !comment.getCreater().getUuid().equals(user.getUuid())) {
                        // With no user logged in, every row can become the reply target; sending
                        // then opens the login screen instead of uploading.
                        mComment = comment;
                        mEditTextContent.setHint("回复" + comment.getCreater().getNickName() + " ");
                    }
                }
            });
            // 长按自己的评论可以删除
            viewHolder.mCommentView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    User user = HiManager.getBean(InfoCache.class).getUserInfo();
                    // Only the logged-in creator gets the delete dialog. Returning true consumes
                    // the long press; otherwise it is passed on.
                    if (user != null && comment.getCreater().getUuid().equals(user.getUuid())) {
                        showDeleteDialog(comment, recordId);
                        return true;
                    }
                    return false;
                }
            });

        }

        /**
         * Asks before deleting. The negative button only dismisses; the positive one sends the
         * cancel request under the record's comment task mark.
         */
        private void showDeleteDialog(final Comment comment, final String recordId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getContext().getResources().getString(R.string.delete_photo));
            builder.setNegativeButton(getContext().getResources().getString(R.string.back_up), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getContext().getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelComment(comment.getUuid(), recordId);
                }
            });
            builder.show();
        }

        public class CommentHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.detail_comment_list_rl)
            RelativeLayout mCommentView;
            @Bind(R.id.detail_comment_list_avatar)
            CircleImageView userAvatar;
            @Bind(R.id.detail_comment_list_name)
            TextView userName;
            @Bind(R.id.detail_comment_list_content)
            TextView userContent;
            @Bind(R.id.detail_comment_list_time)
            TextView userTime;

            public CommentHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the five @Bind fields from the item view, so they are usable
                // as soon as the constructor returns.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
