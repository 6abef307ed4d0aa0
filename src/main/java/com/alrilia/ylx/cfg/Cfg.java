package com.alrilia.ylx.cfg;

/**
 * App-wide values: the screen size measured at startup and the backend's address.
 */
public class Cfg {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * The backend's base URL, ending with "/": Retrofit's base and the pay screens' charge URL.
     * Runs and tests point it at the backend stand-in before the first screen opens.
     */
    public static String BASE_URL = "https://api.backend.example/";

    /**
     * The backend answers image paths relative to its own address; full URLs pass unchanged.
     */
    public static String GetImageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }
}
