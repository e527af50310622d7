/*
 * Activity that shows a CommentListPage for the record id passed under "record_id" in its intent
 * extras. It builds the page's base view, makes that view the content and uses the app name as
 * toolbar title.
 */
package com.solladex.yuntu.module.detail;

import android.os.Bundle;

import com.dorvira.name.R;
import com.solladex.yuntu.base.CommonToolbarActivity;

public class CommentListFrame extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentListPage commentListPage
 = new CommentListPage(CommentListFrame.this, getIntent().getExtras().getString("record_id"));
        commentListPage
.initBaseView();
        setContentView(commentListPage
);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.app_name);

    }
}
