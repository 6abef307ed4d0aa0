/*
 * Registration's follow-up form. onActivityCreate fills the alert and credit texts from the
 * RegistExtData under "KEY", loads the round photo when a "url" extra is present, and wires the
 * submit button. submit sends uid, token, birthday and referrer as a multipart form. On success it
 * shows a toast and closes the screen.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.RegistExtData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registration's second step: shows the credits the registration brought ("KEY") and the
 * account's photo ("url"), and sends the user's birthday and referrer.
 */
public class Register2Activity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.register2_activity);
        // The caller must pass a RegistExtData under "KEY"; it is read at once to fill both texts.
        RegistExtData data = (RegistExtData) getIntent().getSerializableExtra("KEY");
        ((TextView) findViewById(R.id.register2_alert)).setText(data.getAlert());
        ((TextView) findViewById(R.id.register2_credit)).setText(
                "注册赠送积分：" + data.getAddCredit() + "，分享可再得：" + data.getShareCredit());
        String url = getIntent().getStringExtra("url");
        // Without a url the photo view keeps what the layout gives it. With one, corners are
        // rounded at a 90-pixel radius.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(url), (ImageView) findViewById(R.id.register2_photo),
                    ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
        }
        findViewById(R.id.register2_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Each field is sent as a text/plain part read from the inputs at the moment of submitting.
     * Surrounding spaces are trimmed, and an empty field is sent as an empty string rather than
     * left out.
     */
    private void submit() {
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", RequestBody.create(text, UserHelp.getUid()));
        params.put("token", RequestBody.create(text, UserHelp.getToken()));
        params.put("birthday", RequestBody.create(text, ((EditText) findViewById(R.id.register2_birthday)).getText().toString().trim()));
        params.put("referer", RequestBody.create(text, ((EditText) findViewById(R.id.register2_referer)).getText().toString().trim()));
        executeHttp(apiService.register2(params), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("提交成功！");
                // finish runs only in onSuccess, so the screen otherwise stays open with the
                // inputs kept.
                finish();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("完善资料");
    }
}
