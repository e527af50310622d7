/*
 * Full-screen photo pager. The caller sets photos and position, then calls initBaseView. That
 * builds a ViewPager whose pages are new NewImageView instances, each given the whole list and its
 * own index.
 */
package com.solladex.yuntu.module.detail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.solladex.yuntu.base.HiBasePage;
import com.solladex.yuntu.uiview.itemview.NewImageView;

import java.util.ArrayList;

/**
 * 图片浏览：一页一张图片，从position开始
 */
public class GalleryAnimationPage extends HiBasePage {

	private int position;
	private ArrayList<String> photos;

	public GalleryAnimationPage(Context context) {
		super(context);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}

	/**
	 * photos must be set first. getCount reads it whenever the pager asks, and a null list throws
	 * a NullPointerException.
	 */
	public void initBaseView() {
		ViewPager viewPager = new ViewPager(getContext());
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int index) {
				NewImageView imageView = new NewImageView(getContext());
				imageView.setImage(photos, index);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int index, Object object) {
				container.removeView((View) object);
			}
		});
		// Set after the adapter, so the index is checked against photos.size(). ViewPager clamps
		// an out-of-range index to the nearest page.
		viewPager.setCurrentItem(position);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
