/*
 * A Runnable that loads the cached forum body from the first NetCache record into the editor
 * through loadForum; it does nothing when no record exists or the forum field is null.
 */
package com.melberix.box.module.community;

import android.util.Log;

import com.melberix.box.model.NetCache;

import io.realm.RealmResults;

class Community_Forum_RestoreForum implements Runnable {
	private final Community_Forum outer;

	/*package*/ Community_Forum_RestoreForum(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	public void run() {

		RealmResults<NetCache> netCaches = outer.realm.where(NetCache.class).findAll();
		if (netCaches.size() == 0) {
		} else if (netCaches.get(0).getForum() != null) {
			Log.e("all", netCaches.get(0).getForum());
			outer.loadForum(netCaches.get(0).getForum());
		}
	}
}
