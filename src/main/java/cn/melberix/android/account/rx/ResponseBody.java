package cn.melberix.android.account.rx;

/**
 * A failure described for the debug log (CommonSubscriber.createErrorResponseBody).
 */
public class ResponseBody<T> {

    private String code;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
