package cn.melberix.android.account.listener;

/**
 * 网络请求回调: onSuccess with the reply body (null for 204), onFailure with an error code and its
 * tip (see CommonSubscriber for the codes).
 */
public interface NetResultListener<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
