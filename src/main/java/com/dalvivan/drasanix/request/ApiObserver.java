package com.dalvivan.drasanix.request;

import android.app.Activity;

/**
 * Observer of the calls whose request is a JSON array (getOrderList, getPrivacyContent). It
 * answers as ApiGaoObserver does.
 */
public abstract class ApiObserver<T> extends ApiGaoObserver<T> {

    public ApiObserver(Activity context, boolean showLoading) {
        super(context, showLoading);
    }
}
