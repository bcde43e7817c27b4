/*
 * Wraps an Observable so that a progress dialog appears when it is subscribed and is dismissed on
 * completion, error or disposal. On subscription the Disposable and the start time go into fields
 * that the cancel listener and dismissProgress read later, so each instance tracks one
 * subscription at a time. Dismissal is held back until the dialog has been visible for at least
 * MIN_SHOW_TIME ms.
 */
package com.melberix.box.http.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 带有对话框的环节
 *
 * @param <T> 转化的数据
 */
public class ProgressTransformer<T> implements ObservableTransformer<T, T> {

  private static final int MIN_SHOW_TIME = 300;
  private long startTime;
  private String title = null;
  private String msg = null;
  private DialogInterface.OnCancelListener cancelListener;
  private Disposable subscriber;
  private Activity ownAct;
  private boolean cancelable;
  private ProgressUtil progressUtil;

  public ProgressTransformer(String title, String message, boolean cancelable, Activity act) {
    this.title = title;
    msg = message;
    this.cancelable = cancelable;
    ownAct = act;
    // Cancelling the dialog disposes the subscription, which fires the doOnLifecycle dispose
    // action and through it dismissProgress.
    cancelListener = new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (subscriber != null && !subscriber.isDisposed()) {
          subscriber.dispose();
          subscriber = null;
        }
      }
    };
    injectMembers();
  }

  public ProgressTransformer(String title, String message, Activity act) {
    this(title, message, true, act);
  }

  public ProgressTransformer(Activity act) {
    this(null, null, act);
  }

  /**
   * Shows an untitled, message-less, cancelable dialog with no activity.
   */
  public ProgressTransformer() {
    this(null);
  }

  private void injectMembers() {
    progressUtil = BaseApplication.getInstance().getAppComponent().getProgressUtil();
  }

  @Override
  public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
    return upstream.
        doOnLifecycle(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            subscriber = disposable;
            progressUtil.showProgress(cancelable, msg, title, cancelListener, ownAct);
            // The start time is taken right after the dialog is shown, so dismissProgress measures
            // how long it has been visible.
            startTime = System.currentTimeMillis();
          }
        }, new Action() {
          @Override
          public void run() throws Exception {
            dismissProgress();
          }
        })
        .doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
            dismissProgress();
          }
        })
        .doOnError(new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            dismissProgress();
          }
        });
  }

  private void dismissProgress() {
    // Example: shown at 1000 and finished at 1100, the elapsed time is 100, so dismissal is posted
    // 1000 + 300 - 1100 = 200 ms later on the main looper; finished at 1400, it closes at once.
    if (System.currentTimeMillis() - startTime > MIN_SHOW_TIME) {
      progressUtil.dismissProgress();
    } else {
      // Ensure that the progress bar is displayed for at least MIN_SHOW_TIME ms
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          progressUtil.dismissProgress();
        }
      }, startTime + MIN_SHOW_TIME - System.currentTimeMillis());
    }

    // References are cleared so the activity is not held after dismissal; the delayed runnable
    // needs only progressUtil.
    subscriber = null;
    ownAct = null;
  }

}
