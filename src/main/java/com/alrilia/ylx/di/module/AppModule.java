/*
 * Supplies the app-wide singletons: a ToastUtils bound to the application, one Gson, and the
 * Retrofit APIService. The service's converter is built from that same Gson instance, so every
 * request and reply is parsed with its settings.
 */
package com.alrilia.ylx.di.module;

import android.os.Handler;
import android.os.Looper;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    /**
     * Final, and given through the constructor so provideToastUtils can bind to the application
     * rather than to any one screen.
     */
    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    ToastUtils provideToastUtils() {
        return new ToastUtils(application);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Built on first use from Cfg.BASE_URL; callbacks run on the main thread.
     */
    @Provides
    @Singleton
    APIService provideApiService(Gson gson) {
        // Bound to the main looper whatever thread first asks for the service, which is why
        // BaseActivity's callbacks may touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // BASE_URL is read once, when the singleton is first built, so later changes to it have no
        // effect on this service. Retrofit throws IllegalArgumentException if the URL does not end
        // with "/".
        return new Retrofit.Builder()
                .baseUrl(Cfg.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting queues the callback, so even a response that arrives on the main
                        // thread is handled later rather than inline.
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(APIService.class);
    }
}
