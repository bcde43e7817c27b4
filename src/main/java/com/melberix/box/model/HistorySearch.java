/*
 * Realm-persisted record holding one String, one int and one long value; every public getter and
 * setter goes through the realmGet$/realmSet$ accessors of its proxy interface, which on an
 * unmanaged instance just read and write the private fields.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.HistorySearchRealmProxyInterface;

public class HistorySearch extends RealmObject implements HistorySearchRealmProxyInterface{
    private String history;
    private int type;
    private long time;

    public int getType() {
        return realmGet$type();
    }

    public String getHistory() {
        return realmGet$history();
    }

    /**
     * Realm needs a public no-argument constructor so it can create instances when it reads rows.
     */
    public HistorySearch(){

    }

    public void setHistory(String history) {
        realmSet$history(history);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    @Override
    public String realmGet$history() {
        return history;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$history(String history) {
        this.history=history;
    }

    @Override
    public void realmSet$time(long time) {
        this.time=time;
    }

    @Override
    public void realmSet$type(int type) {
        this.type=type;
    }
}
