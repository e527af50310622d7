/*
 * Binds the two text views of AnnoucesListPage.CommonHolder for ButterKnife: bind looks up
 * item_title and item_tie in the source and casts each into the matching holder field, and unbind
 * clears both fields.
 */
package com.solladex.yuntu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class AnnoucesListPage$CommonHolder$$ViewBinder<T extends AnnoucesListPage.CommonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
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
