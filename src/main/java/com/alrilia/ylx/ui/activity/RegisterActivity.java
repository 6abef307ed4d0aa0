/*
 * Registration screen: it collects nickname, phone, SMS code and password, requests the code
 * through SMSSDK, submits the form to the server and then hands the returned credit data to the
 * next registration step. onActivityCreate binds views, pre-fills the nickname from an optional
 * BdAccountBean extra, styles the agreement link and registers an SMSEventHandler that onDestroy
 * unregisters. onClick drives the code request, the agreement checkbox and the submit. The SMS
 * handler's afterEvent then runs the resend countdown, or re-enables the button on error.
 * selectAreaNum is shared by onActivityResult, which replaces it from the area picker, the code
 * request and the submit.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BdAccountBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.RegistData;
import com.alrilia.ylx.bean.RegistExtData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.LoginInputView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.get_validation_code)
    TextView getValidationCode;
    @BindView(R.id.registration_agreement)
    CustomTypefaceTextView registrationAgreement;
    @BindView(R.id.register_input_nickname)
    LoginInputView registerInputNickname;
    @BindView(R.id.register_input_phont)
    LoginInputView registerInputPhont;
    @BindView(R.id.register_input_yzm)
    LoginInputView registerInputYzm;
    @BindView(R.id.register_input_password)
    LoginInputView registerInputPassword;
    @BindView(R.id.is_read)
    ImageView isRead;
    @BindView(R.id.area_num)
    CustomTypefaceTextView areaNumText;

    /**
     * 授权账号信息
     */
    private BdAccountBean bd;

    //手机区号
    private String selectAreaNum = "86";

    /**
     * The same instance registered in onActivityCreate is kept so onDestroy can unregister it.
     */
    private SMSEventHandler smsEventHandler;


    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.register_activity);
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and it must come before any use of the bound fields below.
        ButterKnife.bind(this);
        //收到授权后 初始化数据
        bd = getIntent().getParcelableExtra("KEY");
        // The extra is present only when registering from an authorized account; without it the
        // nickname starts empty and no uuid is sent on submit.
        if (bd != null) {
            registerInputNickname.getEditText().setText(bd.getNickName());
        }
        // This runs after binding because it reads the agreement text the layout supplies.
        updateRegisterAgreementColor();
        smsEventHandler = new SMSEventHandler();
        // The handler reaches into this activity's button, so it stays registered only until
        // onDestroy.
        SMSSDK.registerEventHandler(smsEventHandler);
        //默认同意注册协议 并修改为被选中状态的 点击后回到默认状态
        isRead.setSelected(true);

        // 默认为 +86 中国
        areaNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is what onActivityResult checks before it reads the chosen area
                // code.
                startActivityForResult(new Intent(RegisterActivity.this, AreaNumSelect.class), 0);
            }
        });
    }

    /**
     * 取消监听 防止内存泄露
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null only if onActivityCreate stopped before creating it.
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("注册").setBackground(R.color.transparent);
    }

    /**
     * 更新注册 协议的样式  跳转到协议
     */
    private void updateRegisterAgreementColor() {
        // Only the last eight characters become the link: for a 20-character text the span covers
        // indices 12 to 20. The text therefore needs at least eight characters, or setSpan rejects
        // the negative start.
        String agreement = registrationAgreement.getText().toString();
        SpannableString span = new SpannableString(agreement);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //跳转到协议界面
                Intent intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("url", "http://www.agreement.example/index.php?c=Appwx&m=ZTM&a=promise&app=zhijie");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // This colors the link and turns off the underline that the base draw state
                // applies.
                ds.setColor(Color.parseColor("#3fafee"));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }
        }, agreement.length() - 8, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        registrationAgreement.setText(span);
        // The transparent highlight hides the tap background, and LinkMovementMethod is what lets
        // the span receive clicks at all.
        registrationAgreement.setHighlightColor(Color.TRANSPARENT);
        registrationAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.get_validation_code, R.id.registration_agreement, R.id.register_success, R.id.is_read})
    public void onClick(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.get_validation_code:
                // Only the phone number is read here; the area code comes from selectAreaNum,
                // which is "86" unless the picker changed it.
                final String validationPhone = registerInputPhont.getText();
                if (TextUtils.isEmpty(validationPhone)) {
                    showToast("请填写手机号再获取验证码");
                    return;
                }
                // The outcome arrives asynchronously in SMSEventHandler.afterEvent; the button
                // stays disabled until that countdown finishes or an error re-enables it.
                SMSSDK.getVerificationCode(selectAreaNum, validationPhone);
                getValidationCode.setText("重新发送");
                //修改按钮状态 禁用状态  60秒后重新开启
                getValidationCode.setEnabled(false);
                break;
            //是否 勾选
            case R.id.is_read:

                // This toggles the checkbox; the submit branch treats the selected state as
                // agreement.
                if (isRead.isSelected()) isRead.setSelected(false);
                else isRead.setSelected(true);
                break;
            //注册
            case R.id.register_success:
                //重新判断是否选中协议
                if (!isRead.isSelected()) {
                    // Checks run in a fixed order (agreement, nickname, phone, code, password,
                    // length) and stop at the first failure, so the user sees one toast at a time.
                    showToast("请先阅读并同意智介用户服务条款！");
                    return;
                }

                String nickName = registerInputNickname.getText();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("昵称不可为空！");
                    return;
                }
                String phone = registerInputPhont.getText();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不可为空！");
                    return;
                }
                String yzm = registerInputYzm.getText();
                if (TextUtils.isEmpty(yzm)){
                    showToast("验证码不可为空");
                    return;
                }
                String password = registerInputPassword.getText();
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不可为空");
                    return;
                }
                // For example, a five-character password stops here, while six characters pass.
                if (password.length() < 6) {
                    showToast("密码长度需大于6位");
                    return;
                }
                // The channel stays null if the package lookup fails, and it is then sent as an
                // empty string.
                String channel = null;
                try {
                    ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
                    // The channel is read from the application's manifest meta-data.
                    channel = info.metaData.getString("UMENG_CHANNEL");//获取渠道的标记
                    Log.e("渠道", "渠道名称:" + channel);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("渠道异常", "NameNotFoundException:");
                }

                Map<String, String> map = new HashMap<>();
                map.put("cellphone", phone);
                // The password is sent as its digest from Utils.md5, not as typed.
                map.put("password", Utils.md5(password));
                map.put("nickname", nickName);
                map.put("country", selectAreaNum);
                map.put("code", yzm);
                map.put("channel", channel == null ? "" : channel);
                //判断是否为授权账号注册
                //判断有uuid 且不为空
                if (bd != null && !TextUtils.isEmpty(bd.getUid())) {
                    // The server receives uuid only when registering from an authorized account
                    // that has a non-empty id.
                    map.put("uuid", bd.getUid());
                }
                // The response is handled in the callback below, where only onSuccess is
                // overridden.
                Call<BaseBean<RegistData>> call = apiService.register(map);
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        // This cast relies on the register call being typed as
                        // BaseBean<RegistData>.
                        RegistData registData = (RegistData) baseBean.getData();

                        // The result is stored as login data first, and the alias and login calls
                        // that follow take their uid from UserHelp.
                        LoginBean loginBean = new LoginBean();
                        loginBean.setToken(registData.getToken());
                        loginBean.setList(registData);
                        UserHelp.setUserInfo(gson.toJson(loginBean));
                        UserHelp.setUtype(loginBean.getList().getUType());

                        //设置推送 alias
                        JPushInterface.setAlias(mContext,  UserHelp.getUid(), null);
                        //登录用户
                        UserHelp.login(UserHelp.getUid());

                        //第二次注册界面
                        Intent intent = new Intent(mContext, Register2Activity.class);
                        // Only the credit and alert values go to Register2Activity; the account
                        // photo URL is added when an authorized account opened this screen.
                        RegistExtData registExtData = new RegistExtData();
                        registExtData.setAddCredit(registData.getAddCredit());
                        registExtData.setShareCredit(registData.getShareCredit());
                        registExtData.setAlert(registData.getAlert());
                        intent.putExtra("KEY", registExtData);
                        if (bd != null)
                            intent.putExtra("url", bd.getPhotoUrl());
                        startActivity(intent);

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果requestCode为请求标识，
        //并且resultCode为返回标识返回数据
        if (data != null && requestCode == 0 && resultCode == 0) {
            // The new code is used by later code requests and by the submit, and the label shows
            // it with a plus sign, so "852" becomes "+852".
            selectAreaNum = data.getStringExtra("KEY");
            areaNumText.setText("+" + selectAreaNum);
        }
    }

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
        public void afterEvent(final int event, final int result, final Object data) {
            super.afterEvent(event, result, data);
            // Other result codes, and completed events other than code requests, leave the button
            // as it is.
            if (result == SMSSDK.RESULT_COMPLETE) {

                switch (event) {
                    case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                        //修改按钮状态 禁用状态  60秒后重新开启
                        final int[] timeCount = {60};
                        final Runnable timer = new Runnable() {
                            @Override
                            public void run() {
                                // The chain stops once the activity is destroyed, so no view is
                                // touched afterwards.
                                if (isDestroyed()) return;
                                getValidationCode.setText("重新发送(" + timeCount[0] + ")");
                                getValidationCode.setTextColor(Color.parseColor("#d9d9d9"));
                                // Trace: the first tick, one second after success, shows 60 and
                                // leaves 59. The tick that shows 1 drops the count to 0 and at
                                // once restores the label and enables the button, so the reset
                                // lands about 60 seconds after success.
                                timeCount[0]--;
                                if (timeCount[0] == 0) {
                                    getValidationCode.setText("获取验证码");
                                    getValidationCode.setEnabled(true);
                                    getValidationCode.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    // Each tick reschedules itself on the button's queue, and only
                                    // the destroyed check or reaching zero ends the chain.
                                    getValidationCode.postDelayed(this, 1000);
                                }
                            }
                        };
                        getValidationCode.postDelayed(timer, 1000);
                        break;
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                // The toast and re-enable are posted so they run on the button's UI queue.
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
