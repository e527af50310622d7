/*
 * Login page offering phone-and-password login, phone code login and Weibo or WeChat login through
 * loginHelper. For third-party login, onClick shows the loading view and starts loginHelper. A
 * later page message 30000 carries a User, which is kept in thirdUser and sent to the server with
 * loginForThird. receiveResult handles that result by saving ids and posting global messages. If
 * the server's user has no header image, it downloads the third-party avatar and uploads it, and
 * the upload result returns to receiveResult's second branch. Messages 30001 and 30002 only hide
 * the loading view.
 */
package com.solladex.yuntu.module.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvira.name.R;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.StringUtil;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.User;
import com.solladex.bus.taskmark.LoginForThirdTaskMark;
import com.solladex.bus.taskmark.UploadHeaderImageTaskMark;
import com.solladex.link.utils.LoginHelper;
import com.solladex.ui.manager.ImageLoaderManager;
import com.solladex.yuntu.PhoManager;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.UUID;

/**
 * 登陆界面
 */

public class LoginPage extends HiLoadablePage {
    /**
     * Assigned by the view binder during createContentView, and cleared to null by unbind.
     */
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;
    /**
     * Supplied by the creator and used only by the Weibo and WeChat branches of onClick.
     */
    private LoginHelper loginHelper;
    /**
     * Set from message 30000 and read again in receiveResult for its header image, so a
     * LoginForThirdTaskMark success with an empty server image relies on an earlier 30000 message.
     */
    private User thirdUser;

    public LoginPage(Context context, LoginHelper loginHelper) {
        super(context);
        this.loginHelper = loginHelper;
    }

    @Override
    protected boolean isNeedLoadTask() {
        return false;
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent, then bound so the annotated fields and click handling are wired
        // before the view is returned.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.login_page, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected void loadingTask() {

    }

    @Override
    protected void loadingMoreItemTask() {

    }

