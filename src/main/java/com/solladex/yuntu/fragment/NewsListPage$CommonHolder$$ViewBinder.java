/*
 * Binds the two text views of a NewsListPage.CommonHolder. bind looks up item_title and item_tie
 * in the source view, fails through the finder if either is absent, then casts each view and
 * assigns it to the holder field. unbind sets both fields back to null.
 */
package com.solladex.yuntu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class NewsListPage$CommonHolder$$ViewBinder<T extends NewsListPage.CommonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.item_tie, "field 'mItemTie'");
    target.mItemTie = finder.castView(view, R.id.item_tie, "field 'mItemTie'");
  }

  @Override public void unbind(T target) {
    target.mItemTitle = null;
    target.mItemTie = null;
  }
}
