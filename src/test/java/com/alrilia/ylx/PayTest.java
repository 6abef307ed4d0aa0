package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.ylx.dialog.HbDialog;
import com.alrilia.ylx.ui.activity.JoinThemeActivePayActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.alrilia.ylx.ui.activity.YhqActivity;
import com.alrilia.ylx.ui.activity.YiClassPayActivity;
import com.alrilia.ylx.ui.activity.ZBPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingplusplus.ui.PingppUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    @Test
    public void orderPayByBalanceFinishes() {
        // After a balance payment the order and live-class screens close themselves. The class and
        // group-test screens below open MainActivity instead.
        Activity pay = payByBalance(PayActivity.class, "D2026120201", "50.00");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void liveClassPayByBalanceFinishes() {
        Activity pay = payByBalance(ZBPayActivity.class, "Z2026120201", "140.00");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void yiClassPayByBalanceOpensMain() {
        // These screens start MainActivity rather than finishing, and the only thing checked is
        // the open_type extra they pass, 9.
        assertEquals(9, shadowOf(payByBalance(YiClassPayActivity.class, "X2026120201", "101.00"))
                .getNextStartedActivity().getIntExtra("open_type", 0));
    }

    @Test
    public void groupTestPayByBalanceOpensMain() {
        assertEquals(9, shadowOf(payByBalance(JoinThemeActivePayActivity.class, "T2026120201", "170.00"))
                .getNextStartedActivity().getIntExtra("open_type", 0));
    }

    @Test
    public void couponDecidesWhetherTheBalanceCoversAndAChannelPaysTheShortfall() {
        // Order D2026120202 is 205.00. The figures below fit a balance of 200.00, so the balance
        // covers this order only with the 10.00 coupon, which brings it to 195.00.
        PayActivity pay = open(PayActivity.class, "1001", "D2026120202", false);
        TextView amount = pay.findViewById(R.id.pay_zje);
        TextView coupons = pay.findViewById(R.id.pay_use_yhq_tv);
        chooseCoupon(pay);
        // Choosing the coupon shows the discount beside the unchanged order total.
        assertEquals("订单金额：205.00元(优惠10.0元)", amount.getText().toString());
        // Clicking the coupon row again drops the chosen coupon. The total goes back to plain, and
        // one usable coupon is still counted.
        click(pay, R.id.pay_use_yhq_layout);
        assertEquals("订单金额：205.00元", amount.getText().toString());
        assertEquals("可用优惠券数量 :1张", coupons.getText().toString());
        // With no coupon and no channel, 205.00 is more than the balance, so the screen refuses
        // and asks for Alipay or WeChat to make up the difference.
        click(pay, R.id.pay_enter);
        waitForToast("余额不够支付,请添加支付宝或者微信支付补齐差价");

        click(pay, R.id.pay_use_zfb_layout);
        click(pay, R.id.pay_enter);
        waitForToast("取消支付");
        JsonObject charge = backend.table("charges").get(0).getAsJsonObject();
        assertEquals(500, charge.get("amount").getAsInt());
        assertEquals("alipay", charge.get("channel").getAsString());
        assertEquals("D2026120202", charge.get("order_no").getAsString());

        // Clicking the Alipay row again deselects it. With the coupon back, the balance pays
        // 195.00 and leaves 5.00, and coupon 5001 is marked used.
        click(pay, R.id.pay_use_zfb_layout);
        chooseCoupon(pay);
        click(pay, R.id.pay_enter);
        waitPastSnackbar(pay::isFinishing);
        assertEquals("5.00", balance("1001"));
        assertTrue(backend.find("coupons", "sbmid", "5001").get("used").getAsBoolean());
    }

    @Test
    public void redPacketScreenAsksBeforeLeavingAndSharesAfterAPaidCharge() {
        // User 1002 opens the screen with IS_LAUCH_HB set. Here back asks before leaving, and a
        // paid charge offers a share.
        PayActivity pay = open(PayActivity.class, "1002", "D2026120203", true);
        ShadowActivity screen = shadowOf(pay);
        // Pressing Enter before any payment method is chosen is refused with a toast.
        click(pay, R.id.pay_enter);
        waitForToast("请选择支付方式");

        // Back shows a confirmation dialog instead of closing. Its positive button starts
        // MainActivity with open_type 2 later, which is why the test waits.
        pay.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(pay.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.peekNextStartedActivity() != null);
        assertMainOpened(screen.getNextStartedActivity(), 2);

        click(pay, R.id.pay_use_wx_layout);
        PingppUI.answerNextPaymentForTest("success");
        click(pay, R.id.pay_enter);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HbDialog);
        assertEquals(5000, backend.table("charges").get(0).getAsJsonObject().get("amount").getAsInt());
        // The share button starts MainActivity first and then a share. The share's target Intent,
        // held in EXTRA_INTENT, has the subject and a link ending in /share/ followed by the order
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.hb_share).performClick();
        assertMainOpened(screen.getNextStartedActivity(), 2);
        Intent share = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("塔罗解读", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/D2026120203"));
    }

    @Test
    public void theBalanceRowTogglesOnEachScreen() {
        // On each screen the balance row starts selected, and the helper checks that two clicks
        // deselect it and then select it again.
        toggleBalance(open(PayActivity.class, "1001", "D2026120201", false));
        toggleBalance(open(ZBPayActivity.class, "1001", "Z2026120201", false));
        toggleBalance(open(YiClassPayActivity.class, "1001", "X2026120201", false));
    }

    @Test
    public void aChannelIsChargedTheShortfallInWholeCents() {
        // Lowering user 1001's balance to 20.50 puts every order above it. The totals implied by
        // payByBalance (60.00, 30.00, 99.00) minus 20.50 give 3950, 950 and 7850 cents.
        backend.find("users", "UID", "1001").addProperty("balance", "20.50");
        assertEquals(3950, chargeShortfall(ZBPayActivity.class, "Z2026120201"));
        assertEquals(950, chargeShortfall(JoinThemeActivePayActivity.class, "T2026120201"));
        assertEquals(7850, chargeShortfall(YiClassPayActivity.class, "X2026120201"));
    }

    private void toggleBalance(Activity pay) {
        View balance = pay.findViewById(R.id.pay_use_ye_select_image);
        click(pay, R.id.pay_use_ye_layout);
        assertFalse(balance.isSelected());
        click(pay, R.id.pay_use_ye_layout);
        assertTrue(balance.isSelected());
    }

    /**
     * Pays the part of the order that the balance leaves through Alipay; returns the charge's amount.
     */
    private int chargeShortfall(Class<? extends Activity> screen, String doid) {
        Activity pay = open(screen, "1001", doid, false);
        // Clearing earlier toasts stops waitForToast from matching a cancel toast left by a
        // previous call in the same test.
        ShadowToast.reset();
        click(pay, R.id.pay_use_zfb_layout);
        click(pay, R.id.pay_enter);
        waitForToast("取消支付");
        // Charges pile up across calls within one test, so the newest one is the last row.
        JsonArray charges = backend.table("charges");
        return charges.get(charges.size() - 1).getAsJsonObject().get("amount").getAsInt();
    }

    private <T extends Activity> T open(Class<T> screen, String uid, String doid, boolean hb) {
        // Signing in happens before the screen is built, so the order loads for this user.
        signIn(uid);
        T pay = Robolectric.buildActivity(screen,
                new Intent().putExtra("doid", doid).putExtra("IS_LAUCH_HB", hb)).setup().get();
        TextView amount = pay.findViewById(R.id.pay_zje);
        // The amount label ends in 元 only once the order has loaded, so the screen that is
        // returned is ready for clicks.
        waitFor(() -> amount.getText().toString().endsWith("元"));
        return pay;
    }

    /**
     * User 1001 pays a seeded order of the screen's type from the balance; the backend deducts it.
     */
    private Activity payByBalance(Class<? extends Activity> screen, String doid, String balanceLeft) {
        // The balance row starts selected, so Enter alone pays from the balance. For D2026120201,
        // 200.00 - 150.00 leaves the 50.00 that the first test expects.
        Activity pay = open(screen, "1001", doid, false);
        click(pay, R.id.pay_enter);
        // Some screens finish after paying and others start MainActivity, so either event ends the
        // wait.
        waitPastSnackbar(() -> pay.isFinishing() || shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(balanceLeft, balance("1001"));
        // Status "1" in the backend's orders table marks the order as paid in these checks.
        assertEquals("1", backend.find("orders", "DOID", doid).get("Status").getAsString());
        return pay;
    }

    private void chooseCoupon(PayActivity pay) {
        // The coupon row starts YhqActivity for a result. The test builds it from the captured
        // request and clicks its single coupon. It then hands the result code and Intent back
        // under the original request code.
        click(pay, R.id.pay_use_yhq_layout);
        ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
        YhqActivity yhq = Robolectric.buildActivity(YhqActivity.class, request.intent).setup().get();
        ListView list = yhq.findViewById(R.id.data_list);
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(yhq.isFinishing());
        shadowOf(pay).callOnActivityResult(request.requestCode, shadowOf(yhq).getResultCode(), shadowOf(yhq).getResultIntent());
    }

    private static void assertMainOpened(Intent intent, int openType) {
        // getIntExtra returns 0 when open_type is absent, so a missing extra never matches the 2
        // or 9 expected here.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(openType, intent.getIntExtra("open_type", 0));
    }

    private String balance(String uid) {
        // The backend stores the balance as a string with two decimals, such as "5.00", so
        // comparisons are made on text.
        return backend.find("users", "UID", uid).get("balance").getAsString();
    }
}
