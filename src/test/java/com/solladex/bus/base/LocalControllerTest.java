/*
 * Checks that loadLocalImage copies a local file into the ImageLoader disk cache under a given
 * URL, and hands the cached file to the receiver.
 */
package com.solladex.bus.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorvira.name.AppTestBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LocalControllerTest extends AppTestBase {

    @Test
    public void localImageIsCopiedIntoTheImageCacheUnderItsUrl() throws Exception {
        // The file is written under the app's cache directory so the copy has real bytes to
        // compare.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        // This URL is used as the key of the disk cache entry.
        String url = "http://files.example/header/me.jpg";

        Received copied = new Received();
        HiManager.getBean(LocalController.class).loadLocalImage(copied, new ATaskMark(), photo.getPath(), url);
        // Runs the main looper until the receiver has its result.
        copied.await();
        // findInCache looks up the entry by URL, so a match shows the copy was stored under that
        // key.
        File cached = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
        assertEquals(cached, copied.data);
        // Byte-for-byte equality shows the file was copied, not replaced.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cached.toPath()));
    }
}
