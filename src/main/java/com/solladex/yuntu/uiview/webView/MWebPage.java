/*
 * Page that hosts one MarketWebView and loads URLs into it. loadWebView creates the web view
 * through createContentView if none exists yet, URL-decodes the address, keeps the decoded form in
 * realUrl and loads it; the inner web view reuses realUrl in handleReloadWebView. The inner class
 * also owns a loading overlay and a refresh button shared with the page, and it tracks scroll
 * position and first-load state.
 */
package com.solladex.yuntu.uiview.webView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.util.FileUtils;
import com.solladex.base.util.StringUtil;
import com.solladex.yuntu.base.HiLoadablePage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class MWebPage extends HiLoadablePage {
    private static final String TAG = "MWebPage";
    private static final int MAX_CACHE_SIZE = 1024 * 1024;
    private static final String WEB_CACHE = "web_cache";
    public static final int PROGRESS_VIEW = 1;
    public static final int MARKET_WEB_VIEW = 2;
    /**
     * Decoded form of the last address passed to loadWebView. It stays null until a decode
     * succeeds and is read back by handleReloadWebView.
     */
    private String realUrl;
    private Button refreshView;
    /**
     * Null until createContentView runs, so the navigation methods below throw if they are called
     * before loadWebView or createContentView.
     */
    protected MarketWebView webView;

    public MWebPage(Context context) {
        super(context);
    }

    @Override
    protected void loadingTask() {
    }

    @Override
    protected void loadingMoreItemTask() {
    }

    @Override
    protected void initContentView() {
    }

    /**
     * Looks up a public no-argument WebView method by name, inherited ones included, and calls it
     * on webView. Reflection failures are printed and swallowed, but webView must be non-null,
     * since a NullPointerException is not caught.
     */
    private void handleInvokeMethod(String methodName) {
        try {
            Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    protected void setRefreshViewStyle(Button refreshView) {
    }

    /**
     * 添加js的调用接口
     */
    protected void addJavascriptInterface(MarketWebView webView) {
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected boolean isNeedLoadTask() {
        return false;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goForward() {
        webView.goForward();
    }

    private boolean isUrlInvalid(String url) {
        // Counts any address containing "javascript" anywhere as invalid, so a path such as
        // /learn/javascript/intro fails just like a javascript: link.
        return StringUtil.isEmptyString(url) || url.contains("javascript");
    }

    public void loadWebView(String brosweUrl) {
        if (webView == null)
            createContentView();
        try {
            // Decoding turns %XX escapes and plus signs back into characters, so "a%20b+c" becomes
            // "a b c". A malformed escape throws, is printed, and leaves both realUrl and the page
            // unchanged.
            this.realUrl = URLDecoder.decode(brosweUrl, "utf-8");
            webView.loadUrl(realUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createContentView() {
        // Each call builds a new web view and replaces the field, dropping the previous one.
        webView = new MarketWebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.requestFocusFromTouch();
        // Returning true consumes the long click, which suppresses the web view's default
        // long-press handling such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        addJavascriptInterface(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);

        webSettings.setAppCachePath(getWebCachePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return webView;
    }

    /**
     * 得到webview的缓存文件
     */
    private String getWebCachePath() {
        return HiManager.getBean(FileUtils.class).getFileCacheDirectory();
    }

    /**
     * Inner, not static, so it can read the page's realUrl and refreshView and call
     * setRefreshViewStyle.
     */
    public class MarketWebView extends MWebView {
        private boolean isLoaded;
        private boolean firstLoad = true;
        private View loadingView;
        private boolean isScrollTop = true;

        public MarketWebView(Context context) {
            super(context);
        }

        /**
         * Creates the button once and styles it through the page's hook; later calls only make it
         * visible.
         */
        public void showRefreshView() {
            if (refreshView == null) {
                refreshView = new Button(getContext());
                setRefreshViewStyle(refreshView);
            }
            refreshView.setVisibility(View.VISIBLE);
        }

        public void dismissRefreshView() {
            if (refreshView != null) {
                refreshView.setVisibility(View.GONE);
            }
        }

        private void initLoadingView() {
            loadingView = getLoadingView();
            loadingView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(loadingView, params);
        }

        public void showLoadingView() {
            if (loadingView == null) {
                initLoadingView();
            }
            loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * Removes and forgets the overlay, so the next showLoadingView builds a fresh one through
         * initLoadingView.
         */
        public void dismissLoadingView() {
            if (loadingView != null) {
                removeView(loadingView);
                loadingView = null;
            }
        }

        /**
         * The overlay is made visible before flushViewData is called, so it is already showing
         * while the data is flushed.
         */
        public void refreshPage() {
            dismissRefreshView();
            showLoadingView();
            flushViewData();
        }

        public boolean isLoaded() {
            return isLoaded;
        }

        public void setLoaded(boolean isLoaded) {
            this.isLoaded = isLoaded;
        }

        public boolean isScrollTop() {
            return isScrollTop;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // t is the new vertical offset. Only exactly 0 counts as the top, so scrolling by a
            // single pixel clears the flag.
            isScrollTop = t == 0;
        }

        public boolean isFirstLoad() {
            return firstLoad;
        }

        /**
         * Marks the first load as over, then reloads the last URL, already decoded, as it is. It
         * does nothing if no URL has been loaded yet.
         */
        protected void handleReloadWebView() {
            firstLoad = false;
            if (realUrl != null) {
                loadUrl(realUrl);
            }
        }

        @Override
        public void receiveResult(ATaskMark taskMark, RemoteViews.ActionException exception, Object trackerResult) {
        }
    }

}
