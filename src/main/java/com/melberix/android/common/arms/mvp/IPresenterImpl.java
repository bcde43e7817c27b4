/*
 * IPresenter whose two lifecycle callbacks do nothing.
 */
package com.melberix.android.common.arms.mvp;

public class IPresenterImpl implements IPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
