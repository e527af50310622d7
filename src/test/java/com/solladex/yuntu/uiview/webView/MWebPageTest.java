/*
 * Checks that MWebPage loads a URL-encoded address in its decoded form, with plus as space and
 * percent escapes as UTF-8, as first shows. It then checks that goBack and goForward move through
 * the WebView history. The shadow's history entries are pushed by hand after each load, so the
 * back and forward checks depend on those two entries.
 */
package com.solladex.yuntu.uiview.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorvira.name.AppTestBase;
import com.solladex.yuntu.module.setting.AboutFrame;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MWebPageTest extends AppTestBase {

    @Test
    public void loadsTheDecodedUrlAndGoesBackAndForward() {
        MWebPage page = new MWebPage(Robolectric.buildActivity(AboutFrame.class).setup().get());
        String first = "http://m.example/news?id=n0-01&t=法治 新闻";
        String second = "http://m.example/news?id=n0-02";
        page.loadWebView("http%3A%2F%2Fm.example%2Fnews%3Fid%3Dn0-01%26t%3D%E6%B3%95%E6%B2%BB+%E6%96%B0%E9%97%BB");
        assertEquals(first, shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).pushEntryToHistory(first); // a WebView keeps each page it loads
        page.loadWebView(second);
        shadowOf(page.webView).pushEntryToHistory(second);

        // second is the newest history entry, so there is nothing to go forward to until goBack
        // has run.
        assertFalse(page.canGoForward());
        page.goBack();
        // getOriginalUrl reports the current history entry, which after goBack is the first page.
        assertEquals(first, page.webView.getOriginalUrl());
        assertTrue(page.canGoForward());
        page.goForward();
        assertEquals(second, page.webView.getOriginalUrl());
    }
}
