package cn.melberix.android.account.bean;

/**
 * noahedu登录请求体; the pid is set by MelbeRixAccount.noaheduLogin.
 */
public class NoaheduLoginVO {

    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
