/*
 * Builds the user center screen: a header with the cached user's avatar and nickname, and rows
 * that open login, the comment list, feedback or settings. The user is read from InfoCache once in
 * the constructor and again only when the page receives message 5009, so the header and the login
 * checks use that snapshot in between. The page loads no data of its own: both load checks return
 * false and the load hooks do nothing.
 */
package com.solladex.yuntu.module.user;

import android.app.Activity;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.util.HiLog;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.solladex.yuntu.module.setting.CustomFeedBackFrame;
import com.solladex.yuntu.module.setting.SettingsFrame;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Util;

public class UserCenterPage extends HiLoadablePage {
    @Bind(R.id.user_avatar)
    HiImageView mUserAvatar;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_read_num)
    TextView mUserReadNum;
    @Bind(R.id.user_read_view)
    RelativeLayout mUserReadView;
    @Bind(R.id.user_favar_num)
    TextView mUserFavarNum;
    @Bind(R.id.user_favar_view)
    RelativeLayout mUserFavarView;
    @Bind(R.id.user_tie_num)
    TextView mUserTieNum;
    @Bind(R.id.user_tie_view)
    RelativeLayout mUserTieView;
    @Bind(R.id.user_text_msg)
    TextView mUserTextMsg;
    @Bind(R.id.user_unread_msg)
    TextView mUserUnreadMsg;
    @Bind(R.id.user_my_msg)
    RelativeLayout mUserMyMsg;
    @Bind(R.id.user_text_complain)
    TextView mUserTextComplain;
    @Bind(R.id.user_my_complain)
    RelativeLayout mUserMyComplain;
    @Bind(R.id.user_text_wallet)
    TextView mUserTextWallet;
    @Bind(R.id.user_my_wallet)
    RelativeLayout mUserMyWallet;
    @Bind(R.id.user_text_email)
    TextView mUserTextEmail;
    @Bind(R.id.user_my_email)
    RelativeLayout mUserMyEmail;
    /**
     * Null means no user is cached; the avatar and tie-row handlers then open the login screen.
     */
    private User userInfo;
    AlertDialog dialog;
    Activity context;

    public UserCenterPage(Activity context) {
        super(context);
        this.context =context;
        userInfo = HiManager.getBean(InfoCache.class).getUserInfo();
    }

    @Override
    public boolean isNeedLoadTask() {
        return false;
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_users, null);
    }

    @Override
    protected void initContentView() {
        // Binding must run before the header is filled, since the fields stay null until
        // ButterKnife sets them from contentView.
        ButterKnife.bind(this, contentView);
        // With no cached user the header views are left untouched.
        if(userInfo != null){
            String headerImageUrl = UUtil.getLargePhotoImageUrl(userInfo.getUuid(), userInfo.getHeaderImg());
            mUserAvatar.asyncLoadCircleImage(headerImageUrl);
            mUserName.setText(userInfo.getNickName());
        }
    }

    @Override
    protected void loadingTask() {
    }

    @Override
    protected void loadingMoreItemTask() {
        loadPhotosTask();
    }

    private void loadPhotosTask() {

    }

    @Override
    public void onHandlePageMessage(Message msg) {
        super.onHandlePageMessage(msg);
        switch (msg.what) {
            // user info was updated
            case 5009:
                updateUserHeader();
                break;
            default:
                break;
        }
    }

    /**
     * The snapshot is replaced even when the cache now returns null, so later clicks see the
     * logged-out state, but the header views change only when a user exists. The avatar here goes
     * through asyncLoadImage, while initContentView uses asyncLoadCircleImage.
     */
    private void updateUserHeader() {
        User user = HiManager.getBean(InfoCache.class).getUserInfo();
        userInfo = user;
        if (user != null) {
            String headerImageUrl = UUtil.getLargePhotoImageUrl(user.getUuid(), user.getHeaderImg());
            HiLog.info("headerImageUrl------>" + headerImageUrl);
            mUserAvatar.asyncLoadImage(headerImageUrl);
            mUserName.setText(user.getNickName());
        }
    }

    /**
     * Acts only when no user is cached, opening the phone login screen; with a user, a tap does
     * nothing.
     */
    @OnClick(R.id.user_avatar)
    public void avatar() {
        if( userInfo == null){
            ActivityUtil.launchActivity(getContext(), LoginByPhoneFrame.class);
        }
    }

    /**
     * Needs a cached user; without one the login screen opens instead of the comment list.
     */
    @OnClick(R.id.user_tie_view)
    public void setUserTieView(){
        if(this.userInfo == null){
            ActivityUtil.launchActivity(getContext(), LoginByPhoneFrame.class);
        }else{
            ActivityUtil.launchActivity(getContext(), CommentUserListFrame.class);
        }

    }

    @OnClick(R.id.user_my_complain)
    public void complain(){
        ActivityUtil.launchActivity(getContext(), CustomFeedBackFrame.class);
    }

    @OnClick(R.id.user_setting)
    public void setUserSetting(){
        ActivityUtil.launchActivity(getContext(), SettingsFrame.class);
    }

    /**
     * The read and favourite rows only show a toast message.
     */
    @OnClick(R.id.user_read_view)
    public void setUserRead(){
        Util.showToastTip("功能正在开发");
    }

    @OnClick(R.id.user_favar_view)
    public void setUserFava(){
        Util.showToastTip("功能正在开发");
    }




}
