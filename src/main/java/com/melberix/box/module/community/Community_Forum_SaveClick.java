/*
 * Saves the current post and leaves the editor. Within one Realm transaction it writes the string
 * form of outer.forum and the title text into the first NetCache record, creating that record when
 * none exists, then commits and finishes with result code 76076. Only the first record is written,
 * so each save overwrites the last; RestoreForum and RestoreTitle read the same record back.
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
class Community_Forum_SaveClick implements View.OnClickListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_SaveClick(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		outer.realm.beginTransaction();
		RealmResults<NetCache> netCaches = outer.realm.where(NetCache.class).findAll();
		if (netCaches.size() == 0) {
			// createObject has to run inside the transaction begun above.
			NetCache netCache = outer.realm.createObject(NetCache.class);
			netCache.setForum(outer.forum.toString());
			netCache.setForum_Title(outer.titleEdit.getText().toString());
		} else {
			netCaches.get(0).setForum(outer.forum.toString());
			netCaches.get(0).setForum_Title(outer.titleEdit.getText().toString());
		}
		outer.realm.commitTransaction();
		Intent intent = new Intent(outer, MainActivity.class);
		outer.setResult(76076, intent);
		outer.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
