/*
 * Feedback chat screen built on the Umeng feedback conversation. onCreate sets the layout, finds
 * views and listeners in initView, then gets the default conversation, attaches ReplyAdapter and
 * syncs. ReplyAdapter holds no data of its own and reads the conversation's reply list on every
 * call. Because of this, notifyDataSetChanged after any change to the conversation is enough to
 * redraw. Sending adds a user reply locally, redraws, scrolls and syncs. Pull-to-refresh also
 * syncs, and the spinner stops when developer replies arrive.
 */
package com.solladex.yuntu.module.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.CommonToolbarActivity;
import com.solladex.yuntu.util.Util;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * 用户反馈
 */
public class CustomFeedBackFrame extends CommonToolbarActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    private Button sendBtn;
    private AppCompatEditText inputEdit;

    private ReplyAdapter adapter;

    /**
     * Assigned in onCreate after initView. The adapter and listeners read it only when they run,
     * so it must be set before the adapter is attached or sync is called.
     */
    private Conversation mComversation;

    /**
     * The activity itself, used by the adapter to inflate rows.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_feedback_frame);
        mContext = this;

        // initView must run first because setAdapter needs mListView to be assigned.
        initView();

        // The conversation is fetched before the adapter is attached, since getCount reads it at
        // once.
        mComversation = new FeedbackAgent(this).getDefaultConversation();
        adapter = new ReplyAdapter();
        mListView.setAdapter(adapter);
        sync();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.fb_reply_list);
        sendBtn = (Button) findViewById(R.id.fb_send_btn);
        inputEdit = (AppCompatEditText) findViewById(R.id.fb_send_content);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read before the box is cleared. Empty input still clears the box and
                // sends nothing, but whitespace-only text is not empty to TextUtils.isEmpty and is
                // sent.
                String content = inputEdit.getText().toString();
                //立即清空内容
                inputEdit.getEditableText().clear();
                if (!TextUtils.isEmpty(content)) {
                    // The reply is added to the local list first, so it shows at once, before sync
                    // sends it.
                    mComversation.addUserReply(content);
                    adapter.notifyDataSetChanged();
                    scrollToBottom();
                    sync();
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                sync();
            }
        });

        Util.showInputMethodWindow(this, inputEdit);
    }

    private void sync() {

        // Only onReceiveDevReply stops the refresh spinner and redraws; onSendUserReply does
        // nothing.
        mComversation.sync(new SyncListener() {

            @Override
            public void onSendUserReply(List<Reply> replies)
 {
            }

            @Override
            public void onReceiveDevReply(List<Reply> replies)
 {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    private void scrollToBottom() {
        // The guard skips scrolling when the conversation has no replies.
        if (adapter.getCount() > 0) {
            this.mListView.smoothScrollToPosition(adapter.getCount());
        }
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.feedback);
    }

    /**
     * Every method reads mComversation's reply list directly, so row count and content always
     * follow the conversation.
     */
    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mComversation.getReplyList().size();
        }

        @Override
        public Object getItem(int position) {
            return mComversation.getReplyList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Reply reply = mComversation.getReplyList().get(position);
            ViewHolder holder;
            // Row views are found once per inflated row and cached in its tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.custom_reply_item, null);
                holder = new ViewHolder();
                //left--start
                holder.rlLeft = (RelativeLayout) convertView.findViewById(R.id.rl_reply_left);
                holder.replyContentLeft = (TextView) convertView.findViewById(R.id.fb_reply_content_left);
                holder.replyProgressBarLeft = (ProgressBar) convertView.findViewById(R.id.fb_reply_progressBar_left);
                holder.replyHeadimgLeft = (HiImageView) convertView.findViewById(R.id.user_portrait_left);
                holder.replyDataLeft = (TextView) convertView.findViewById(R.id.fb_reply_date_left);
                //--end

                //right --start
                holder.rlRight = (RelativeLayout) convertView.findViewById(R.id.rl_reply_right);
                holder.replyContentRight = (TextView) convertView.findViewById(R.id.fb_reply_content_right);
                holder.replyProgressBarRight = (ProgressBar) convertView.findViewById(R.id.fb_reply_progressBar_right);
                holder.replyHeadimgRight = (HiImageView) convertView.findViewById(R.id.user_portrait_right);
                holder.replyDataRight = (TextView) convertView.findViewById(R.id.fb_reply_date_right);
                //--end

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String headerUrl;
            // A "dev_reply" row shows the left side with a fixed default avatar. Any other type,
            // null included, shows the right side with the current user's avatar. Both sides'
            // visibility is set every time because a recycled row may have shown the other side.
            if ("dev_reply".equals(reply.type)) {
                holder.rlLeft.setVisibility(View.VISIBLE);
                holder.rlRight.setVisibility(View.GONE);

                headerUrl = UUtil.getMediumHeaderImageUrl("default", "default_xiaomei.jpg");

                holder.replyHeadimgLeft.asyncLoadCircleImage(headerUrl);
                holder.replyContentLeft.setText(reply.content);
            }

            if (!"dev_reply".equals(reply.type)) {
                holder.rlRight.setVisibility(View.VISIBLE);
                holder.rlLeft.setVisibility(View.GONE);

                // The user is read from InfoCache for each row without a null check, so a cached
                // user is required.
                User user = HiManager.getBean(InfoCache.class).getUserInfo();
                headerUrl = UUtil.getLargeHeaderImageUrl(user.getUuid(), user.getHeaderImg());
                holder.replyHeadimgRight.asyncLoadCircleImage(headerUrl);
                holder.replyContentRight.setText(reply.content);

            }

            return convertView;
        }

        /**
         * Holds both the left and the right sub-views of one row, since a row can be switched
         * between sides.
         */
        class ViewHolder {
            RelativeLayout rlLeft;
            HiImageView replyHeadimgLeft;
            TextView replyContentLeft;
            TextView replyDataLeft;
            ProgressBar replyProgressBarLeft;

            RelativeLayout rlRight;
            HiImageView replyHeadimgRight;
            TextView replyContentRight;
            TextView replyDataRight;
            ProgressBar replyProgressBarRight;
        }
    }
}
