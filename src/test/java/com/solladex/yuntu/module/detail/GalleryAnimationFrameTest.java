/*
 * Starts the image gallery with three URLs at position 1 and checks that the counter reads 2/3 and
 * that the first image view's first child spans the full window width. It then switches the pager
 * to item 2 and checks that 3/3 shows and 2/3 is gone.
 */
package com.solladex.yuntu.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.solladex.yuntu.NewsTestBase;
import com.solladex.yuntu.uiview.itemview.NewImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class GalleryAnimationFrameTest extends NewsTestBase {

    @Test
    public void pagesThroughTheImagesShowingTheirNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryAnimationFrame.class)
                .putStringArrayListExtra("infos", new ArrayList<>(Arrays.asList("http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg")))
                .putExtra("detail_photo_position", 1);
        GalleryAnimationFrame frame = start(GalleryAnimationFrame.class, intent);
        waitForText(frame, "2/3");
        int width = frame.getWindow().getDecorView().getWidth();
        assertEquals(width, find(frame.getWindow().getDecorView(), NewImageView.class).getChildAt(0).getWidth());
        // Passing false turns off smooth scrolling, so the page switch happens at once.
        find(frame.getWindow().getDecorView(), ViewPager.class).setCurrentItem(2, false);
        waitForText(frame, "3/3");
        assertFalse(shownTexts(frame.getWindow().getDecorView()).contains("2/3"));
    }
}
