package com.melberix.box.module.community;

import android.util.Log;

import com.melberix.box.model.NetCache;

import io.realm.ad;

/**
 * Loads the cached forum string from the first NetCache row. With no row or a null forum, nothing
 * loads.
 */
class Community_Forum_RestoreForum implements Runnable {
	private final Community_Forum outer;

	/*package*/ Community_Forum_RestoreForum(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	public void run() {

		ad<NetCache> netCaches = outer.realm.b(NetCache.class).a();
		if (netCaches.size() == 0) {
		} else if (netCaches.a(0).getForum() != null) {
			Log.e("all", netCaches.a(0).getForum());
			outer.loadForum(netCaches.a(0).getForum());
		}
	}
}
