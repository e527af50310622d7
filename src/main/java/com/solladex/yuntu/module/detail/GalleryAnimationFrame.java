/*
 * Opens a photo gallery screen from its intent extras: the start index under
 * "detail_photo_position", defaulting to 0, and the photo list under "infos". The page receives
 * both values before initBaseView runs, and is then set as the content view.
 */
package com.solladex.yuntu.module.detail;

import android.os.Bundle;

import com.solladex.yuntu.base.CommonToolbarActivity;

import java.util.ArrayList;

public class GalleryAnimationFrame extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getIntent().getExtras().getInt("detail_photo_position", 0);
        ArrayList<String> mPhotos = getIntent().getExtras().getStringArrayList("infos");
        GalleryAnimationPage galleryAnimationPage = new GalleryAnimationPage(this);
        galleryAnimationPage.setPosition(position);
        galleryAnimationPage.setPhotos(mPhotos);
        galleryAnimationPage.initBaseView();
        setContentView(galleryAnimationPage);
    }

    @Override
    protected String getActionBarTitle() {
        return "图片详情";
    }
}
