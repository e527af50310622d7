/*
 * An update notice for an ApkUpdate is posted and read back by the id notify_pho_upate_info. Its
 * title must be the notify_update_self string followed by the version name, its text the content,
 * and its content intent must carry the download URL as data.
 */
package com.solladex.yuntu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.ApkUpdate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PhoNotifyManagerTest extends AppTestBase {

    @Test
    public void updateNoticeShowsTheVersionAndContentAndOpensTheDownload() {
        ApkUpdate update = new ApkUpdate();
        update.setVname("2.1.0");
        update.setContent("修复已知问题");
        update.setDownloadurl("http://files.example/app-2.1.0.apk");
        HiManager.getBean(PhoNotifyManager.class).notifyUpdateInfo(update);

        Application app = RuntimeEnvironment.getApplication();
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(R.id.notify_pho_upate_info);
        // The title is the string with the version name appended and no separator, for example the
        // notify_update_self text followed directly by "2.1.0".
        assertEquals(app.getString(R.string.notify_update_self) + "2.1.0", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("修复已知问题", notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(update.getDownloadurl(), shadowOf(notice.contentIntent).getSavedIntent().getDataString());
    }
}
