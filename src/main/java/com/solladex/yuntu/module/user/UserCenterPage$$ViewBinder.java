/*
 * Connects a UserCenterPage to its inflated layout. bind looks up each view by id, casts it into
 * the matching field and attaches click handlers that call the page's methods; unbind clears the
 * fields. Six views get handlers: the avatar, the read, favourite and tie rows, the complain row,
 * and the setting view, which has a handler but no field. The message, wallet and email views are
 * stored as fields only. Any id missing from the layout makes findRequiredView throw, naming the
 * field or method it was needed for.
 */
package com.solladex.yuntu.module.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvira.name.R;
import com.solladex.ui.custom.HiImageView;

public class UserCenterPage$$ViewBinder<T extends UserCenterPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'avatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls avatar() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.avatar(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_read_num, "field 'mUserReadNum'");
    target.mUserReadNum = finder.castView(view, R.id.user_read_num, "field 'mUserReadNum'");
    // The view found here is both stored in mUserReadView and given the listener, so the handler
    // sits on exactly that field's view.
    view = finder.findRequiredView(source, R.id.user_read_view, "field 'mUserReadView' and method 'setUserRead'");
    target.mUserReadView = finder.castView(view, R.id.user_read_view, "field 'mUserReadView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setUserRead(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_favar_num, "field 'mUserFavarNum'");
    target.mUserFavarNum = finder.castView(view, R.id.user_favar_num, "field 'mUserFavarNum'");
    view = finder.findRequiredView(source, R.id.user_favar_view, "field 'mUserFavarView' and method 'setUserFava'");
    target.mUserFavarView = finder.castView(view, R.id.user_favar_view, "field 'mUserFavarView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setUserFava(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_tie_num, "field 'mUserTieNum'");
    target.mUserTieNum = finder.castView(view, R.id.user_tie_num, "field 'mUserTieNum'");
    // A tap on this row runs setUserTieView, which opens either the login screen or the comment
    // list depending on the page's cached user.
    view = finder.findRequiredView(source, R.id.user_tie_view, "field 'mUserTieView' and method 'setUserTieView'");
    target.mUserTieView = finder.castView(view, R.id.user_tie_view, "field 'mUserTieView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setUserTieView(
        );
      }
    });
    // The message views here and the wallet and email views below are bound as fields only; no
    // click handler is attached to them.
    view = finder.findRequiredView(source, R.id.user_text_msg, "field 'mUserTextMsg'");
    target.mUserTextMsg = finder.castView(view, R.id.user_text_msg, "field 'mUserTextMsg'");
    view = finder.findRequiredView(source, R.id.user_unread_msg, "field 'mUserUnreadMsg'");
    target.mUserUnreadMsg = finder.castView(view, R.id.user_unread_msg, "field 'mUserUnreadMsg'");
    view = finder.findRequiredView(source, R.id.user_my_msg, "field 'mUserMyMsg'");
    target.mUserMyMsg = finder.castView(view, R.id.user_my_msg, "field 'mUserMyMsg'");
    view = finder.findRequiredView(source, R.id.user_text_complain, "field 'mUserTextComplain'");
    target.mUserTextComplain = finder.castView(view, R.id.user_text_complain, "field 'mUserTextComplain'");
    // Tapping the complain row always opens the feedback screen through complain(), with no login
    // check.
    view = finder.findRequiredView(source, R.id.user_my_complain, "field 'mUserMyComplain' and method 'complain'");
    target.mUserMyComplain = finder.castView(view, R.id.user_my_complain, "field 'mUserMyComplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.complain(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_text_wallet, "field 'mUserTextWallet'");
    target.mUserTextWallet = finder.castView(view, R.id.user_text_wallet, "field 'mUserTextWallet'");
    view = finder.findRequiredView(source, R.id.user_my_wallet, "field 'mUserMyWallet'");
    target.mUserMyWallet = finder.castView(view, R.id.user_my_wallet, "field 'mUserMyWallet'");
    view = finder.findRequiredView(source, R.id.user_text_email, "field 'mUserTextEmail'");
    target.mUserTextEmail = finder.castView(view, R.id.user_text_email, "field 'mUserTextEmail'");
    view = finder.findRequiredView(source, R.id.user_my_email, "field 'mUserMyEmail'");
    target.mUserMyEmail = finder.castView(view, R.id.user_my_email, "field 'mUserMyEmail'");
    // Only a click handler is bound here; the page has no field for the setting view, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.user_setting, "method 'setUserSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setUserSetting(
        );
      }
    });
  }

  /**
   * Nulls all seventeen view fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserReadNum = null;
    target.mUserReadView = null;
    target.mUserFavarNum = null;
    target.mUserFavarView = null;
    target.mUserTieNum = null;
    target.mUserTieView = null;
    target.mUserTextMsg = null;
    target.mUserUnreadMsg = null;
    target.mUserMyMsg = null;
    target.mUserTextComplain = null;
    target.mUserMyComplain = null;
    target.mUserTextWallet = null;
    target.mUserMyWallet = null;
    target.mUserTextEmail = null;
    target.mUserMyEmail = null;
  }
}
