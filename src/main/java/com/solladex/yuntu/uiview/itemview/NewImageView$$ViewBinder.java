/*
 * ButterKnife binder that fills NewImageView's three view fields from the given source by id, and
 * clears them again on unbind.
 */
package com.solladex.yuntu.uiview.itemview;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class NewImageView$$ViewBinder<T extends NewImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name only labels that
    // error.
    view = finder.findRequiredView(source, R.id.current_image, "field 'mCurrentImage'");
    target.mCurrentImage = finder.castView(view, R.id.current_image, "field 'mCurrentImage'");
    view = finder.findRequiredView(source, R.id.current_page, "field 'mCurrentPage'");
    target.mCurrentPage = finder.castView(view, R.id.current_page, "field 'mCurrentPage'");
    view = finder.findRequiredView(source, R.id.progressButton, "field 'mProgressButton'");
    target.mProgressButton = finder.castView(view, R.id.progressButton, "field 'mProgressButton'");
  }

  /**
   * Nulls each reference so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mCurrentImage = null;
    target.mCurrentPage = null;
    target.mProgressButton = null;
  }
}
