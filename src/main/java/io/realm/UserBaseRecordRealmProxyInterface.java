/*
 * Declares a realmGet$/realmSet$ pair, typed as the field, for each of UserBaseRecord's fourteen
 * fields; Realm's generated proxy implements them to read and write the stored object.
 */
package io.realm;

// Generated-style proxy interface of UserBaseRecord (Realm's annotation processor writes one per model).
public interface UserBaseRecordRealmProxyInterface {
    public String realmGet$age();
    public String realmGet$avatar();
    public String realmGet$description();
    public String realmGet$doing();
    public String realmGet$email();
    /**
     * gold is the only int column; every other accessor here, age and level included, reads and
     * writes a String.
     */
    public int realmGet$gold();
    /**
     * id is a String too, so comparing it with a numeric id needs a conversion on one side.
     */
    public String realmGet$id();
    public String realmGet$level();
    public String realmGet$nickname();
    public String realmGet$qq();
    public String realmGet$real_name();
    public String realmGet$sex();
    public String realmGet$telephone();
    public String realmGet$username();
    public void realmSet$age(String age);
    public void realmSet$avatar(String avatar);
    public void realmSet$description(String description);
    public void realmSet$doing(String doing);
    public void realmSet$email(String email);
    public void realmSet$gold(int gold);
    public void realmSet$id(String id);
    public void realmSet$level(String level);
    public void realmSet$nickname(String nickname);
    public void realmSet$qq(String qq);
    public void realmSet$real_name(String real_name);
    public void realmSet$sex(String sex);
    public void realmSet$telephone(String telephone);
    public void realmSet$username(String username);
}
