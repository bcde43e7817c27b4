// The local server's account endpoints (see LocalServer): SMS codes, registering by phone or email,
// password and code login, WeChat and QQ login and binding, passwords, phone binding, user
// information and token renewal. Every login sets the session cookie. Users live in the shared
// LocalServer.users map (the profile other areas read, plus phone_number, email and username);
// passwords and third-party bindings stay here. Errors are the error_code bodies of rx/ErrorCodeTips.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AccountRoutes {

    /** A login lasts 30 days and is due for renewal after 7. */
    private static final long LOGIN_SECONDS = 30L * 24 * 3600;
    private static final long RENEW_SECONDS = 7L * 24 * 3600;
    private static final String[] PROFILE = {"id", "nickname", "fullname", "avatar_url", "sex", "birthday", "description"};

    private final LocalServer server;
    /** User id -> password. */
    private final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    /** "wechat:" or "qq:" + openid -> user id. */
    private final Map<String, Integer> bindings = new ConcurrentHashMap<>();
    /** Token handed out by captcha/check -> the phone it was checked for. */
    private final Map<String, String> captchaTokens = new ConcurrentHashMap<>();
    /** Email activation code -> the pending registration (email, password). */
    private final Map<String, JsonObject> pendingEmails = new ConcurrentHashMap<>();

    private AccountRoutes(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        AccountRoutes a = new AccountRoutes(server);
        a.seed();

        // 验证码
        server.route("POST", "account/captcha/sms", r -> CaptchaRoutes.passed(server, r) ? a.sendCode(r, false) : LocalServer.Reply.error(400, "B_11"));
        server.route("POST", "account/captcha/reset_password", r -> CaptchaRoutes.passed(server, r) ? a.sendCode(r, true) : LocalServer.Reply.error(400, "B_11"));
        server.route("POST", "account/captcha/username", r -> a.sendCode(r, false));
        server.route("POST", "account/captcha/password", r -> a.sendCode(r, true));
        server.route("POST", "account/captcha/bind_phone", r -> a.sendFreeCode(r));
        server.route("POST", "account/captcha/change_phone", r -> a.sendFreeCode(r));
        server.route("POST", "account/captcha/check", a::checkCaptcha);

        // 注册与登录
        server.route("POST", "account/login/code", a::loginByCode);
        server.route("POST", "account/login/password", a::loginByPassword);
        server.route("POST", "account/login/noahedu", r -> LocalServer.Reply.error(400, "B_20"));
        server.route("POST", "account/login/(wechat|qq)", a::loginByThird);
        server.route("POST", "account/register/email", a::emailRegister);
        server.route("POST", "account/register/email/active", a::activeEmail);
        server.route("POST", "account/token/renewal", a::tokenRenewal);

        // 密码与用户名
        server.route("PUT", "account/password/first", a::setFirstPassword);
        server.route("PUT", "account/password(?:/reset)?", a::resetPassword);
        server.route("PUT", "account/password/(?:token|reset_token)", a::resetPasswordByToken);
        server.route("PUT", "account/username", a::updateUsername);
        server.route("PUT", "account/student/password", a::teacherUpdatePassword);

        // 用户信息
        server.route("GET", "account/auth", a::authInfo);
        server.route("GET", "account/information", r -> r.user == null ? unauthorized() : LocalServer.Reply.ok(profile(r.user)));
        server.route("PATCH", "account/information", a::updateInformation);

        // 绑定
        server.route("GET", "account/bind", a::bindStatus);
        server.route("POST", "account/bind/phone(_password)?", a::bindPhone);
        server.route("PUT", "account/bind/phone", a::changePhone);
        server.route("POST", "account/bind/(wechat|qq)", a::bindThird);
        server.route("DELETE", "account/bind/(wechat|qq)", a::unbindThird);
    }

    private void seed() {
        for (JsonElement e : LocalServer.seed("seed-account.json").getAsJsonObject().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            JsonElement password = user.remove("password");
            int id = user.get("id").getAsInt();
            server.users.put(id, user);
            if (password != null) {
                passwords.put(id, password.getAsString());
            }
        }
    }

    // ---- 验证码 ----

    /** Sends a code to a valid phone; for a reset or a password change the phone must be registered. */
    private LocalServer.Reply sendCode(LocalServer.Request r, boolean registered) {
        String phone = str(r.json(), "phone_number");
        if (!validPhone(phone)) {
            return LocalServer.Reply.error(400, "B_0");
        }
        if (registered && userByPhone(phone) == null) {
            return LocalServer.Reply.error(400, "AC_9");
        }
        server.sendSmsCode(phone);
        return noContent();
    }

    /** A code for binding or changing to a phone: for a logged-in user, to a phone nobody uses. */
    private LocalServer.Reply sendFreeCode(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        String phone = str(r.json(), "phone_number");
        if (!validPhone(phone)) {
            return LocalServer.Reply.error(400, "B_0");
        }
        if (userByPhone(phone) != null) {
            return LocalServer.Reply.error(400, "AC_7");
        }
        server.sendSmsCode(phone);
        return noContent();
    }

    private LocalServer.Reply checkCaptcha(LocalServer.Request r) {
        JsonObject body = r.json();
        String phone = str(body, "phone_number");
        if (!takeCode(phone, str(body, "captcha"))) {
            return LocalServer.Reply.error(400, "AC_26");
        }
        String token = Long.toHexString(LocalServer.RANDOM.nextLong()) + Long.toHexString(LocalServer.RANDOM.nextLong());
        captchaTokens.put(token, phone);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return LocalServer.Reply.ok(reply);
    }

    // ---- 注册与登录 ----

    /** Logs a phone in with its code; a phone not yet registered becomes a new account. */
    private synchronized LocalServer.Reply loginByCode(LocalServer.Request r) {
        JsonObject body = r.json();
        String phone = str(body, "phone_number");
        if (phone.isEmpty() || str(body, "captcha").isEmpty()) {
            return LocalServer.Reply.error(400, "A_5");
        }
        if (!validPhone(phone)) {
            return LocalServer.Reply.error(400, "B_0");
        }
        if (!takeCode(phone, str(body, "captcha"))) {
            return LocalServer.Reply.error(400, "AC_26");
        }
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = newUser("用户" + phone.substring(phone.length() - 4));
            user.addProperty("phone_number", phone);
        }
        return loginReply(user);
    }

    /** identity (or the old client's identify): phone, email or user name. */
    private LocalServer.Reply loginByPassword(LocalServer.Request r) {
        JsonObject body = r.json();
        String identity = str(body, "identity").isEmpty() ? str(body, "identify") : str(body, "identity");
        String password = str(body, "password");
        if (identity.isEmpty() || password.isEmpty()) {
            return LocalServer.Reply.error(400, "B_10");
        }
        JsonObject user = null;
        for (JsonObject u : server.users.values()) {
            if (identity.equals(str(u, "phone_number")) || identity.equals(str(u, "email")) || identity.equals(str(u, "username"))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            return LocalServer.Reply.error(400, "AC_0");
        }
        if (!password.equals(passwords.get(user.get("id").getAsInt()))) {
            return LocalServer.Reply.error(400, "AC_1");
        }
        return loginReply(user);
    }

    /**
     * WeChat hands over an auth code and QQ a token with an openid; the WeChat app is the host's,
     * so its code names the WeChat user. A new WeChat or QQ user gets an account of its own.
     */
    private synchronized LocalServer.Reply loginByThird(LocalServer.Request r) {
        String key = thirdKey(r);
        if (key == null) {
            return LocalServer.Reply.error(400, "A_5");
        }
        Integer id = bindings.get(key);
        JsonObject user = id == null ? null : server.users.get(id);
        if (user == null) {
            user = newUser(key.startsWith("qq:") ? "QQ用户" : "微信用户");
            bindings.put(key, user.get("id").getAsInt());
        }
        return loginReply(user);
    }

    private LocalServer.Reply emailRegister(LocalServer.Request r) {
        JsonObject body = r.json();
        String email = str(body, "email");
        if (!email.contains("@") || str(body, "password").isEmpty()) {
            return LocalServer.Reply.error(400, "A_5");
        }
        for (JsonObject u : server.users.values()) {
            if (email.equals(str(u, "email"))) {
                return LocalServer.Reply.error(400, "AC_13");
            }
        }
        String code = Long.toHexString(LocalServer.RANDOM.nextLong());
        pendingEmails.put(code, body);
        server.log.add("email " + email + " " + code);
        System.out.println("[local server] activation code for " + email + ": " + code);
        return noContent();
    }

    private synchronized LocalServer.Reply activeEmail(LocalServer.Request r) {
        JsonObject pending = pendingEmails.remove(str(r.json(), "active_code"));
        if (pending == null) {
            return LocalServer.Reply.error(400, "AC_15");
        }
        String email = str(pending, "email");
        JsonObject user = newUser(email.substring(0, email.indexOf('@')));
        user.addProperty("email", email);
        passwords.put(user.get("id").getAsInt(), str(pending, "password"));
        return noContent();
    }

    private LocalServer.Reply tokenRenewal(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject reply = new JsonObject();
        reply.addProperty("expired_at", now + LOGIN_SECONDS);
        reply.addProperty("refresh_expire", now + RENEW_SECONDS);
        return LocalServer.Reply.ok(reply);
    }

    // ---- 密码与用户名 ----

    private LocalServer.Reply setFirstPassword(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        String password = str(r.json(), "password");
        if (password.isEmpty()) {
            return LocalServer.Reply.error(400, "A_5");
        }
        if (passwords.putIfAbsent(r.user.get("id").getAsInt(), password) != null) {
            return LocalServer.Reply.error(400, "AC_2");
        }
        return noContent();
    }

    /** Change (account/password) or reset (account/password/reset) with phone, code and new password. */
    private LocalServer.Reply resetPassword(LocalServer.Request r) {
        JsonObject body = r.json();
        String phone = str(body, "phone_number");
        if (str(body, "password").isEmpty()) {
            return LocalServer.Reply.error(400, "A_5");
        }
        JsonObject user = userByPhone(phone);
        if (user == null) {
            return LocalServer.Reply.error(400, "AC_9");
        }
        if (!takeCode(phone, str(body, "captcha"))) {
            return LocalServer.Reply.error(400, "B_9");
        }
        passwords.put(user.get("id").getAsInt(), str(body, "password"));
        return noContent();
    }

    /** New password with the token captcha/check handed out for the account's phone. */
    private LocalServer.Reply resetPasswordByToken(LocalServer.Request r) {
        JsonObject body = r.json();
        if (str(body, "new_password").isEmpty()) {
            return LocalServer.Reply.error(400, "A_5");
        }
        String phone = captchaTokens.remove(str(body, "token"));
        JsonObject user = phone == null ? null : userByPhone(phone);
        if (user == null) {
            return LocalServer.Reply.error(400, "AC_39");
        }
        passwords.put(user.get("id").getAsInt(), str(body, "new_password"));
        return noContent();
    }

    /** The user name is set once: the phone the code was sent to, with a password. */
    private synchronized LocalServer.Reply updateUsername(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String name = str(body, "phone_number");
        if (r.user.has("username") && !r.user.get("username").isJsonNull()) {
            return LocalServer.Reply.error(400, "AC_3");
        }
        for (JsonObject u : server.users.values()) {
            if (u != r.user && name.equals(str(u, "username"))) {
                return LocalServer.Reply.error(400, "AC_4");
            }
        }
        if (!takeCode(name, str(body, "captcha"))) {
            return LocalServer.Reply.error(400, "AC_26");
        }
        r.user.addProperty("username", name);
        if (!str(body, "password").isEmpty()) {
            passwords.put(r.user.get("id").getAsInt(), str(body, "password"));
        }
        return noContent();
    }

    /** Only a teacher sets a student's password. */
    private LocalServer.Reply teacherUpdatePassword(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        if (!"teacher".equals(str(r.user, "type"))) {
            return LocalServer.Reply.error(403, "E_3");
        }
        JsonObject body = r.json();
        JsonObject student = null;
        try {
            student = server.users.get(Integer.parseInt(str(body, "student_id")));
        } catch (NumberFormatException ignored) {
        }
        if (student == null) {
            return LocalServer.Reply.error(400, "AC_0");
        }
        passwords.put(student.get("id").getAsInt(), str(body, "password"));
        return noContent();
    }

    // ---- 用户信息 ----

    private LocalServer.Reply authInfo(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        JsonObject reply = new JsonObject();
        reply.add("phone_number", r.user.get("phone_number"));
        reply.add("email", r.user.get("email"));
        return LocalServer.Reply.ok(reply);
    }

    private synchronized LocalServer.Reply updateInformation(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String nickname = str(body, "nickname");
        for (JsonObject u : server.users.values()) {
            if (u != r.user && !nickname.isEmpty() && nickname.equals(str(u, "nickname"))) {
                return LocalServer.Reply.error(400, "AC_22");
            }
        }
        for (int i = 1; i < PROFILE.length; i++) {
            if (body.has(PROFILE[i])) {
                r.user.add(PROFILE[i], body.get(PROFILE[i]));
            }
        }
        return noContent();
    }

    // ---- 绑定 ----

    private LocalServer.Reply bindStatus(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        JsonArray list = new JsonArray();
        for (String platform : new String[]{"wechat", "qq"}) {
            JsonObject status = new JsonObject();
            status.addProperty("platform", platform);
            status.addProperty("bound", thirdOf(r.user, platform) != null);
            list.add(status);
        }
        return LocalServer.Reply.ok(list);
    }

    /** account/bind/phone, or account/bind/phone_password which also sets the password. */
    private synchronized LocalServer.Reply bindPhone(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String phone = str(body, "phone_number");
        if (!str(r.user, "phone_number").isEmpty()) {
            return LocalServer.Reply.error(400, "AC_6");
        }
        if (userByPhone(phone) != null) {
            return LocalServer.Reply.error(400, "AC_7");
        }
        if (!takeCode(phone, str(body, "captcha"))) {
            return LocalServer.Reply.error(400, "AC_26");
        }
        r.user.addProperty("phone_number", phone);
        if (r.group(1) != null) {
            passwords.put(r.user.get("id").getAsInt(), str(body, "password"));
        }
        return noContent();
    }

    private synchronized LocalServer.Reply changePhone(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String oldPhone = str(body, "old_phone_number");
        String newPhone = str(body, "new_phone_number");
        if (!oldPhone.equals(str(r.user, "phone_number"))) {
            return LocalServer.Reply.error(400, "AC_8");
        }
        if (newPhone.equals(oldPhone)) {
            return LocalServer.Reply.error(400, "AC_10");
        }
        if (userByPhone(newPhone) != null) {
            return LocalServer.Reply.error(400, "AC_7");
        }
        if (!takeCode(newPhone, str(body, "captcha"))) {
            return LocalServer.Reply.error(400, "AC_26");
        }
        r.user.addProperty("phone_number", newPhone);
        return noContent();
    }

    private synchronized LocalServer.Reply bindThird(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        String key = thirdKey(r);
        if (key == null) {
            return LocalServer.Reply.error(400, "A_5");
        }
        Integer owner = bindings.get(key);
        int id = r.user.get("id").getAsInt();
        if (owner != null) {
            return LocalServer.Reply.error(400, owner == id ? "AC_34" : "AC_33");
        }
        if (thirdOf(r.user, r.group(1)) != null) {
            return LocalServer.Reply.error(400, "AC_38");
        }
        bindings.put(key, id);
        return noContent();
    }

    /** A binding that is the account's only way in (no phone, email or password) stays. */
    private synchronized LocalServer.Reply unbindThird(LocalServer.Request r) {
        if (r.user == null) {
            return unauthorized();
        }
        String key = thirdOf(r.user, r.group(1));
        int id = r.user.get("id").getAsInt();
        boolean otherWayIn = !str(r.user, "phone_number").isEmpty() || !str(r.user, "email").isEmpty()
                || passwords.containsKey(id) || bindings.values().stream().filter(v -> v == id).count() > 1;
        if (key == null || !otherWayIn) {
            return LocalServer.Reply.error(400, "AC_36");
        }
        bindings.remove(key);
        return noContent();
    }

    // ---- helpers ----

    /** A new account with the next free id, in the shared users map. */
    private JsonObject newUser(String nickname) {
        int id = 1;
        for (int existing : server.users.keySet()) {
            id = Math.max(id, existing + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("nickname", nickname);
        user.addProperty("fullname", "");
        user.addProperty("avatar_url", "");
        user.addProperty("sex", 0);
        user.addProperty("birthday", 0);
        user.addProperty("description", "");
        server.users.put(id, user);
        return user;
    }

    /** The login answer, with a session cookie that lasts as long as the login. */
    private LocalServer.Reply loginReply(JsonObject user) {
        int id = user.get("id").getAsInt();
        String cookie = server.login(id) + "; Max-Age=" + LOGIN_SECONDS;
        JsonObject reply = new JsonObject();
        reply.add("user_info", profile(user));
        reply.addProperty("token", cookie.substring("session=".length(), cookie.indexOf(';')));
        reply.addProperty("expiration_time", System.currentTimeMillis() / 1000 + LOGIN_SECONDS);
        reply.addProperty("cmid", String.valueOf(id));
        reply.addProperty("has_password", passwords.containsKey(id));
        return LocalServer.Reply.ok(reply).header("Set-Cookie", cookie);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : PROFILE) {
            if (user.has(key)) {
                profile.add(key, user.get(key));
            }
        }
        return profile;
    }

    /** "wechat:<code>" or "qq:<openid>" from a login or bind body, or null when it is missing. */
    private static String thirdKey(LocalServer.Request r) {
        JsonObject body = r.json();
        boolean qq = "qq".equals(r.group(1));
        // WeChat's key is the auth code as given; WeChat's own OAuth hands out single-use codes
        // that a server trades for the user's openid, which this code never does.
        String id = qq ? str(body, "openid") : str(body, "code");
        if (id.isEmpty() || (qq && str(body, "access_token").isEmpty())) {
            return null;
        }
        return r.group(1) + ":" + id;
    }

    private String thirdOf(JsonObject user, String platform) {
        int id = user.get("id").getAsInt();
        for (Map.Entry<String, Integer> e : bindings.entrySet()) {
            if (e.getValue() == id && e.getKey().startsWith(platform + ":")) {
                return e.getKey();
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : server.users.values()) {
            if (!phone.isEmpty() && phone.equals(str(u, "phone_number"))) {
                return u;
            }
        }
        return null;
    }

    /** Whether the code is the last one sent to the phone; a matching code is used up. */
    private boolean takeCode(String phone, String code) {
        return !code.isEmpty() && server.smsCodes.remove(phone, code);
    }

    private static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static LocalServer.Reply noContent() {
        return new LocalServer.Reply(204, new byte[0], "text/plain");
    }

    private static LocalServer.Reply unauthorized() {
        return LocalServer.Reply.error(401, "E_0");
    }
}
