/*
 * Copies the views of one list row into a LivesListPage.CommonHolder, and clears them again. bind
 * looks up each view by its layout id and casts it into the matching holder field. unbind sets
 * each of those eight fields back to null.
 */
package com.solladex.yuntu.module.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class LivesListPage$CommonHolder$$ViewBinder<T extends LivesListPage.CommonHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through the same two steps, find and then cast. findRequiredView fails when
   * the id is absent from source, and its error message names the quoted field text, so a row
   * layout missing any of these ids cannot be bound.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_img, "field 'mVideoImg'");
    target.mVideoImg = finder.castView(view, R.id.video_img, "field 'mVideoImg'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'mVideoTitle'");
    target.mVideoTitle = finder.castView(view, R.id.video_title, "field 'mVideoTitle'");
    view = finder.findRequiredView(source, R.id.video_time, "field 'mVideoTime'");
    target.mVideoTime = finder.castView(view, R.id.video_time, "field 'mVideoTime'");
    view = finder.findRequiredView(source, R.id.video_detail, "field 'mVideoDetail'");
    target.mVideoDetail = finder.castView(view, R.id.video_detail, "field 'mVideoDetail'");
    view = finder.findRequiredView(source, R.id.video_tie, "field 'mVideoTie'");
    target.mVideoTie = finder.castView(view, R.id.video_tie, "field 'mVideoTie'");
    view = finder.findRequiredView(source, R.id.video_tie_layout, "field 'mTieLinearLayout'");
    target.mTieLinearLayout = finder.castView(view, R.id.video_tie_layout, "field 'mTieLinearLayout'");
    view = finder.findRequiredView(source, R.id.video_share, "field 'mVideoShare'");
    target.mVideoShare = finder.castView(view, R.id.video_share, "field 'mVideoShare'");
    view = finder.findRequiredView(source, R.id.video_show, "field 'mVideShow'");
    target.mVideShow = finder.castView(view, R.id.video_show, "field 'mVideShow'");
  }

  /**
   * Dropping the references stops the holder from keeping the row's views alive.
   */
  @Override public void unbind(T target) {
    target.mVideoImg = null;
    target.mVideoTitle = null;
    target.mVideoTime = null;
    target.mVideoDetail = null;
    target.mVideoTie = null;
    target.mTieLinearLayout = null;
    target.mVideoShare = null;
    target.mVideShow = null;
  }
}
