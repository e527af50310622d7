/*
 * Robolectric tests of the user tab in MainTabFrame. Each test calls openMe first, because it
 * fills the shared frame field that tap, open and avatarUrl read. Whatever user is in InfoCache
 * when the tab opens decides whether the page shows that user or the logged-out state. After the
 * cache changes, each test sends message 5009 through GlobalHandler and runs the main looper, then
 * checks that the page picked up the new user.
 */
package com.solladex.yuntu.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.ui.util.UUtil;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.solladex.yuntu.module.main.MainTabFrame;
import com.solladex.yuntu.module.setting.CustomFeedBackFrame;
import com.solladex.yuntu.module.setting.SettingsFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserCenterPageTest extends AppTestBase {

    private MainTabFrame frame;

    private void openMe() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        frame = Robolectric.buildActivity(MainTabFrame.class).setup().get();
        frame.findViewById(R.id.main_tab_user).performClick();
        // The click only posts the tab switch, so the looper must run before the page's views can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the page's buttons (ButterKnife) take the next tap only after the main looper has run. */
    private void tap(int id) {
        frame.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the class name of the activity it opened. */
    private String open(int id) {
        tap(id);
        // getNextStartedActivity removes the intent it returns from the queue, so each open call
        // sees only the activity its own tap started. If the tap started none, the null result
        // throws and the test fails.
        return shadowOf(frame).getNextStartedActivity().getComponent().getClassName();
    }

    private String avatarUrl() {
        // The result is the URI the image loader was last asked to load into the avatar view, not
        // what is already drawn.
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) frame.findViewById(R.id.user_avatar));
    }

    @Test
    public void showsTheUserAndOpensTheirPages() {
        User user = new User();
        user.setUuid("u1");
        user.setNickName("老张");
        user.setHeaderImg("h1.jpg");
        HiManager.getBean(InfoCache.class).setUserInfo(user);
        openMe();

        assertEquals("老张", ((TextView) frame.findViewById(R.id.user_name)).getText().toString());
        // startsWith lets the loader's URI carry extra text after the base photo URL.
        assertTrue(avatarUrl().startsWith(UUtil.getLargePhotoImageUrl("u1", "h1.jpg")));
        assertEquals(CommentUserListFrame.class.getName(), open(R.id.user_tie_view));
        assertEquals(CustomFeedBackFrame.class.getName(), open(R.id.user_my_complain));
        assertEquals(SettingsFrame.class.getName(), open(R.id.user_setting));

        user.setHeaderImg("h2.jpg");
        HiManager.getBean(InfoCache.class).setUserInfo(user);
        // The avatar is checked only after the handler message has run. This shows the page reads
        // the new header image again from InfoCache, not from the User object it first got.
        HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5009);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(avatarUrl().startsWith(UUtil.getLargePhotoImageUrl("u1", "h2.jpg")));
    }

    @Test
    public void loggedOutTapsOpenTheLoginAndUnfinishedItemsSaySo() {
        openMe();
        assertEquals("未登录", ((TextView) frame.findViewById(R.id.user_name)).getText().toString());
        assertEquals(LoginByPhoneFrame.class.getName(), open(R.id.user_avatar));
        assertEquals(LoginByPhoneFrame.class.getName(), open(R.id.user_tie_view));
        tap(R.id.user_read_view);
        assertEquals("功能正在开发", ShadowToast.getTextOfLatestToast());
        // Reset clears the last toast, so the next assertion cannot pass on the toast from the
        // read tap.
        ShadowToast.reset();
        tap(R.id.user_favar_view);
        assertEquals("功能正在开发", ShadowToast.getTextOfLatestToast());

        // a login that ends in 5009 (header image) while the page is kept
        User user = new User();
        user.setUuid("u2");
        HiManager.getBean(InfoCache.class).setUserInfo(user);
        HiManager.getBean(GlobalHandler.class).sendEmptyMessage(5009);
        shadowOf(Looper.getMainLooper()).idle();
        // Before the message the same tap opened the login page. Now it opens the comment list, so
        // the login check follows the cached user once 5009 has run.
        assertEquals(CommentUserListFrame.class.getName(), open(R.id.user_tie_view));
    }
}
