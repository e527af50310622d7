/*
 * Activity that shows a NewsListPage as its whole content and passes the launching intent's extras
 * to the page. Its toolbar title is the "text" extra, or the app name when that is empty.
 */
package com.solladex.yuntu.fragment;

import android.os.Bundle;

import com.dorvira.name.R;
import com.solladex.base.util.StringUtil;
import com.solladex.yuntu.base.CommonToolbarActivity;

public class NewListFrame extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsListPage listPage
 = new NewsListPage(this);
        // The extras are handed to the page before initBaseView runs, and the page becomes the
        // content view only after that setup.
        listPage
.setBundle(getIntent().getExtras());
        listPage
.initBaseView();
        setContentView(listPage
);
    }

    @Override
    protected String getActionBarTitle() {
        String text = getIntent().getExtras().getString("text");
        // An empty title falls back to the app name.
        if(StringUtil.isEmptyString(text)){
            text = getString(R.string.app_name);
        }
        return text;
    }
}
