package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SMS verification code service (not served as an Android SDK). It issues a
 * random four-digit code for a country code and phone number, "delivers" it to the log the way
 * an SMS would reach the phone, and reports the request to the registered handlers.
 * checkVerificationCode is the check the service offers to the app's backend.
 */
public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> issuedCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
        handler.onRegister();
    }

    public static void unregisterEventHandler(EventHandler handler) {
        if (handlers.remove(handler)) {
            handler.onUnregister();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        for (EventHandler handler : handlers) {
            handler.beforeEvent(EVENT_GET_VERIFICATION_CODE, phone);
        }
        int result;
        Object data;
        if (country == null || !country.matches("\\d{1,4}") || phone == null || !phone.matches("\\d{5,15}")) {
            result = RESULT_ERROR;
            data = new IllegalArgumentException("invalid phone number +" + country + " " + phone);
        } else {
            String code = String.format("%04d", random.nextInt(10000));
            issuedCodes.put(country + ":" + phone, code);
            Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": your verification code is " + code);
            result = RESULT_COMPLETE;
            data = true;
        }
        for (EventHandler handler : handlers) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }
    }

    /**
     * Whether code is the last one issued for this country and phone. A matching code is used up.
     */
    public static boolean checkVerificationCode(String country, String phone, String code) {
        return code != null && issuedCodes.remove(country + ":" + phone, code);
    }
}
