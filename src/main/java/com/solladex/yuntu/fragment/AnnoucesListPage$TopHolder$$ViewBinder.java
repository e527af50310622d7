/*
 * Binds the image and text view of AnnoucesListPage.TopHolder for ButterKnife: bind resolves
 * survey_image and survey_text in the source and casts each into the matching holder field, and
 * unbind sets both fields back to null.
 */
package com.solladex.yuntu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class AnnoucesListPage$TopHolder$$ViewBinder<T extends AnnoucesListPage.TopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.survey_image, "field 'mSurveyImage'");
    target.mSurveyImage = finder.castView(view, R.id.survey_image, "field 'mSurveyImage'");
    view = finder.findRequiredView(source, R.id.survey_text, "field 'mSurveyText'");
    target.mSurveyText = finder.castView(view, R.id.survey_text, "field 'mSurveyText'");
  }

  /**
   * Clearing the fields drops the holder's references to the views once binding ends.
   */
  @Override public void unbind(T target) {
    target.mSurveyImage = null;
    target.mSurveyText = null;
  }
}
