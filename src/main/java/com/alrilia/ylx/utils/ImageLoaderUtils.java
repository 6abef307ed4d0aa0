/*
 * Supplies the display options for Universal Image Loader. init installs a configuration whose
 * default options cache in memory and on disk. The round variant adds a RoundedBitmapDisplayer
 * with the given corner radius. init must run before any displayImage call, because the loader
 * cannot display until it is initialised.
 */
package com.alrilia.ylx.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderUtils {

    private static ImageLoaderUtils instance;

    /**
     * Lazily created singleton. synchronized so that concurrent callers get the same instance.
     */
    public static synchronized ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    public static void init(Context context) {
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(getInstance().getDefaultImageLoaderOptions())
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    public DisplayImageOptions getDefaultImageLoaderOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Builds a new options object on each call. For example, 120 rounds the corners with a
     * 120-pixel radius.
     */
    public DisplayImageOptions getRoundImageLoaderOptions(int cornerRadiusPixels) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPixels))
                .build();
    }
}
