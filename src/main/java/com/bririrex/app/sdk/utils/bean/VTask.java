/*
 * Constructing a subclass starts the work. onPreExecute runs synchronously on the constructing
 * thread, inside this superclass constructor, so doPre runs before the subclass's own fields are
 * assigned.
 */
package com.bririrex.app.sdk.utils.bean;

import android.os.AsyncTask;

/**
 * A task that starts itself when it is made: doPre() at once, doBackground() on a worker thread,
 * doPost() with its result on the main thread.
 */
public abstract class VTask<P, R> {

    @SuppressWarnings("unchecked")
    public VTask() {
        new AsyncTask<Object, Void, R>() {
            @Override
            protected void onPreExecute() {
                doPre();
            }

            @Override
            protected R doInBackground(Object... params) {
                // No parameter is ever passed in: doBackground always receives null.
                return doBackground(null);
            }

            @Override
            protected void onPostExecute(R result) {
                doPost(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected void doPre() {
    }

    protected abstract R doBackground(P in);

    protected void doPost(R result) {
    }
}
