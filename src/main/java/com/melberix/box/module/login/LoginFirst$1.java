package com.melberix.box.module.login;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginFirst$1 implements ViewPager.OnPageChangeListener {
  final LoginFirst this$0;

  LoginFirst$1(LoginFirst this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Cross-fades the current and next page indicators; the guard keeps position + 1 within the
    // indicator array.
    if (position < 2) {
      this.this$0.pageIndicators[position + 1].setAlpha(positionOffset);
      this.this$0.pageIndicators[position].setAlpha(1.0F - positionOffset);
    }
  }

  @Override
  public void onPageSelected(int i) {
    NBSEventTraceEngine.onPageSelectedEnter(i, this);
    // Only the selected indicator stays visible; pageIndicators must hold at least three entries.
    for (int j = 0; j < 3; ++j) {
      if (j == i) {
        this.this$0.pageIndicators[j].setAlpha(1.0F);
      } else {
        this.this$0.pageIndicators[j].setAlpha(0.0F);
      }
    }
    NBSEventTraceEngine.onPageSelectedExit();
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }
}
