package cn.melberix.android.account.listener;

/**
 * What CommonSubscriber makes of each reply: a success or a failure with code and tip.
 */
public interface ResponseListener<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
