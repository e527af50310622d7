/*
 * ButterKnife binder for PhotoItemView that sets its image and title fields from views found by
 * id, throws if either is missing, and nulls both on unbind.
 */
package com.solladex.yuntu.uiview.itemview;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class PhotoItemView$$ViewBinder<T extends PhotoItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'");
    target.mPhotoImg = finder.castView(view, R.id.photo_img, "field 'mPhotoImg'");
    view = finder.findRequiredView(source, R.id.photo_title, "field 'mPhotoTitle'");
    target.mPhotoTitle = finder.castView(view, R.id.photo_title, "field 'mPhotoTitle'");
  }

  /**
   * Clears both fields so the item no longer references its views.
   */
  @Override public void unbind(T target) {
    target.mPhotoImg = null;
    target.mPhotoTitle = null;
  }
}
