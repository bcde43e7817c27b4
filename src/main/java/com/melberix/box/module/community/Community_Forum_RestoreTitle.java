package com.melberix.box.module.community;

import android.util.Log;

import com.melberix.box.model.NetCache;

import io.realm.ad;

/**
 * Puts the cached title from the first NetCache row into the title field. With no row or a null
 * title, the field is left as is.
 */
class Community_Forum_RestoreTitle implements Runnable {
	private final Community_Forum outer;

	/*package*/ Community_Forum_RestoreTitle(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	public void run() {

		ad<NetCache> netCaches = outer.realm.b(NetCache.class).a();
		if (netCaches.size() == 0) {
		} else if (netCaches.a(0).getForum_Title() != null) {
			Log.e("all", netCaches.a(0).getForum_Title());
			outer.titleEdit.setText(netCaches.a(0).getForum_Title());
		}
	}
}
