/*
 * Hosts a CommentUserListPage in a toolbar activity titled with the app name; the page is built
 * and initialised through initBaseView before it becomes the content view.
 */
package com.solladex.yuntu.module.user;

import android.os.Bundle;

import com.dorvira.name.R;
import com.solladex.yuntu.base.CommonToolbarActivity;

public class CommentUserListFrame extends CommonToolbarActivity {

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentUserListPage commentListPage
 = new CommentUserListPage(this);
        commentListPage
.initBaseView();
        setContentView(commentListPage
);
    }
}
