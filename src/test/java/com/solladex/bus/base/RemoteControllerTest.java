/*
 * Calls RemoteController against the ApiServer that AppTestBase starts, and checks where each
 * result ends up: paged lists in their caches, details and settings in their beans, and image
 * loads handed back as a Bitmap. Each call gets a fresh Received and waits on it, so results are
 * read only after the task has finished.
 */
package com.solladex.bus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorvira.name.AppTestBase;
import com.solladex.base.HiManager;
import com.solladex.base.IItem;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.cache.AnnouncementListCache;
import com.solladex.bus.cache.ArtsListCache;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.data.WelcomeImageFao;
import com.solladex.bus.entity.Article;
import com.solladex.bus.entity.News;
import com.solladex.bus.taskmark.ObtainAnnouncementListTaskMark;
import com.solladex.bus.taskmark.ObtainArtsListTaskMark;
import com.solladex.bus.taskmark.ObtainSearchNewsListTaskMark;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class RemoteControllerTest extends AppTestBase {

    /**
     * Fetched for each test in beans(), after the app and server are up.
     */
    private RemoteController remote;
    private MTaskMarkManager marks;

    @Before
    public void beans() {
        remote = HiManager.getBean(RemoteController.class);
        marks = HiManager.getBean(MTaskMarkManager.class);
    }

    /**
     * Maps items to strings in order, so a cached list can be compared as one list.
     */
    private static <T extends IItem> List<String> titles(List<T> items, Function<T, String> title) {
        List<String> titles = new ArrayList<>();
        for (T item : items) {
            titles.add(title.apply(item));
        }
        return titles;
    }

    @Test
    public void listsPageIntoTheirCaches() {
        ObtainArtsListTaskMark arts = marks.getObtainArtsListTaskMark();
        for (int page = 0; page < 3; page++) { // 2 + 1 + none
            Received received = new Received();
            // Each request starts from the mark's start time, so each page continues from the last
            // one.
            remote.obtainArtsList(received, arts, arts.getStartTime(), 2);
            received.await();
        }
        // The empty third page sets the mark's end flag.
        assertTrue(arts.isEnd());
        assertEquals(Arrays.asList("宪法宣传周：一图读懂宪法", "公民法律援助申请流程", "遇到劳动纠纷怎么办"),
                titles(HiManager.getBean(ArtsListCache.class).getItemInfoList(arts), Article::getTitle));

        ObtainAnnouncementListTaskMark announcements = marks.getObtainAnnouncementListTaskMark();
        Received received = new Received();
        remote.obtainAnnouncementList(received, announcements, announcements.getStartTime(), 10);
        received.await();
        AnnouncementListCache announcementCache = HiManager.getBean(AnnouncementListCache.class);
        // A page size of 10 returns all three notices.
        assertEquals(3, announcementCache.getItemInfoCount(announcements));
        assertEquals("关于端午节假期值班安排的公告", announcementCache.getItemInfoByTypeIndex(announcements, 0).getRecord().getTitle());

        ObtainSearchNewsListTaskMark search = marks.getObtainSearchNewsListTaskMark();
        received = new Received();
        // Three results match the keyword, in the server's order.
        remote.obtainSearchNewsListItem(received, search, "调解", search.getStartTime(), 3);
        received.await();
        assertEquals(Arrays.asList("老旧小区加装电梯纠纷调解成功", "人民调解员选聘公告", "庭审现场：一起民间借贷纠纷当庭调解"),
                titles(HiManager.getBean(NewsListCache.class).getItemInfoList(search), (News n) -> n.getRecord().getTitle()));

        // a new search, its keywords URL-encoded, a space among them
        received = new Received();
        // Resets paging so the next search starts again instead of continuing the last one.
        search.reinitPageInfo();
        remote.obtainSearchNewsListItem(received, search, "召开 部署", search.getStartTime(), 3);
        // No error shows that the space in the keywords reached the server intact.
        assertNull(received.await().error);
        // The list now holds only the new search's result, so the reset also replaced the cached
        // items.
        assertEquals(Arrays.asList("全省政法工作会议召开 部署下半年重点任务"),
                titles(HiManager.getBean(NewsListCache.class).getItemInfoList(search), (News n) -> n.getRecord().getTitle()));
    }

    @Test
    public void detailSurveyAndWelcomeImageNameAreKept() {
        Received detail = new Received();
        // Three tasks are started before any is awaited, so they run side by side on separate
        // marks.
        remote.obtainAnnouceInfoItem(detail, marks.getObtainAnnoucesTaskMark("ann-02"), "ann-02");
        Received survey = new Received();
        remote.obtainSurveyInfo(survey, marks.getObtainSurveyInfoTaskMark());
        Received welcome = new Received();
        remote.obtainWelcomeImageName(welcome, marks.creatWelcomeImageTaskMark());
        detail.await();
        survey.await();
        welcome.await();

        // The notice detail is stored in NewsListCache under its id.
        assertEquals("公共法律服务中心搬迁公告", HiManager.getBean(NewsListCache.class).getItemInfoById("ann-02").getRecord().getTitle());
        assertEquals("群众法治满意度调查", HiManager.getBean(InfoCache.class).getSurvey().getTitle());
        assertEquals("welcome_2024.jpg", HiManager.getBean(WelcomeImageFao.class).getWelcomeImage());
    }

    @Test
    public void prepayHandsBackThePayId() {
        Received prepay = new Received();
        // The amount is passed as the string "0.01".
        remote.applyPrepay(prepay, marks.createApplayPayTaskMark(), "0.01");
        assertNull(prepay.await().error);
        // The receiver's data is the prepay id as a String, beginning with "pre".
        assertTrue(((String) prepay.data).startsWith("pre"));
    }

    @Test
    public void netImageLoadsThroughTheImageLoader() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "net.png");
        // A 3 by 2 PNG is written so the size of the decoded Bitmap can be checked.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Received image = new Received();
        remote.loadNetImage(image, new ATaskMark(), "file://" + png.getPath());
        Bitmap bitmap = (Bitmap) image.await().data;
        // Width 3 and height 2 match the image as written, so it was decoded at full size.
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }
}
