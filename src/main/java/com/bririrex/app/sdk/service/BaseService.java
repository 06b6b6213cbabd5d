/*
 * Abstract lifecycle for the SDK's services: a subclass receives its context at construction and
 * implements init, start and destroy.
 */
package com.bririrex.app.sdk.service;

import android.content.Context;

/**
 * Base of the SDK's services: each keeps the context it was made with and goes through
 * init, start and destroy.
 */
public abstract class BaseService {
    protected Context context;

    public BaseService(Context context) {
        this.context = context;
    }

    public abstract void init();

    public abstract void start();

    public abstract void destroy();
}
