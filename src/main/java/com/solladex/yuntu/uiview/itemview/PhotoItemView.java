/*
 * List item with one titled picture. The constructor inflates the item layout at full width and
 * wrapped height and binds both fields, and setData sets the title and loads the altered URL.
 */
package com.solladex.yuntu.uiview.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvira.name.R;
import com.solladex.ui.custom.HiImageView;

/**
 * 描述 材料展示图片
 */
public class PhotoItemView extends RelativeLayout {
    @Bind(R.id.photo_img)
    HiImageView mPhotoImg;
    @Bind(R.id.photo_title)
    TextView mPhotoTitle;

    public PhotoItemView(Context context) {
        super(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
        addView(myView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, myView);
    }

    public void setData(String imgTitle, String imgUrl) {
        // Every "auto" in the URL is replaced by the size token, so a URL without it loads
        // unchanged, and a null URL throws here.
        String img = imgUrl.replace("auto", "854x480x75x0x0x3");
        mPhotoTitle.setText(imgTitle);
        mPhotoImg.asyncLoadImage(img);
    }
}
