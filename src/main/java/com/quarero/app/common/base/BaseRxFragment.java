/*
 * Applies the same template as BaseRxActivity, but tied to the fragment's view lifecycle. The
 * layout, bindings and presenter are made in onCreateView and released in onDestroyView, so they
 * are rebuilt each time the view is recreated. mContext comes from onAttach, which runs before
 * onCreateView.
 */
package com.quarero.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments with a presenter: inflates the layout into rootView, binds the views,
 * creates the presenter, then hands over to onInit.
 */
public abstract class BaseRxFragment<P extends BaseRxPresenter> extends Fragment {
    protected P mPresenter;
    protected View rootView;
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void onInit(Bundle savedInstanceState);

    protected abstract P bindPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A fresh presenter is made with each new view; the previous one was detached in
        // onDestroyView.
        mPresenter = bindPresenter();
        onInit(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detached before unbinding, so the presenter drops the view before its bound fields are
        // cleared.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
