/*
 * Opens the news detail screen for news `n0-01`, waiting until its WebView exists. It checks the
 * loaded URL and record id, the menu items that open comments and share, the pay button, and the
 * JavaScript image callback that opens the gallery. The second test walks the comment box's checks
 * in order: empty text, more than 140 characters, not logged in, then a successful post that lands
 * first in the record's cached comments.
 */
package com.solladex.yuntu.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorvira.name.R;
import com.pingplusplus.libone.PayActivity;
import com.solladex.base.HiManager;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.CommentItemCache;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.taskmark.ObtainPhotoCommentTaskMark;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class NewsDetailFrameTest extends NewsTestBase {

    private NewsDetailFrame open() {
        final NewsDetailFrame frame = start(NewsDetailFrame.class, intent(NewsDetailFrame.class, "news_detail_id", "n0-01"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The WebView is added after start, so `open` polls for it before returning the
                // frame.
                return find(frame.getWindow().getDecorView(), WebView.class) != null;
            }
        });
        return frame;
    }

    @Test
    public void loadsTheNewsAndOpensCommentsShareGalleryAndPays() throws Exception {
        NewsDetailFrame frame = open();
        WebView web = find(frame.getWindow().getDecorView(), WebView.class);
        // `shadowOf(web)` reports the last URL loaded, which must be the detail URL for the news
        // id.
        assertEquals(UUtil.getNewsDetailUrl("n0-01"), shadowOf(web).getLastLoadedUrl());
        // The cache maps news `n0-01` to record `rn0-01`, the id the comments intent carries
        // below.
        assertEquals("rn0-01", HiManager.getBean(NewsListCache.class).getItemInfoById("n0-01").getRecordId());

        // Menu item 1 opens the comments screen and item 2 the share dialog.
        shadowOf(frame).clickMenuItem(1);
        Intent comments = nextStarted();
        assertEquals(CommentListFrame.class.getName(), comments.getComponent().getClassName());
        assertEquals("rn0-01", comments.getStringExtra("record_id"));

        shadowOf(frame).clickMenuItem(2);
        // Tapping the WeChat button in the share dialog records a share whose platform, title and
        // target URL are then compared.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_btn).performClick();
        ShareAction share = ShareAction.getLastShare();
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, "全省政法工作会议召开 部署下半年重点任务", UUtil.getNewsDetailUrl("n0-01")),
                Arrays.asList(share.getPlatform(), share.getTitle(), share.getTargetUrl()));

        frame.findViewById(R.id.detail_pay).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Paying runs asynchronously; the test waits until a log line under tag `mInfo`
                // contains the expected marker.
                return ShadowLog.getLogsForTag("mInfo").toString().contains("payidpre");
            }
        });
        String payId = null;
        // Each log line starting with `payid` overwrites `payId`, so the text after the prefix in
        // the last such line wins.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mInfo")) {
            if (item.msg.startsWith("payid")) {
                payId = item.msg.substring("payid".length());
            }
        }
        // The bill handed to `PayActivity` must carry that id as `order_no`, and the last recorded
        // result is `cancel`.
        assertEquals(payId, new JSONObject(PayActivity.getLastBill()).getString("order_no"));
        assertEquals("cancel", PayActivity.getLastResult());

        ((BaseNewDetailPage.JsObject) shadowOf(web).getJavascriptInterface("imagelistner")).openImage("http://a/1.jpg,http://a/2.jpg,");
        // The callback gets a comma-joined list ending in a comma, but the gallery intent holds
        // two URLs, so the empty last piece is dropped.
        Intent gallery = nextStarted();
        assertEquals(GalleryAnimationFrame.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), gallery.getStringArrayListExtra("infos"));
    }

    @Test
    public void commentChecksLoginAndUpload() {
        NewsDetailFrame frame = open();
        final EditText box = (EditText) frame.findViewById(R.id.common_card_editer);
        View send = frame.findViewById(R.id.common_card_send);
        // With an empty box, sending shows the `input_something` toast.
        send.performClick();
        assertEquals(frame.getString(R.string.input_something), ShadowToast.getTextOfLatestToast());
        // 141 characters is one over the limit and shows `input_most`; neither rejected input
        // starts any screen.
        char[] tooLong = new char[141];
        Arrays.fill(tooLong, '法');
        box.setText(new String(tooLong));
        send.performClick();
        assertEquals(frame.getString(R.string.input_most), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // 140 characters padded with four spaces is 144 in all yet passes, so the spaces are
        // trimmed before counting.
        box.setText("  " + new String(tooLong, 0, 140) + "  ");
        send.performClick();
        // Not logged in, the send opens phone login and the button stays enabled.
        assertEquals(LoginByPhoneFrame.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(send.isEnabled());

        login("13800000001");
        box.setText("好新闻");
        send.performClick();
        // A cleared box marks the finished post; then the `comment_suc` toast shows and the new
        // comment is first in the cache.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return box.getText().length() == 0;
            }
        });
        assertEquals(frame.getString(R.string.comment_suc), ShadowToast.getTextOfLatestToast());
        ObtainPhotoCommentTaskMark mark = HiManager.getBean(MTaskMarkManager.class).getObtainPhotoCommentTaskMark("rn0-01");
        assertEquals("好新闻", HiManager.getBean(CommentItemCache.class).getItemInfoList(mark).get(0).getContent());
    }
}
