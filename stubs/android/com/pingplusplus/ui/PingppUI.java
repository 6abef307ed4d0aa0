package com.pingplusplus.ui;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Ping++ payment UI (a billing service). No payment channel is reachable here,
 * so every charge ends unpaid: "cancel", or "fail" for a charge that is not a charge object.
 * Only a test may answer otherwise, for the next charge alone, through answerNextPaymentForTest.
 */
public class PingppUI {

    private static String nextResult;

    public static void answerNextPaymentForTest(String result) {
        nextResult = result;
    }

    public static void createPay(Activity activity, String charge, final PaymentHandler handler) {
        String result = "cancel";
        try {
            new JSONObject(charge).getString("id");
            if (nextResult != null) {
                result = nextResult;
            }
        } catch (JSONException e) {
            result = "fail";
        }
        nextResult = null;
        final Intent data = new Intent()
                .putExtra("code", "success".equals(result) ? 1 : 0)
                .putExtra("result", result);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.handlePaymentResult(data);
            }
        });
    }
}
