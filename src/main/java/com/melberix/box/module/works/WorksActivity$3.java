/*
 * Saves a screenshot of the whole window on click and shows the result in a toast.
 */
package com.melberix.box.module.works;

import android.graphics.Bitmap;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$3
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$3(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // capture the whole screen from the root view's drawing cache
    View rootView = view.getRootView();
    // Enabling and building the cache renders the root view into a bitmap. That bitmap is read
    // only before destroyDrawingCache() below.
    rootView.setDrawingCacheEnabled(true);
    rootView.buildDrawingCache();
    Bitmap cache = rootView.getDrawingCache();
    // getDrawingCache() can return null, for example when the view is too large to cache. In that
    // case saveScreenshot is skipped and the fixed failure toast is shown.
    Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;
    rootView.destroyDrawingCache();
    // Turning caching off afterwards leaves the root view without a drawing cache again.
    rootView.setDrawingCacheEnabled(false);
    if (bitmap != null) {
      // The string that saveScreenshot returns is used directly as the toast text.
      activity.showToast(WorksActivity.saveScreenshot(activity, bitmap));
    } else {
      activity.showToast("保存失败");
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
