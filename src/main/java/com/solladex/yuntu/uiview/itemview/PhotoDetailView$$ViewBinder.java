/*
 * ButterKnife binder for PhotoDetailView that finds five views by id in the source, casts each to
 * its field's type and stores it on the target; unbind sets all five back to null.
 */
package com.solladex.yuntu.uiview.itemview;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class PhotoDetailView$$ViewBinder<T extends PhotoDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, which leaves the later fields unset, and the quoted
    // text only names the field in that error.
    view = finder.findRequiredView(source, R.id.current_image, "field 'mCurrentImage'");
    target.mCurrentImage = finder.castView(view, R.id.current_image, "field 'mCurrentImage'");
    view = finder.findRequiredView(source, R.id.progressButton, "field 'mProgressButton'");
    target.mProgressButton = finder.castView(view, R.id.progressButton, "field 'mProgressButton'");
    view = finder.findRequiredView(source, R.id.photo_content, "field 'mPhotoContent'");
    target.mPhotoContent = finder.castView(view, R.id.photo_content, "field 'mPhotoContent'");
    view = finder.findRequiredView(source, R.id.photo_title, "field 'mPhotoTitle'");
    target.mPhotoTitle = finder.castView(view, R.id.photo_title, "field 'mPhotoTitle'");
    view = finder.findRequiredView(source, R.id.photo_count, "field 'mPhotoCount'");
    target.mPhotoCount = finder.castView(view, R.id.photo_count, "field 'mPhotoCount'");
  }

  /**
   * Drops the view references so the target no longer keeps them alive.
   */
  @Override public void unbind(T target) {
    target.mCurrentImage = null;
    target.mProgressButton = null;
    target.mPhotoContent = null;
    target.mPhotoTitle = null;
    target.mPhotoCount = null;
  }
}
