/*
 * One page of an image gallery. The constructor inflates the item layout to fill this view and
 * binds its fields, and setImage shows a page counter and starts loading one image from the list.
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

import java.util.List;

public class NewImageView extends RelativeLayout {
    @Bind(R.id.current_image)
    HiImageView mCurrentImage;
    @Bind(R.id.progressButton)
    ProgressWheel mProgressButton;
    @Bind(R.id.current_page)
    TextView mCurrentPage;

    public NewImageView(Context context) {
        super(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        addView(myView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Binding must follow inflation, since the fields are looked up inside myView.
        ButterKnife.bind(this, myView);
    }

    public void setImage(List<String> imgList, int position) {
        // position is zero-based, so position 0 in a list of 5 shows "1/5", and an out-of-range
        // position throws at get.
        mCurrentPage.setText((position + 1) + "/" + imgList.size());
        mCurrentImage.asyncLoadImage(imgList.get(position));
    }
}
