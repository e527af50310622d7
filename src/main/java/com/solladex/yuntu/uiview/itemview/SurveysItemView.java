/*
 * Item view that only inflates the item_new layout and adds it as its single child, with no data
 * binding.
 */
package com.solladex.yuntu.uiview.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvira.name.R;

/**
 * Description 调查问卷
 */
public class SurveysItemView extends LinearLayout {
    public SurveysItemView(Context context) {
        super(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.item_new, null);
        addView(myView);
    }
}
