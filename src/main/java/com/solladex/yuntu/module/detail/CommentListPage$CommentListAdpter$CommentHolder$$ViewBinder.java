/*
 * Fills the five view fields of a comment row holder from the row's item view, and clears them
 * again. bind looks up each id with findRequiredView and casts the result to the field's type.
 * unbind sets the same five fields to null, so the holder keeps no view references afterward.
 */
package com.solladex.yuntu.module.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;
import com.solladex.ui.custom.CircleImageView;

public class CommentListPage$CommentListAdpter$CommentHolder$$ViewBinder<T extends CommentListPage.CommentListAdpter.CommentHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description of the target field, so a row layout without one of these
     * ids fails with that field's name. The cast type comes from the field's declared type on the
     * holder.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detail_comment_list_avatar, "field 'userAvatar'");
        target.userAvatar = finder.castView(view, R.id.detail_comment_list_avatar, "field 'userAvatar'");
        view = finder.findRequiredView(source, R.id.detail_comment_list_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.detail_comment_list_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.detail_comment_list_content, "field 'userContent'");
        target.userContent = finder.castView(view, R.id.detail_comment_list_content, "field 'userContent'");
        view = finder.findRequiredView(source, R.id.detail_comment_list_time, "field 'userTime'");
        target.userTime = finder.castView(view, R.id.detail_comment_list_time, "field 'userTime'");
        view = finder.findRequiredView(source, R.id.detail_comment_list_rl, "field 'mCommentView'");
        target.mCommentView = finder.castView(view, R.id.detail_comment_list_rl, "field 'mCommentView'");

    }

    @Override
    public void unbind(T target) {
        target.userAvatar = null;
        target.userName = null;
        target.userContent = null;
        target.userTime = null;
        target.mCommentView = null;

    }

}
