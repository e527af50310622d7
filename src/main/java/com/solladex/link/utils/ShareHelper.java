/*
 * Shares a title, text, link and image to one platform. The three public methods only choose the
 * platform and pass the same four values on to share. share builds one ShareAction on the Context
 * stored at construction and sends it at once, with no result callback set.
 */
package com.solladex.link.utils;

import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享：把标题、内容、链接和图片分享到微信、朋友圈或QQ
 */
public class ShareHelper {

    private Context mContext;

    public ShareHelper(Context context) {
        mContext = context;
    }

    /** 分享到微信好友 */
    public void shareToWeiChat(String title, String content, String link, UMImage image) {
        share(SHARE_MEDIA.WEIXIN, title, content, link, image);
    }

    /** 分享到微信朋友圈 */
    public void shareToWeiChatCircle(String title, String content, String link, UMImage image) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, link, image);
    }

    /** 分享到QQ */
    public void shareToQQ(String title, String content, String link, UMImage image) {
        share(SHARE_MEDIA.QQ, title, content, link, image);
    }

    /**
     * A new ShareAction is built for every call, so no settings carry over between shares.
     */
    private void share(SHARE_MEDIA platform, String title, String content, String link, UMImage image) {
        new ShareAction(mContext)
                .setPlatform(platform)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(link)
                .withMedia(image)
                .share();
    }
}
