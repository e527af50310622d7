/*
 * Full-size photo page with a title, a caption and a position counter. The constructor inflates
 * the detail layout and binds its five fields, and setImage fills the texts and starts loading the
 * image from its URL.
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
import com.solladex.ui.custom.ProgressWheel;

public class PhotoDetailView extends RelativeLayout {
    @Bind(R.id.current_image)
    HiImageView mCurrentImage;
    @Bind(R.id.photo_title)
    TextView mPhotoTitle;
    @Bind(R.id.progressButton)
    ProgressWheel mProgressButton;
    @Bind(R.id.photo_content)
    TextView mPhotoContent;
    @Bind(R.id.photo_count)
    TextView mPhotoCount;

    public PhotoDetailView(Context context) {
        super(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.item_detail_photo, null);
        addView(myView);
        ButterKnife.bind(this, myView);
    }

    public void setImage(int imgCount, int position, String imgContent, String imgTitle, String imgUrl) {
        // The total arrives separately as imgCount and is not checked against position, so
        // position 2 with count 7 shows "3/7".
        mPhotoCount.setText((position + 1) + "/" + imgCount);
        mPhotoContent.setText(imgContent);
        mPhotoTitle.setText(imgTitle);
        mCurrentImage.asyncLoadImage(imgUrl);

    }
}
