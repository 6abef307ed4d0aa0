/*
 * Lets a user reset a password by verifying a phone number with an SMS code. onActivityCreate
 * registers an SMSEventHandler with SMSSDK and opens AreaNumSelect when the area code is tapped;
 * onActivityResult stores the chosen code. onClick either requests a code for the phone, which
 * disables the button, or validates all inputs and sends phone, area code, hashed password and
 * code to apiService.findPassword. SMSEventHandler reacts to SMSSDK results by running a 60-second
 * resend countdown or re-enabling the button on error; onDestroy unregisters it.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.LoginInputView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 找回密码
 */
public class FindPassword extends BaseActivity {

    //选择区号
    @BindView(R.id.area_num)
    CustomTypefaceTextView areaNumText;
    //获取验证码
    @BindView(R.id.get_validation_code)
    TextView getValidationCode;
    //请输入手机号
    @BindView(R.id.register_input_phont)
    LoginInputView registerInputPhont;
    //请输入验证码
    @BindView(R.id.register_input_yzm)
    LoginInputView registerInputYzm;
    //请输入密码
    @BindView(R.id.register_input_password)
    LoginInputView registerInputPassword;
    //再次输入密码
    @BindView(R.id.register_input_cf_password)
    LoginInputView registerInputCfPassword;

    /**
     * Kept so the same instance can be unregistered in onDestroy; it is an inner class, so it
     * refers to this activity while registered.
     */
    private SMSEventHandler smsEventHandler;
    //选择的区号
    private String selectAreaNum = "86";

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("找回密码").setBackground(R.color.transparent);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.find_password);
        ButterKnife.bind(this);

        smsEventHandler = new SMSEventHandler();
        // From here SMSSDK reports code request results to afterEvent, which drives the button
        // state.
        SMSSDK.registerEventHandler(smsEventHandler);

        areaNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindPassword.this, AreaNumSelect.class);
                // Request code 0 is the one onActivityResult checks before accepting the chosen
                // area code.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where onActivityCreate never reached registration.
        if (smsEventHandler != null)
            SMSSDK.unregisterEventHandler(smsEventHandler);//反注册短信监听
    }

    @OnClick({R.id.register_success, R.id.get_validation_code})
    public void onClick(View view) {
        //手机号
        String phone = null;
        //获取验证码用的手机号
        String validationPhone = null;
        //密码与再次输入的密码
        String password = null;
        String cfPassword = null;
        // Both bound buttons arrive here and are told apart only by id; the locals above are
        // filled just by the branch that uses them.
        switch (view.getId()) {
            case R.id.get_validation_code://获取验证码 ...

                validationPhone = registerInputPhont.getText();
                if (TextUtils.isEmpty(validationPhone)) {
                    showToast("请填写手机号再获取验证码");
                    return;
                }
                // Sends the code request for the currently selected area code; the result comes
                // back later through SMSEventHandler.afterEvent.
                SMSSDK.getVerificationCode(selectAreaNum, validationPhone);
                getValidationCode.setText("重新发送");
                // The button stays disabled until afterEvent either finishes the countdown or
                // reports an error.
                getValidationCode.setEnabled(false);
                break;

            case R.id.register_success://完成  ...

                phone = registerInputPhont.getText();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不可为空！");
                    return;
                }

                String inputYZM = registerInputYzm.getText();
                if (TextUtils.isEmpty(inputYZM)) {
                    showToast("验证码不可为空");
                    return;
                }
                password = registerInputPassword.getText();
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不可为空");
                    return;
                }

                cfPassword = registerInputCfPassword.getText();
                if (TextUtils.isEmpty(cfPassword)) {
                    showToast("再次输入的密码不可为空");
                    return;
                }

                // The check needs both passwords non-empty first, which the earlier returns
                // ensure.
                if (!password.equals(cfPassword)) {
                    showToast("两次输入的密码不一致");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("cellphone", phone);
                map.put("country", selectAreaNum);
                // Only the confirm value is sent, passed through Utils.md5; it equals password at
                // this point.
                map.put("password", Utils.md5(cfPassword));
                map.put("code", inputYZM);
                Call<BaseBean> call = apiService.findPassword(map);

                // The activity closes only on success; other results are left to the HttpCallback
                // base class.
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        FindPassword.this.showToast("找回密码成功！");
                        FindPassword.this.finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires request code 0 from the area picker and result code 0, plus a non-null intent,
        // before replacing the default "86".
        if (null != data && requestCode == 0 && resultCode == 0) {
            selectAreaNum = data.getStringExtra("KEY");
            areaNumText.setText("+" + selectAreaNum);
        }
    }

    /**
     * Handles SMSSDK callbacks; only afterEvent does any work, and it changes the code button's
     * text and enabled state.
     */
    public class SMSEventHandler extends EventHandler {

        @Override
        public void onRegister() {
            super.onRegister();
        }

        @Override
        public void beforeEvent(int i, Object o) {
            super.beforeEvent(i, o);
        }

        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            // Only a completed code request starts the countdown; other completed events fall
            // through the switch unhandled.
            if (result == SMSSDK.RESULT_COMPLETE) {
                switch (event) {
                    case SMSSDK.EVENT_GET_VERIFICATION_CODE: //获取验证码
                        // A one-element array lets the Runnable change the count even though
                        // captured locals must be final.
                        final int[] timeCount = {60};
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                getValidationCode.setText("重新发送(" + timeCount[0] + ")");
                                // Each tick shows the count and then decrements it: the first tick
                                // after one second shows 60, the sixtieth shows 1 and brings it to
                                // 0, so the button is re-enabled after about 60 seconds.
                                if (--timeCount[0] == 0) {
                                    getValidationCode.setText("获取验证码");
                                    getValidationCode.setEnabled(true);
                                } else {
                                    getValidationCode.postDelayed(this, 1000);
                                }
                            }
                        };
                        getValidationCode.postDelayed(runnable, 1000);
                        break;
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                // post queues the toast and re-enable on the view's UI thread, so the user can
                // request a code again after a failure.
                getValidationCode.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("验证码操作失败");
                        getValidationCode.setEnabled(true);
                    }
                });
            }
        }

        @Override
        public void onUnregister() {
            super.onUnregister();
        }
    }

}
