/*
 * A Runnable that copies the cached title from the first NetCache record into titleEdit and logs
 * it. When there is no record, or the title is null, the field is left unchanged.
 */
package com.melberix.box.module.community;

import android.util.Log;

import com.melberix.box.model.NetCache;

import io.realm.RealmResults;

class Community_Forum_RestoreTitle implements Runnable {
	private final Community_Forum outer;

	/*package*/ Community_Forum_RestoreTitle(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	public void run() {

		RealmResults<NetCache> netCaches = outer.realm.where(NetCache.class).findAll();
		if (netCaches.size() == 0) {
		} else if (netCaches.get(0).getForum_Title() != null) {
			Log.e("all", netCaches.get(0).getForum_Title());
			outer.titleEdit.setText(netCaches.get(0).getForum_Title());
		}
	}
}
