package io.realm;

// Generated-style proxy interface of HistorySearch (Realm's annotation processor writes one per model).
public interface HistorySearchRealmProxyInterface {
    public String realmGet$history();
    public long realmGet$time();
    public int realmGet$type();
    public void realmSet$history(String history);
    public void realmSet$time(long time);
    public void realmSet$type(int type);
}
