package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.ylx.bean.BdAccountBean;
import com.alrilia.ylx.ui.activity.AreaNumSelect;
import com.alrilia.ylx.ui.activity.MyWebViewActivity;
import com.alrilia.ylx.ui.activity.Register2Activity;
import com.alrilia.ylx.ui.activity.RegisterActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.LoginInputView;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    /**
     * Sets the EditText inside a LoginInputView. The id must name such a view, or the cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((LoginInputView) activity.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Picks the area code in AreaNumSelect as the user does, and hands the result back.
     */
    static void pickAreaCode(Activity activity, int position) {
        // The area_num click starts AreaNumSelect. Its list fills asynchronously, so the helper
        // waits for an adapter before clicking the row at position.
        click(activity, R.id.area_num);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        AreaNumSelect select = Robolectric.buildActivity(AreaNumSelect.class, pick).setup().get();
        ListView list = select.findViewById(R.id.data_list);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(position);
        assertTrue(select.isFinishing());
        // receiveResult pairs the result with the request through the started Intent, so it must
        // be passed the same Intent captured above.
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void registeringANewPhoneStoresTheUserAndOpensStepTwo() {
        // An account bean passed under KEY prefills the nickname. Its id ends up as the user's
        // uuid, and its avatar path is passed on to step two.
        BdAccountBean account = new BdAccountBean("wx-7788", "微信用户", "upload/user/wx.png");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("KEY", account)).setup().get();
        assertEquals("微信用户", ((LoginInputView) activity.findViewById(R.id.register_input_nickname)).getText());
        // Row 2 is +65, and the user's country is stored as "65", without the plus.
        pickAreaCode(activity, 2);
        assertEquals("+65", ((TextView) activity.findViewById(R.id.area_num)).getText().toString());
        type(activity, R.id.register_input_phont, "91234567");
        // The code is requested from SMSSDK for country 65 and this phone, and smsCode then
        // supplies the code that was issued.
        click(activity, R.id.get_validation_code);
        type(activity, R.id.register_input_yzm, smsCode("91234567"));
        type(activity, R.id.register_input_password, "secret1");
        // Registering is asynchronous, and step two starts only after the backend answers.
        click(activity, R.id.register_success);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonObject user = backend.find("users", "cellphone", "91234567");
        assertEquals("65", user.get("country").getAsString());
        // The stored password is the MD5 of the typed one. The UID and Token that UserHelp keeps
        // match the backend row.
        assertEquals(Utils.md5("secret1"), user.get("password").getAsString());
        assertEquals("wx-7788", user.get("uuid").getAsString());
        assertEquals(user.get("UID").getAsString(), UserHelp.getUid());
        assertEquals(user.get("Token").getAsString(), UserHelp.getToken());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(UserHelp.getUid(), app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));

        Intent step2 = shadowOf(activity).getNextStartedActivity();
        assertEquals(Register2Activity.class.getName(), step2.getComponent().getClassName());
        assertEquals("upload/user/wx.png", step2.getStringExtra("url"));
        // Step two shows the 50-point message, then saves birthday and referrer to the same user
        // row before finishing.
        Register2Activity second = Robolectric.buildActivity(Register2Activity.class, step2).setup().get();
        assertEquals("注册成功，获得50积分", ((TextView) second.findViewById(R.id.register2_alert)).getText().toString());
        ((EditText) second.findViewById(R.id.register2_birthday)).setText("1990-01-01");
        ((EditText) second.findViewById(R.id.register2_referer)).setText("13800000001");
        second.findViewById(R.id.register2_submit).performClick();
        waitFor(second::isFinishing);
        assertEquals("1990-01-01", user.get("birthday").getAsString());
        assertEquals("13800000001", user.get("referer").getAsString());
    }

    @Test
    public void submitChecksRunInOrderAndTheServerRefusesBadRequests() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // The agreement box starts checked. Unchecking it makes submit stop with a toast before
        // any field is checked.
        click(activity, R.id.is_read);
        click(activity, R.id.register_success);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先阅读并同意"));
        click(activity, R.id.is_read);
        // Each row fills nickname, phone, code and password in that order and expects the toast in
        // its fifth column. The first failing check wins, so each row fixes one more field. A
        // five-character password fails the length check, six passes, and the backend answers that
        // 13800000001 is already registered.
        String[][] steps = {
                {"", "", "", "", "昵称不可为空！"},
                {"新用户", "", "", "", "手机号不可为空！"},
                {"新用户", "13800000001", "", "", "验证码不可为空"},
                {"新用户", "13800000001", "1234", "", "密码不可为空"},
                {"新用户", "13800000001", "1234", "12345", "密码长度需大于6位"},
                {"新用户", "13800000001", "1234", "123456", "该手机号已注册"},
        };
        int[] fields = {R.id.register_input_nickname, R.id.register_input_phont, R.id.register_input_yzm, R.id.register_input_password};
        for (String[] step : steps) {
            for (int i = 0; i < fields.length; i++) {
                type(activity, fields[i], step[i]);
            }
            click(activity, R.id.register_success);
            waitForToast(step[4]);
        }
    }

    @Test
    public void theCodeButtonCountsDownAndTheAgreementOpens() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        TextView button = activity.findViewById(R.id.get_validation_code);
        // With no phone, the code request is refused with a toast before anything is sent.
        click(activity, R.id.get_validation_code);
        assertEquals("请填写手机号再获取验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_input_phont, "13900000009");
        // A valid phone disables the button and starts a countdown on the main looper. After 30
        // seconds it is still counting, and after 61 seconds in all the label and enabled state
        // are restored.
        click(activity, R.id.get_validation_code);
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.getText().toString().startsWith("重新发送("));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        type(activity, R.id.register_input_phont, "12");
        click(activity, R.id.get_validation_code);
        waitForToast("验证码操作失败");
        assertTrue(button.isEnabled());

        // The agreement text ends in one clickable span over the terms title. Clicking it opens
        // MyWebViewActivity with a url and a title, and the web view loads that url.
        TextView agreement = activity.findViewById(R.id.registration_agreement);
        Spannable text = (Spannable) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户服务条款》", text.subSequence(text.getSpanStart(links[0]), text.length()).toString());
        links[0].onClick(agreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("注册协议", page.getStringExtra("title"));
    }
}
