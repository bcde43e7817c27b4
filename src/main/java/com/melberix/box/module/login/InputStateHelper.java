/*
 * Enables a target view only while every watched `EditText` has at least its minimum length, and
 * dims it to 30% alpha otherwise. Each `watch` call registers this helper as a text listener, so
 * an edit to any watched field re-checks all of them. Inputs and minimum lengths are kept in two
 * lists paired by index.
 */
package com.melberix.box.module.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟随输入框的内容决定按钮能否点击：每个输入框都至少有规定长度时才可点，不可点时半透明。
 */
class InputStateHelper implements TextWatcher {
  private final View target;
  private final List<EditText> inputs = new ArrayList<>();
  /**
   * Same index as `inputs`: `minLengths.get(i)` is the least length for `inputs.get(i)`.
   */
  private final List<Integer> minLengths = new ArrayList<>();

  InputStateHelper(View target) {
    this.target = target;
  }

  /**
   * Returns this so calls chain; it does not call `refresh`, so the target's state is first set by
   * the next edit or an explicit `refresh`.
   */
  InputStateHelper watch(EditText input, int minLength) {
    inputs.add(input);
    minLengths.add(minLength);
    input.addTextChangedListener(this);
    return this;
  }

  void refresh() {
    boolean enabled = true;
    for (int i = 0; i < inputs.size(); i++) {
      // One short field is enough to disable; e.g. limits 11 and 1 with a 10-digit phone and a
      // filled code leave the target disabled at alpha 0.3.
      if (inputs.get(i).length() < minLengths.get(i)) {
        enabled = false;
      }
    }
    target.setEnabled(enabled);
    target.setAlpha(enabled ? 1f : 0.3f);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    refresh();
  }
}
