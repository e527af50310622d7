/*
 * Activity that shows a PufaDetailPage under a fixed toolbar title, initialising the page's base
 * view before making it the content view.
 */
package com.solladex.yuntu.module.detail;

import android.os.Bundle;

import com.solladex.yuntu.base.CommonToolbarActivity;

public class PufaDetailFrame extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PufaDetailPage detailPage = new PufaDetailPage(this);
        detailPage.initBaseView();
        setContentView(detailPage);
    }

    @Override
    protected String getActionBarTitle() {
        return "法治青岛";
    }
}
