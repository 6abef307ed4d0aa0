/*
 * Checks the password recovery screen with helpers from RegisterTest and AppTest. One test
 * requests an SMS code, reads it back from the log and sets a new password. The other reaches each
 * refusal in turn. Both compare the stored password of user 1001 with Utils.md5 of the expected
 * text.
 */
package com.alrilia.ylx;

import static com.alrilia.ylx.RegisterTest.pickAreaCode;
import static com.alrilia.ylx.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrilia.ylx.ui.activity.FindPassword;
import com.alrilia.ylx.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FindPasswordTest extends AppTest {

    @Test
    public void recoveringStoresTheNewPassword() {
        FindPassword activity = Robolectric.setupActivity(FindPassword.class);
        pickAreaCode(activity, 0);
        type(activity, R.id.register_input_phont, "13800000001");
        click(activity, R.id.get_validation_code);
        // The code is whatever the SMS service logged for this phone after the button was tapped.
        type(activity, R.id.register_input_yzm, smsCode("13800000001"));
        type(activity, R.id.register_input_password, "newpass1");
        type(activity, R.id.register_input_cf_password, "newpass1");
        click(activity, R.id.register_success);
        waitForToast("找回密码成功！");
        assertTrue(activity.isFinishing());
        // The backend row must now hold the new password's value, not the seeded one.
        assertEquals(Utils.md5("newpass1"), backend.find("users", "UID", "1001").get("password").getAsString());
    }

    @Test
    public void checksAndRefusalsKeepThePassword() {
        FindPassword activity = Robolectric.setupActivity(FindPassword.class);
        // Each submit stops at its first failing check, so the fields are filled one at a time to
        // reach each toast in turn.
        click(activity, R.id.register_success);
        waitForToast("手机号不可为空！");
        type(activity, R.id.register_input_phont, "13800000001");
        type(activity, R.id.register_input_yzm, "1234");
        type(activity, R.id.register_input_password, "newpass1");
        click(activity, R.id.register_success);
        waitForToast("再次输入的密码不可为空");
        type(activity, R.id.register_input_cf_password, "newpass2");
        click(activity, R.id.register_success);
        waitForToast("两次输入的密码不一致");
        // After these refusals the stored value is still Utils.md5 of "123456".
        assertEquals(Utils.md5("123456"), backend.find("users", "UID", "1001").get("password").getAsString());

        // The number "12" makes the code request fail with a toast, and the code button is left
        // enabled for another try.
        type(activity, R.id.register_input_phont, "12");
        click(activity, R.id.get_validation_code);
        waitForToast("验证码操作失败");
        assertTrue(activity.findViewById(R.id.get_validation_code).isEnabled());
    }
}
