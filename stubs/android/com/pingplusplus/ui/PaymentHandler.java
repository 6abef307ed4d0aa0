package com.pingplusplus.ui;

import android.content.Intent;

/**
 * Stand-in for the Ping++ payment UI's result callback: the Intent's extras hold "code" and
 * "result" ("success", "fail", "cancel" or "invalid").
 */
public interface PaymentHandler {
    void handlePaymentResult(Intent data);
}
