/*
 * Shows an order summary for the id passed in the "doid" extra and lets the user choose how to pay
 * it. onActivityCreate binds the views and calls getData. getData's response fills bean and sets
 * the starting state of the balance, yhq, alipay and wx options; until it arrives, onClick refuses
 * every click. onClick toggles isUseYe, isUseWx, isUseAlipay and isUseYhq, and pay_enter turns
 * these flags into either a balance-only server call (payYe) or a Ping++ charge. MyPayTask
 * requests that charge from the server in the background and then hands it to PingppUI. Both
 * success paths start MainActivity with open_type 9.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.DialogSelectBean;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.bean.PayRequestInfo;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.ListDialog;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingplusplus.ui.PaymentHandler;
import com.pingplusplus.ui.PingppUI;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

public class JoinThemeActivePayActivity extends BaseActivity {
    /**
     * Ids compared with DialogSelectBean.getId in showDialog's menu callback.
     */
    private final int YE = 0;
    private final int WX = 1;
    private final int ALPAY = 2;

    @BindView(R.id.orders_success)
    CustomTypefaceTextView ordersSuccess;

    @BindView(R.id.pay_header)
    ImageView payHeader;
    @BindView(R.id.nickName)
    CustomTypefaceTextView nickName;
    @BindView(R.id.pay_ddh)
    CustomTypefaceTextView payDdh;
    @BindView(R.id.pay_zje)
    CustomTypefaceTextView payZje;
    @BindView(R.id.pay_use_yhq_select_image)
    View payUseYhqSelectImage;
    @BindView(R.id.pay_use_yhq_tv)
    CustomTypefaceTextView payUseYhqTv;
    @BindView(R.id.pay_use_yhq_layout)
    FrameLayout payUseYhqLayout;
    @BindView(R.id.pay_use_ye_select_image)
    View payUseYeSelectImage;
    @BindView(R.id.pay_use_ye_select_text)
    CustomTypefaceTextView payUseYeSelectText;
    @BindView(R.id.pay_use_ye_layout)
    FrameLayout payUseYeLayout;
    @BindView(R.id.pay_use_zfb_image)
    View payUseZfbImage;
    @BindView(R.id.pay_use_wx_select)
    View payUseWxImage;
    @BindView(R.id.pay_enter)
    CustomTypefaceTextView payEnter;
    @BindView(R.id.pay_dd_name)
    CustomTypefaceTextView payDDName;
    /**
     * Order id from the intent; it is sent with every request as "doid" and shown as the order
     * number.
     */
    private String doid;
    /**
     * Response data from getData; it stays null until that call succeeds, and onClick returns
     * early while it is null.
     */
    private PayOrdersData bean;
    /**
     * Kept in step with payUseYeSelectImage's selected state.
     */
    private boolean isUseYe;
    /**
     * onClick keeps these two exclusive: turning one on turns the other off.
     */
    private boolean isUseWx, isUseAlipay;
    /**
     * Set from the item picked in YhqActivity; yhqJg is that item's getType_money parsed as a
     * float. Both are sent only when isUseYhq is true and yhqJg is non-zero.
     */
    private String yhqId;
    private float yhqJg;
    private boolean isUseYhq;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.join_theme_active_pay_activity);
        // Must follow setContentView so the views exist before getData's callback writes into
        // them.
        ButterKnife.bind(this);
        doid = getIntent().getStringExtra("doid");
        // The extra named "boolean" defaults to false, which leaves ordersSuccess at its layout
        // visibility.
        boolean isOrdersSuccess = getIntent().getBooleanExtra("boolean", false);
        if (isOrdersSuccess) {
            ordersSuccess.setVisibility(View.VISIBLE);
        }
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        map.put("type", "TP");
        // type "TP" is sent with this order by payYe and by the PayRequestInfo in payByPingpp as
        // well.
        Call<BaseBean<PayOrdersData>> call = apiService.getOrdersData(map);
        executeHttp(call, new HttpCallback<PayOrdersData>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                bean = (PayOrdersData) baseBean.getData();
                // With no data in the response the screen keeps its layout text, and clicks keep
                // being refused.
                if (bean == null) return;
                nickName.setText(bean.getByName());
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), payHeader, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
                payDdh.setText("订单编号：");
                payDdh.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", doid)));
                setZjg();
                setYhqRightText();
                payUseYeSelectText.setText("余额：");
                payUseYeSelectText.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", bean.getBalance() + "元")));
                //如果余额为零无法使用
                float ye = Float.parseFloat(bean.getBalance());
                // A zero balance marks the option unavailable with the chacha image. Any other
                // balance turns the option on by default, so isUseYe starts true.
                if (ye == 0) {
                    payUseYeSelectImage.setBackgroundResource(R.mipmap.chacha);
                } else {
                    payUseYeSelectImage.setSelected(true);
                    isUseYe = true;
                }

                payDDName.setText("订单名称：" + bean.getDPName());
                //如果余额足够支付总价,将禁用支付宝和微信支付
                if (ye >= Float.parseFloat(bean.getAmount())) {
                    // When the balance covers the amount, for example balance 120 against amount
                    // 100, both external options show as unavailable and their flags stay false,
                    // leaving the balance as the only method.
                    isUseWx = false;
                    isUseAlipay = false;
                    payUseWxImage.setBackgroundResource(R.mipmap.chacha);
                    payUseZfbImage.setBackgroundResource(R.mipmap.chacha);
                }
            }
        });
    }

    private void setYhqRightText() {
        // The count is getList's size, with null counted as 0. An empty or null list also marks
        // the option unavailable, and onClick then ignores taps on it.
        payUseYhqTv.setText("可用优惠券数量 :");
        payUseYhqTv.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>",
                (bean.getList() == null ? 0 : bean.getList().size()) + "张")));
        if (bean.getList() == null || bean.getList().size() == 0) {
            payUseYhqSelectImage.setBackgroundResource(R.mipmap.chacha);
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("团测支付");
    }

    /**
     * One handler serves all five clickable layouts; the ViewBinder wires each of them here.
     */
    @OnClick({R.id.pay_use_ye_layout, R.id.pay_use_yhq_layout, R.id.pay_use_zfb_layout, R.id.pay_use_wx_layout, R.id.pay_enter})
    public void onClick(View view) {
        // Every click gets this toast until getData has stored bean.
        if (bean == null) {
            showToast("获取数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.pay_use_yhq_layout:
                if (bean.getList() == null || bean.getList().size() == 0) {
                    return;
                }
                // Tapping a selected yhq clears it through refreshYhqModel. Otherwise YhqActivity
                // opens with the list under "KEY", and its pick returns to onActivityResult under
                // request code 18.
                if (payUseYhqSelectImage.isSelected()) {//如果是选中状态，点击让他取消
                    //值设为初始值
                    yhqId = null;
                    yhqJg = 0;
                    refreshYhqModel();
                } else {
                    startActivityForResult(new Intent(mContext, YhqActivity.class).putExtra("KEY", (Serializable) bean.getList()), 18);
                }
                break;
            case R.id.pay_use_ye_layout:
                // With a zero balance the tap does nothing; otherwise it flips the selection and
                // isUseYe together.
                if (Float.parseFloat(bean.getBalance()) == 0) {
                } else {
                    if (payUseYeSelectImage.isSelected()) {
                        isUseYe = false;
                        payUseYeSelectImage.setSelected(false);
                    } else {
                        isUseYe = true;
                        payUseYeSelectImage.setSelected(true);
                    }
                }
                break;
            case R.id.pay_use_zfb_layout:
                //如果余额大于支付价格,那么将禁用支付宝支付
                if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())) {
                } else {
                    // Turning alipay on deselects wx. While the full amount is covered by the
                    // balance, the tap does nothing, which matches the unavailable state set in
                    // getData.
                    if (payUseZfbImage.isSelected()) {
                        isUseAlipay = false;
                        payUseZfbImage.setSelected(false);
                    } else {
                        isUseWx = false;
                        isUseAlipay = true;
                        payUseWxImage.setSelected(false);
                        payUseZfbImage.setSelected(true);
                    }
                }
                break;
            case R.id.pay_use_wx_layout:
                //如果余额大于支付价格,那么将禁用微信支付
                if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())) {
                } else {
                    // Mirrors the alipay branch: turning wx on clears alipay.
                    if (payUseWxImage.isSelected()) {
                        isUseWx = false;
                        payUseWxImage.setSelected(false);
                    } else {
                        isUseWx = true;
                        isUseAlipay = false;
                        payUseZfbImage.setSelected(false);
                        payUseWxImage.setSelected(true);
                    }
                }
                break;
            case R.id.pay_enter:
                if (!isUseYe && !isUseAlipay && !isUseWx) {
                    showToast("请选择支付方式");
                    return;
                }
                // The amount due drops by yhqJg only while isUseYhq is set, and zfJg is the
                // balance left after paying it.
                float zj = Float.parseFloat(bean.getAmount());
                float tempZj = zj;
                if (isUseYhq) {
                    tempZj = zj - yhqJg;
                }
                float userYe = Float.parseFloat(bean.getBalance());
                float zfJg = userYe - tempZj;
                // For example, amount 100 with yhqJg 20 gives tempZj 80. A balance of 50 gives
                // zfJg -30, so with wx or alipay on only 30 is charged externally; without them a
                // toast asks for one. A balance of 90 gives zfJg 10: the balance alone calls
                // payYe, but with an external method on, the whole 80 goes through pay.
                if (isUseYe) {
                    if (zfJg < 0) {
                        if (isUseWx || isUseAlipay) {
                            pay(Math.abs(zfJg));
                        } else {
                            showToast("余额不够支付,请添加支付宝或者微信支付补齐差价");
                        }
                    } else {
                        if (!isUseWx && !isUseAlipay) {
                            payYe();
                        } else {
                            pay(tempZj);
                        }
                    }
                } else {
                    // Without the balance, the check above guarantees an external flag is set, and
                    // that method is charged the whole reduced amount.
                    pay(tempZj);
                }
                break;
        }

    }

    /**
     * Builds a ListDialog from the given items and routes the picked id to payYe or to a Ping++
     * charge of total on channel "wx" or "alipay". Ids other than YE, WX and ALPAY do nothing.
     */
    private void showDialog(List<DialogSelectBean> list, final float total) {
        ListDialog listDialog = new ListDialog(mContext);
        listDialog.setData(list);
        listDialog.setOnMenuClickListener(new ListDialog.OnMenuClickListener() {
            @Override
            public void onMenuClick(DialogSelectBean bean) {
                switch (bean.getId()) {
                    case YE:
                        payYe();
                        break;
                    case WX:
                        payByPingpp("wx", total);
                        break;
                    case ALPAY:
                        payByPingpp("alipay", total);
                        break;
                }
            }
        });
        listDialog.show();
    }

    /**
     * alipay is checked first; with neither flag set, nothing happens.
     */
    private void pay(float amount) {
        if (isUseAlipay) {
            payByPingpp("alipay", amount);
        } else if (isUseWx) {
            payByPingpp("wx", amount);
        }
    }

    /**
     * Pays the whole order from the balance on the server side. The yhq id goes along as "sbmid"
     * under the same condition that payByPingpp uses.
     */
    private void payYe() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        map.put("type", "TP");
        if (!TextUtils.isEmpty(yhqId) && yhqJg != 0 && isUseYhq) {
            map.put("sbmid", yhqId);
        }
        Call<BaseBean> call = apiService.ordersByYe(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showSnackbar("支付成功!", Snackbar.LENGTH_SHORT, new OnSnackbarListener() {
                    @Override
                    public void onOpen() {

                    }

                    @Override
                    public void onClose() {
                        // The move to MainActivity waits until the snackbar closes, so the success
                        // message is seen first.
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 9));

                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //优惠券
        if (requestCode == 18 && resultCode == 19) {
            PayOrdersData.ListBean bean = (PayOrdersData.ListBean) data.getSerializableExtra("KEY");
            if (bean != null) {
                yhqId = bean.getSbmid();
                yhqJg = Float.parseFloat(bean.getType_money());
                refreshYhqModel();
            }
        }
    }

    private void refreshYhqModel() {
        // If either value is missing, no yhq is in use: the count text and the order total are
        // restored and the option is deselected.
        if (yhqJg == 0 || yhqId == null) {
            setYhqRightText();//刷新优惠券
            isUseYhq = false;
            payUseYhqSelectImage.setSelected(false);
            setZjg();
        } else {
            // setZjg has to run before the append below because it resets payZje's text; without
            // it, the discount note would pile up on each refresh.
            setZjg();
            isUseYhq = true;
            payUseYhqSelectImage.setSelected(true);
            payZje.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(优惠" + yhqJg + "元)")));
            payUseYhqTv.setText(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(已使用优惠券)")));
        }

        Log.e("YHQid", String.valueOf(yhqId));
        Log.e("YHQjg", String.valueOf(yhqJg));
        Log.e("isUseYHQ", String.valueOf(isUseYhq));
    }

    //pp支付
    private void payByPingpp(String type, float amount) {
        showProgress();
        // price needs in cent
        String amountFen = Math.round(amount * 100) + "";
        PayRequestInfo info = new PayRequestInfo(type, amountFen, doid, "TP", UserHelp.getUid(), UserHelp.getToken());
        //使用优惠券之后
        if (!TextUtils.isEmpty(yhqId) && yhqJg != 0 && isUseYhq) {
            info.setSbmid(yhqId);
        }
        // The network call runs on MyPayTask's background thread, and the result is handled in
        // onPostExecute.
        new MyPayTask().execute(info);
    }

    private void setZjg() {
        payZje.setText("订单金额：");
        payZje.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", bean.getAmount() + "元")));
    }

    /**
     * Blocking POST of json, so it must not run on the main thread. It returns the body text for a
     * 2xx response, null for any other status, and throws IOException when the request fails.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.isSuccessful() ? response.body().string() : null;
    }

    /**
     * Posts the serialized PayRequestInfo to the server and passes the returned charge text to
     * PingppUI.
     */
    private class MyPayTask extends AsyncTask<PayRequestInfo, Void, String> {
        @Override
        protected void onPreExecute() {
            showProgress(false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            hideProgress();
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            hideProgress();
            // data is null when postJson saw a non-2xx status or an exception was caught in
            // doInBackground.
            if (TextUtils.isEmpty(data)) {
                showToast("交易失败！");
                return;
            } else {
                PingppUI.createPay(JoinThemeActivePayActivity.this, data, new PaymentHandler() {
                    @Override
                    public void handlePaymentResult(Intent data) {
                        // The outcome is read from the "result" extra. Only "success" leaves the
                        // screen; the other listed values show a toast, and any unlisted value is
                        // ignored.
                        int code = data.getExtras().getInt("code");
                        String result = data.getExtras().getString("result");
                        Log.e("code", "" + code);
                        Log.e("result ping++", result);
                        switch (result) {
                            case "success": {
                                startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 9));
                                break;
                            }
                            case "fail":
                                showToast("支付异常，请检查支付环境！");
                                break;
                            case "cancel":
                                showToast("取消支付");
                                break;
                            case "invalid":
                                showToast("支付插件未安装");
                                break;
                        }

                    }
                });
            }
        }

        @Override
        protected String doInBackground(PayRequestInfo... params) {
            PayRequestInfo paymentRequest = params[0];
            String data = null;
            // gson comes from the base class and turns the request into the JSON body.
            String json = gson.toJson(paymentRequest);
            // Exceptions are printed and swallowed, so the task returns null and onPostExecute
            // shows the failure toast.
            try {
                String url = Cfg.BASE_URL + "index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=index&c=Pingpp&m=ZTM";
                data = postJson(url, json);
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
            return data;
        }
    }
}
