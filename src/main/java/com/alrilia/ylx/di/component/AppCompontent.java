/*
 * Dagger component over AppModule. Because it is @Singleton, each getter returns the same
 * ToastUtils, APIService or Gson for the whole life of the component.
 */
package com.alrilia.ylx.di.component;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.di.module.AppModule;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.utils.ToastUtils;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppCompontent {

    /**
     * Fills BaseApplication's injected fields from the same singletons.
     */
    void inject(BaseApplication application);

    ToastUtils getToastUtils();

    APIService getApiService();

    Gson getGson();
}
