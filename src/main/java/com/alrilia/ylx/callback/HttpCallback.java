package com.alrilia.ylx.callback;

import com.alrilia.ylx.base.BaseBean;

/**
 * BaseActivity's backend call outcome: onSuccess for a reply whose result is not -1, then
 * onFinish whatever happened.
 */
public class HttpCallback<T> {

    public void onSuccess(BaseBean baseBean) {
    }

    public void onFinish() {
    }
}
