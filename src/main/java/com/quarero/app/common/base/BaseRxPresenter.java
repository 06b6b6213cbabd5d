/*
 * Holds the view and activity a presenter reports to; after detachView both are null, so getView
 * must be checked before use.
 */
package com.quarero.app.common.base;

/**
 * Base of the presenters: holds the view it reports to and the activity it runs in, until the
 * screen goes.
 */
public class BaseRxPresenter<V> {
    protected V mView;
    protected BaseRxActivity mActivity;

    public BaseRxPresenter(V view, BaseRxActivity activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    public V getView() {
        return mView;
    }

    public void detachView() {
        mView = null;
        mActivity = null;
    }
}
