/*
 * Clears the cached forum entry and leaves the editor. Inside one Realm transaction it sets the
 * forum body and title of the first NetCache record to null, if a record exists, then commits and
 * finishes with result code 76076.
 */
package com.melberix.box.module.community;

import android.content.Intent;
import android.view.View;

import com.melberix.box.model.NetCache;
import com.melberix.box.module.welcome.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.realm.RealmResults;

@NBSInstrumented
class Community_Forum_ClearCacheClick implements View.OnClickListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_ClearCacheClick(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		outer.realm.beginTransaction();
		RealmResults<NetCache> netCaches = outer.realm.where(NetCache.class).findAll();
		// With no NetCache record there is nothing to clear, but the transaction is still begun
		// and committed, so both cases end the same way.
		if (netCaches.size() != 0) {
			netCaches.get(0).setForum(null);
			netCaches.get(0).setForum_Title(null);
		}

		outer.realm.commitTransaction();
		Intent intent = new Intent(outer, MainActivity.class);
		outer.setResult(76076, intent);
		outer.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
