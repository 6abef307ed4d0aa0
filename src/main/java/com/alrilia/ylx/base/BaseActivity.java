/*
 * Gives every screen one setup order and one way to call the backend. onCreate takes the shared
 * APIService and Gson from the application's component and then calls the subclass's
 * onActivityCreate. Only after that does it look up the toolbar, so the subclass must set its
 * content view inside that hook. Requests go through executeHttp or executeHttpNoLoading into
 * enqueue. enqueue turns each reply or failure into a toast or an onSuccess call, then calls
 * onFinish. One progress dialog is created on first use and reused, and both showing and hiding it
 * are posted to the UI thread.
 */
package com.alrilia.ylx.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.di.component.AppCompontent;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: the API and Gson from the app component, the toolbar (a layout's
 * R.id.toolbar), toasts, a progress dialog and the backend calls with their common handling.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected APIService apiService;
    protected Gson gson;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as a Context so the anonymous listeners and the progress dialog can reach this
        // activity.
        mContext = this;
        // The cast requires the manifest's application class to be BaseApplication or a subclass
        // of it; anything else throws ClassCastException here.
        AppCompontent appCompontent = ((BaseApplication) getApplication()).getAppCompontent();
        apiService = appCompontent.getApiService();
        gson = appCompontent.getGson();
        // This must come before the toolbar lookup: the subclass sets its layout here, and
        // findViewById finds nothing until it has.
        onActivityCreate(savedInstanceState);
        MyCustomToolbar toolbar = (MyCustomToolbar) findViewById(R.id.toolbar);
        // When a layout has no R.id.toolbar, back navigation is not wired and initToolbar is never
        // called.
        if (toolbar != null) {
            toolbar.setNavigation(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            initToolbar(toolbar);
        }
    }

    /**
     * Runs after apiService and gson are set, so it may start requests at once; it must call
     * setContentView for the toolbar lookup to work.
     */
    protected abstract void onActivityCreate(@Nullable Bundle savedInstanceState);

    /**
     * Called only when the layout has a toolbar, after the toolbar's navigation has been wired to
     * onBackPressed.
     */
    protected abstract void initToolbar(MyCustomToolbar toolbar);

    public APIService getApiService() {
        return apiService;
    }

    public void showToast(String content) {
        ((BaseApplication) getApplication()).showToast(content);
    }

    public void showProgress() {
        showProgress(true);
    }

    /**
     * Can be called from any thread because the work is posted to the UI thread; each call only
     * updates the cancelable flag of the single reused dialog.
     */
    public void showProgress(final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips showing a dialog on an activity that is already going away.
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("加载中...");
                }
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        });
    }

    /**
     * Also posted to the UI thread. It does nothing when the dialog was never created or is
     * already hidden, so an extra call does no harm.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uses the cancelable progress dialog; enqueue hides it when the call answers or fails.
     */
    protected <T extends BaseBean> void executeHttp(Call<T> call, HttpCallback callback) {
        showProgress();
        enqueue(call, callback, true);
    }

    protected <T extends BaseBean> void executeHttpNoLoading(Call<T> call, HttpCallback callback) {
        enqueue(call, callback, false);
    }

    /**
     * The loading flag pairs each show from executeHttp with exactly one hide, in either
     * onResponse or onFailure.
     */
    private <T extends BaseBean> void enqueue(Call<T> call, final HttpCallback callback, final boolean loading) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (loading) {
                    hideProgress();
                }
                T body = response.body();
                // Retrofit gives a null body for a non-2xx status or an empty reply; such replies
                // get a generic toast and onSuccess is not called.
                if (body == null) {
                    showToast("数据加载异常！");
                } else if (body.getResult() == -1) {
                    // A result of -1 marks a backend failure and its msg is toasted; any other
                    // result, 0 included, goes to onSuccess.
                    showToast(body.getMsg());
                } else {
                    callback.onSuccess(body);
                }
                // Both onResponse and onFailure end with onFinish, so callers can put cleanup
                // there that must run once whatever the outcome.
                callback.onFinish();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (loading) {
                    hideProgress();
                }
                showToast("网络连接失败");
                callback.onFinish();
            }
        });
    }

    public void showSnackbar(String content, int duration, final OnSnackbarListener listener) {
        // The bar is attached to the window's content root; the listener's onOpen and onClose are
        // called directly, so a listener must be passed.
        Snackbar.make(findViewById(android.R.id.content), content, duration)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        listener.onOpen();
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        listener.onClose();
                    }
                }).show();
    }
}
