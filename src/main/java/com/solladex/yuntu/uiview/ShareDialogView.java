/*
 * Shows the share buttons for one news item and sends that item out through ShareHelper. The
 * constructor takes the title and detail-page link from the News object, sets a fixed content
 * string and the app icon as the image, then inflates the share layout. Each button click passes
 * the same four values to the matching ShareHelper method, and the WeChat and QQ clicks also log
 * an event through UmengManager.
 */
package com.solladex.yuntu.uiview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.News;
import com.solladex.bus.manager.UmengManager;
import com.solladex.link.utils.ShareHelper;
import com.solladex.ui.util.UUtil;
import com.umeng.socialize.media.UMImage;

public class ShareDialogView extends FrameLayout implements View.OnClickListener {

    private ShareHelper shareHelp;
    private String title;
    private String link;
    private String content;
    /**
     * Default type, and also the value that hides the moments button in initView.
     */
    private int shareType=3003;
    private UMImage img;

    public ShareDialogView(Context context, int type, ShareHelper help, Object newsObject) {
        super(context);
        shareType=type;
        shareHelp = help;
        // The argument must be a News with a record, or the cast or getRecord call throws here.
        News news = (News) newsObject;
        title = news.getRecord().getTitle();
        content = "法治青岛";
        link = UUtil.getNewsDetailUrl(news.getUuid());
        img = new UMImage(context, R.drawable.icon);
        // Runs last because initView reads shareType, which must already hold the type that was
        // passed in.
        initView();
    }

    private void initView() {
        View moreView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_share_pop, null);
        TextView weixinBtn = (TextView) moreView.findViewById(R.id.share_weixin_btn);
        TextView qqBtn = (TextView) moreView.findViewById(R.id.share_qq_btn);
        TextView friendBtn = (TextView) moreView.findViewById(R.id.share_friend_btn);
        if (shareType==3003){
            friendBtn.setVisibility(View.GONE);
        }else{
            friendBtn.setVisibility(View.VISIBLE);
        }
        weixinBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        friendBtn.setOnClickListener(this);
        addView(moreView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_weixin_btn:
                shareHelp.shareToWeiChat(title, content, link, img);
                HiManager.getBean(UmengManager.class).onEvent("invite_weixing");
                break;
            // Unlike the other two buttons, this one logs no analytics event.
            case R.id.share_friend_btn:
                shareHelp.shareToWeiChatCircle(title, content, link, img);
                break;
            case R.id.share_qq_btn:
                shareHelp.shareToQQ(title, content, link, img);
                HiManager.getBean(UmengManager.class).onEvent("invite_qq");
                break;
            default:
                break;
        }
    }

}
