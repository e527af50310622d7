/*
 * Fills a CommentHolder's four view fields from an inflated comment row: bind looks up each view
 * by id and casts it to the field's type, and unbind sets the same four fields back to null so the
 * holder no longer references the views.
 */
package com.solladex.yuntu.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;
import com.solladex.ui.custom.CircleImageView;

public class CommentUserListPage$CommentHolder$$ViewBinder<T extends CommentUserListPage.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the row layout lacks this id, so a missing
    // view fails at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.detail_comment_list_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.detail_comment_list_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.detail_comment_list_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.detail_comment_list_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.detail_comment_list_content, "field 'userContent'");
    target.userContent = finder.castView(view, R.id.detail_comment_list_content, "field 'userContent'");
    view = finder.findRequiredView(source, R.id.detail_comment_list_time, "field 'userTime'");
    target.userTime = finder.castView(view, R.id.detail_comment_list_time, "field 'userTime'");
  }

  @Override public void unbind(T target) {
    target.userAvatar = null;
    target.userName = null;
    target.userContent = null;
    target.userTime = null;
  }
}
