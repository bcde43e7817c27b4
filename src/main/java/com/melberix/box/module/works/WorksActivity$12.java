/*
 * Copies shareUrl to the clipboard as plain text and confirms with a toast. The URL is read at
 * click time, so the copy holds whatever value the activity last stored.
 */
package com.melberix.box.module.works;

import android.content.ClipData;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$12
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$12(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // "simple text" is only the clip's label. The copied content is shareUrl.
    ClipData clip = ClipData.newPlainText("simple text", activity.shareUrl);
    // setPrimaryClip replaces whatever primary clip was there before, so earlier clipboard content
    // is lost.
    activity.clipboard.setPrimaryClip(clip);
    // The toast is shown only after setPrimaryClip returns.
    activity.showToast("作品链接已复制到剪贴板");
    NBSEventTraceEngine.onClickEventExit();
  }
}
