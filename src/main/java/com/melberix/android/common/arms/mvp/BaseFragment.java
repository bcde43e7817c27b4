/*
 * Base class for fragments. onCreateView inflates the contentViewId layout and binds ButterKnife
 * views, which onDestroyView unbinds. The presenter field receives onStart and onDestroy from the
 * matching fragment callbacks and is set to null after destroy. The IView methods route messages,
 * launches and finishing through the host activity.
 */
package com.melberix.android.common.arms.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 定制Fragment的基类.
 */
public abstract class BaseFragment<P extends IPresenter> extends RxFragment implements IView {
    protected abstract int contentViewId();

    public P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(contentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showMessage(@NonNull String message, int type) {
        // A detached fragment has no activity, so the message is dropped in that case.
        if (getActivity() != null) {
            MessageDelegate.getInstance().showToastMessage(getActivity(), message, type);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        VdsAgent.startActivity(getActivity(), intent);
    }

    @Override
    public void killMyself() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter may never have been set; then lifecycle forwarding is skipped.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran; setting it to null afterwards makes a
        // second call skip unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            // Set to null so that nothing after destroy reaches the presenter.
            presenter = null;
        }
    }
}
