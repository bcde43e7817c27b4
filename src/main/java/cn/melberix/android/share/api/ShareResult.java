package cn.melberix.android.share.api;

/**
 * The result of a share. The share targets report through onSuccess, onError and onCancel; each
 * hands the text on to onCompleted, onFailed and onCancelled, which the callers override.
 */
public class ShareResult {

  public void onSuccess(String text) {
    onCompleted(text);
  }

  public void onError(String text) {
    onFailed(text);
  }

  public void onCancel(String text) {
    onCancelled(text);
  }

  public void onCompleted(String text) {
  }

  public void onFailed(String text) {
  }

  public void onCancelled(String text) {
  }
}
