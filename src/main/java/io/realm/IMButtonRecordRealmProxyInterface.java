/*
 * Declares a realmGet$/realmSet$ pair, typed as the field, for each of IMButtonRecord's seven
 * fields; Realm's generated proxy implements them to read and write the stored object.
 */
package io.realm;

// Generated-style proxy interface of IMButtonRecord (Realm's annotation processor writes one per model).
public interface IMButtonRecordRealmProxyInterface {
    public String realmGet$Button();
    public boolean realmGet$Click();
    public boolean realmGet$Success();
    /**
     * RealmServiceTest expects the first stored IMButtonRecord to report isInputs() true once the
     * first script step asks for the name.
     */
    public boolean realmGet$isInputs();
    public String realmGet$lessonId();
    public String realmGet$start_type_id();
    public String realmGet$step();
    public void realmSet$Button(String button);
    public void realmSet$Click(boolean click);
    public void realmSet$Success(boolean success);
    public void realmSet$isInputs(boolean isInputs);
    public void realmSet$lessonId(String lessonId);
    public void realmSet$start_type_id(String start_type_id);
    public void realmSet$step(String step);
}
