/*
 * Binds the three annotated views of a BaseNewDetailPage. bind looks each id up in source as a
 * required view, casts it to the field's type and stores it in the target; unbind sets those same
 * three fields back to null.
 */
package com.solladex.yuntu.module.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class BaseNewDetailPage$$ViewBinder<T extends BaseNewDetailPage> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument names the target field, so a failure to find the id in source reports
        // which field could not be bound.
        view = finder.findRequiredView(source, R.id.webView_news, "field 'mWebViewNews'");
        target.mWebViewNews = finder.castView(view, R.id.webView_news, "field 'mWebViewNews'");
        view = finder.findRequiredView(source, R.id.ss_htmlprogessbar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.ss_htmlprogessbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.detail_pay, "field 'mDetailPay'");
        target.mDetailPay = finder.castView(view, R.id.detail_pay, "field 'mDetailPay'");
    }

    /**
     * Clears only the fields bind set; mEditTextContent is not handled here because the page looks
     * it up itself.
     */
    @Override public void unbind(T target) {
        target.mWebViewNews = null;
        target.progressBar = null;
        target.mDetailPay = null;
    }
}