    /**
     * One handler serves all six ids; the register and forget-password branches do nothing.
     */
    @OnClick({R.id.btn_login, R.id.login_registerView, R.id.login_loginByCodeView, R.id.login_forgetPwdView, R.id.login_weibo_btn, R.id.login_weixin_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://手机登录
                doLogin();
                break;
            case R.id.login_registerView://注册
                break;
            // Phone code login is a separate activity; this page does nothing further.
            case R.id.login_loginByCodeView://手机快速登录
                ActivityUtil.launchActivity(getContext(), LoginByPhoneFrame.class);
                break;
            case R.id.login_forgetPwdView: //忘记密码
                break;
            case R.id.login_weibo_btn://微博登录
                // The loading view stays up until message 30001 or 30002 arrives, or a
                // LoginForThirdTaskMark result is handled.
                showLoadingView();
                loginHelper.login(SHARE_MEDIA.SINA);
                break;
            case R.id.login_weixin_btn://微信登录
                showLoadingView();
                loginHelper.login(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * This page is passed as the receiver, so the server reply comes back to receiveResult as a
     * LoginForThirdTaskMark.
     */
    private void handleUpdate(User userInfo) {
        Toast.makeText(getContext(), "更新用户信息", Toast.LENGTH_SHORT).show();
        LoginForThirdTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getLoginForThirdTaskMark();
        HiManager.getBean(RemoteController.class).loginForThird(this, taskMark, userInfo);
    }

    /**
     * Static and reads the cached user without a null check, so InfoCache must already hold the
     * logged-in user. Both ids are saved before the notifications are posted.
     */
    static void handleLoginSucc() {
        HiLog.info("登录成功处理");
        User userinfo = HiManager.getBean(InfoCache.class).getUserInfo();

        //保存用户ID到sharepreference
        HiManager.getBean(SharedPrefManager.class).saveStringValue("thirdUserId", userinfo.getThirdId());
        HiManager.getBean(SharedPrefManager.class).saveStringValue("useruuid", userinfo.getUuid());

        Message msg = Message.obtain();
        msg.what = 5004;
        msg.arg1 = 1111;
        HiManager.getBean(GlobalHandler.class).sendMessage(msg);

        HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5007);

    }

    @Override
    public void onHandlePageMessage(Message msg) {
        // Every message, handled here or not, is still passed to super at the end.
        switch (msg.what) {
            case 30000://更新用户信息
                // Kept so that receiveResult can later take the third-party header image from it.
                thirdUser = (User) msg.obj;
                handleUpdate(thirdUser);
                break;
            case 30001:
            case 30002: //隐藏加载
                hideLoadingView();
                break;
        }
        super.onHandlePageMessage(msg);
    }

    @Override
    public void receiveResult(final ATaskMark tm, final RemoteViews.ActionException e, final Object trackerResult) {
        // Results are told apart by task mark type; any other mark is ignored.
        if (tm instanceof LoginForThirdTaskMark) {
            // Success needs both a success status and a non-null result; anything else shows the
            // failure toast.
            if (tm.getTaskStatus() == ATaskMark.TASK_STATUS_SUCCESS &&
 trackerResult != null) {
                handleLoginSucc();

                User user = (User) trackerResult;

                // The avatar is uploaded only when the server's user has no header image, and the
                // image is taken from thirdUser, not from the server response.
                if (StringUtil.isEmptyString(user.getHeaderImg())) {
                    avatarUpload(thirdUser.getHeaderImg());
                }

            } else {
                Util.showToastTip("更新用户信息失败！");
            }
            // The loading view is hidden after success and after failure alike.
            hideLoadingView();
        } else if (tm instanceof UploadHeaderImageTaskMark) {
            if (tm.getTaskStatus() == ATaskMark.TASK_STATUS_SUCCESS &&
 trackerResult != null) {
                //1.删除本地头像

                HiManager.getBean(PhoManager.class).deleteUserHeader();

                //2.设置缓存用户信息
                String headerName = UUID.randomUUID().toString() + ".jpg";

                // The cached user object is changed and written back, so later readers of
                // InfoCache see the new header name, such as "<random uuid>.jpg".
                User user = HiManager.getBean(InfoCache.class).getUserInfo();
                user.setHeaderImg(headerName);
                HiManager.getBean(InfoCache.class).setUserInfo(user);

                //3.发送通知
                HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5009);

                HiLog.info("头像上传成功！");
            } else {
                HiLog.info("头像上传失败！");
            }

        }
    }

    /**
     * 上传头像
     *
     * @param imgUrl 头像地址
     */
    private void avatarUpload(String imgUrl) {
        //缓存图片到本地
        HiManager.getBean(ImageLoaderManager.class).loadNetImage(imgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            // A failed or cancelled download ends the flow silently, with no upload and no
            // message.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The uploaded file is the image loader's disk-cache copy of the downloaded URL.
                String path = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache()).getAbsolutePath();
                HiLog.info("图片地址：" + path);

                UploadHeaderImageTaskMark uploadHeaderImageTaskMark = HiManager.getBean(MTaskMarkManager.class).getUploadHeaderImageTaskMark();
                // The upload result comes back to receiveResult as an UploadHeaderImageTaskMark.
                HiManager.getBean(RemoteController.class).uploadHeaderImage(LoginPage.this, uploadHeaderImageTaskMark, path);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }

    /**
     * 手机登录
     */
    private void doLogin() {
        // Both inputs are trimmed before checking, so surrounding spaces never count.
        String phone = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        // The phone is checked first, and only the first failing field gets an error and focus.
        if (StringUtil.isEmptyString(phone) || !Util.isPhoneNumber(phone)) {
            etLoginPhone.setError(getResources().getString(R.string.error_input_phone));
            etLoginPhone.requestFocus();
        } else if (StringUtil.isEmptyString(pwd) || pwd.length() < 6) {
            etLoginPwd.setError(getResources().getString(R.string.error_input_pwd));
            etLoginPwd.requestFocus();
        } else {
            showLoadingView();
        }
    }
}
