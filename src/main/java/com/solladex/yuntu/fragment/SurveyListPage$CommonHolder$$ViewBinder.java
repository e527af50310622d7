/*
 * Binds a SurveyListPage.CommonHolder. bind finds survey_image and survey_text in the source view,
 * fails through the finder if either is absent, and casts them into the holder's ImageView and
 * TextView fields. unbind sets both fields back to null.
 */
package com.solladex.yuntu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvira.name.R;

public class SurveyListPage$CommonHolder$$ViewBinder<T extends SurveyListPage.CommonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.survey_image, "field 'mSurveyImage'");
    target.mSurveyImage = finder.castView(view, R.id.survey_image, "field 'mSurveyImage'");
    view = finder.findRequiredView(source, R.id.survey_text, "field 'mSurveyText'");
    target.mSurveyText = finder.castView(view, R.id.survey_text, "field 'mSurveyText'");
  }

  @Override public void unbind(T target) {
    target.mSurveyImage = null;
    target.mSurveyText = null;
  }
}
