/*
 * Copies the single text input of an EditInfoTextDelegate: bind finds it by id and casts it into
 * etText, and unbind clears that reference when the screen is torn down.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class EditInfoTextDelegate$$ViewBinder<T extends EditInfoTextDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
  }

  @Override public void unbind(T target) {
    target.etText = null;
  }
}
