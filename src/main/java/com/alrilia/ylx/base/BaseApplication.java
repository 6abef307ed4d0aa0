/*
 * Application entry point that sets up process-wide services on start: image loading, the push,
 * chat and crash-reporting SDKs, the Dagger app component, preferences, screen-size globals,
 * logging and the default Realm configuration. The built component is kept in a field, and the
 * toast helpers and getAppCompontent depend on it. They only give usable results after onCreate
 * has run.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.code19.library.L;
import com.hyphenate.chat.EMOptions;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.di.component.AppCompontent;
import com.alrilia.ylx.di.component.DaggerAppCompontent;
import com.alrilia.ylx.di.module.AppModule;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.hyphenate.easeui.controller.EaseUI;

public class BaseApplication extends MultiDexApplication {

    private AppCompontent appCompontent;

    @Override
    public void onCreate() {
        super.onCreate();

        initImageLoader();
        MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        JPushInterface.init(this);

        // The component must exist before either showToast overload is called, because both
        // dereference appCompontent directly.
        initAppCompontent();

        //初始化环信
        EMOptions options = new EMOptions();
        // With this false, the chat layer does not auto-accept contact invitations.
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(this, options);

        //初始化preference
        BasePreferences.initPreferences(this);

        //获取屏幕宽高，全局使用
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // Captured once here at launch from the default display, in pixels, and shared through
        // static fields on Cfg.
        Cfg.SCREEN_WIDTH = displayMetrics.widthPixels;
        Cfg.SCREEN_HEIGHT = displayMetrics.heightPixels;

        L.init(false, "AlriLia");


        //Realm
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .name("My.realm")
                .build();

        // Later Realm.getDefaultInstance() calls open the My.realm file configured here.
        Realm.setDefaultConfiguration(config);

        //腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


    }

    private void initImageLoader() {
        ImageLoaderUtils.init(this);
    }

    private void initAppCompontent() {
        appCompontent = DaggerAppCompontent.builder().appModule(new AppModule(this))
                .build();
        appCompontent.inject(this);
    }

    public AppCompontent getAppCompontent() {
        return appCompontent;
    }

    public void showToast(String content) {
        // Before onCreate has built the component, appCompontent is null and this call would
        // throw.
        appCompontent.getToastUtils().showToast(content);
    }

    public void showToast(int content) {
        appCompontent.getToastUtils().showToast(content);
    }

    public ImageLoaderUtils getImageLoader() {
        return ImageLoaderUtils.getInstance();
    }
}
