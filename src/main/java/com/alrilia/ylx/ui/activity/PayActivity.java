/*
 * Shows an order's payment screen and pays it from the account balance, an external channel, or
 * both, optionally applying a coupon picked in YhqActivity. onActivityCreate reads the order id
 * from the intent, and getData loads the order; until that load succeeds, bean is null and every
 * click only shows a toast. Clicks toggle the isUseYe, isUseWx and isUseAlipay flags and the
 * matching selected states. pay_enter then turns the flags, the order amount, the balance and any
 * coupon discount into either a balance-only server call (payYe) or a charge fetched on a
 * background task and handed to PingppUI. Both success paths end in onSuccessHb, which either
 * finishes or shows a share dialog, depending on IS_LAUCH_HB.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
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
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.HbDialog;
import com.alrilia.ylx.dialog.ListDialog;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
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

public class PayActivity extends BaseActivity {

    @BindView(R.id.pay_header)
    ImageView payHeader;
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
    @BindView(R.id.nickName)
    CustomTypefaceTextView nickName;
    @BindView(R.id.orders_success)
    CustomTypefaceTextView ordersSuccess;
    /**
     * Order data from getData; null until that request succeeds, which is why onClick checks it
     * before anything else.
     */
    private PayOrdersData bean;
    /**
     * Chosen payment sources; the click handlers keep Wx and Alipay mutually exclusive, while Ye
     * can combine with either.
     */
    private boolean isUseYe, isUseWx, isUseAlipay;
    /**
     * yhqId is set only in onActivityResult and cleared when the selected coupon row is tapped
     * again.
     */
    private String doid, yhqId;//doid是doid,yhqId是优惠券自己的id
    /**
     * Discount in yuan; refreshYhqModel treats 0 as no coupon even when yhqId is set.
     */
    private float yhqJg;//优惠券价格
    /**
     * Changed only by refreshYhqModel; payYe and payByPingpp send the coupon id only when this is
     * true, yhqId is non-empty and yhqJg is non-zero.
     */
    private boolean isUseYhq;
    /**
     * Read from the launching intent; decides whether leaving or a finished payment goes to
     * MainActivity or simply finishes this activity.
     */
    private boolean IS_LAUCH_HB;
    /**
     * Ids that showDialog compares against DialogSelectBean.getId().
     */
    private final int YE = 0, WX = 1, ALPAY = 2;


    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(R.layout.pay_activity);
        ButterKnife.bind(this);
        // doid is sent with every request; a missing extra leaves it null.
        doid = getIntent().getStringExtra("doid");
        IS_LAUCH_HB = getIntent().getBooleanExtra("IS_LAUCH_HB", false);
        // The "boolean" extra only reveals the ordersSuccess label and has no effect on payment.
        boolean isOrdersSuccess = getIntent().getBooleanExtra("boolean", false);
        if (isOrdersSuccess) {
            ordersSuccess.setVisibility(View.VISIBLE);
        }
        // The views show their layout text until this asynchronous load returns.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        // The same uid, token and doid triple goes to payYe, which adds its type and coupon
        // fields.
        Call<BaseBean<PayOrdersData>> call = apiService.getOrdersData(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // bean is kept for all later clicks and amount calculations.
                bean = (PayOrdersData) baseBean.getData();
                if (bean != null) {
                    nickName.setText(bean.getByName());
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), payHeader, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
                    payDdh.setText("订单编号：");
                    payDdh.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", bean.getDOID())));
                    setZjg();
                    setYhqRightText();
                    payUseYeSelectText.setText("余额：");
                    payUseYeSelectText.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", bean.getBalance() + "元")));
                    // Balance and amount arrive as strings and are parsed on each use; a value
                    // that is not a number makes parseFloat throw.
                    float ye = Float.parseFloat(bean.getBalance());
                    // A zero balance marks the balance option unavailable; any positive balance
                    // starts pre-selected, so a user who changes nothing pays from the balance
                    // first.
                    if (ye == 0) {
                        payUseYeSelectImage.setBackgroundResource(R.mipmap.chacha);
                    } else {
                        payUseYeSelectImage.setSelected(true);
                        isUseYe = true;
                    }
                    payDDName.setText("订单名称：" + bean.getDPName());
                    // When the balance covers the whole amount, for example 50 against 30, both
                    // external choices are marked unavailable, and the checks in onClick then
                    // ignore taps on them.
                    if (ye >= Float.parseFloat(bean.getAmount())) {
                        isUseWx = false;
                        isUseAlipay = false;
                        payUseWxImage.setBackgroundResource(R.mipmap.chacha);
                        payUseZfbImage.setBackgroundResource(R.mipmap.chacha);
                    }
                }
            }

        });
    }

    private void setYhqRightText() {
        payUseYhqTv.setText("可用优惠券数量 :");
        // A null list counts as zero coupons; for example, a list of 3 shows 3 followed by the
        // unit.
        payUseYhqTv.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", (bean.getList() == null ? 0 : bean.getList().size()) + "张")));
        if (bean.getList() == null || bean.getList().size() == 0) {
            payUseYhqSelectImage.setBackgroundResource(R.mipmap.chacha);
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("支付");
        // The toolbar arrow and the system back key both go through goDD.
        toolbar.setNavigation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDD();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goDD();
    }

    @OnClick({R.id.pay_use_yhq_layout, R.id.pay_use_ye_layout, R.id.pay_use_zfb_layout, R.id.pay_use_wx_layout, R.id.pay_enter})
    public void onClick(View view) {
        // Guards every button, because nothing can be computed before getData succeeds.
        if (bean == null) {
            showToast("获取数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.pay_use_yhq_layout:
                // With no coupons, taps on the coupon row do nothing.
                if (bean.getList() == null || bean.getList().size() == 0) {
                    return;
                }
                // Tapping a selected coupon removes it; otherwise the picker opens with request
                // code 18, and onActivityResult waits for result code 19.
                if (payUseYhqSelectImage.isSelected()) {
                    yhqId = null;
                    yhqJg = 0;
                    refreshYhqModel();
                } else {
                    startActivityForResult(new Intent(mContext, YhqActivity.class)
                            .putExtra("KEY", (Serializable) bean.getList()), 18);
                }
                break;
            case R.id.pay_use_ye_layout:

                float zfJg = Float.parseFloat(bean.getBalance());
                // With a zero balance, the balance option stays unselected whatever is tapped.
                if (zfJg == 0) {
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
                // the balance alone covers the order, so the external payment choice is locked
                zfJg = Float.parseFloat(bean.getBalance()) - Float.parseFloat(bean.getAmount());
                if (zfJg >= 0) {
                } else {
                    if (payUseZfbImage.isSelected()) {
                        isUseAlipay = false;
                        payUseZfbImage.setSelected(false);
                    } else {
                        // Selecting zfb clears wx, so at most one external channel is active.
                        isUseWx = false;
                        isUseAlipay = true;
                        payUseWxImage.setSelected(false);
                        payUseZfbImage.setSelected(true);
                    }
                }
                break;
            case R.id.pay_use_wx_layout:
                // Same lock as the zfb row: when the balance is at least the amount, the wx row
                // ignores taps.
                zfJg = Float.parseFloat(bean.getBalance()) - Float.parseFloat(bean.getAmount());
                if (zfJg >= 0) {

                } else {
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
                // At least one payment source must be chosen.
                if (!isUseYe && !isUseAlipay && !isUseWx) {
                    showToast("请选择支付方式");
                    return;
                } else {
                    // Example: amount 30, coupon 5, balance 10 gives tempZj 25 and zfJg -15; with
                    // the balance and wx selected, the external charge is 15, and with only the
                    // balance, a toast asks for a second method.
                    float zj = Float.parseFloat(bean.getAmount());
                    float tempZj = zj;
                    if (isUseYhq) {
                        tempZj = zj - yhqJg;
                    }
                    float userYe = Float.parseFloat(bean.getBalance());
                    zfJg = userYe - tempZj;
                    if (isUseYe) {
                        if (zfJg < 0) {
                            if (!isUseWx && !isUseAlipay) {
                                showToast("余额不够支付,请添加支付宝或者微信支付补齐差价");
                            } else {
                                pay(Math.abs(zfJg));
                            }
                        } else {
                            // When the balance covers the payable amount and an external channel
                            // is also chosen, the full tempZj goes to that channel; otherwise
                            // payYe settles it from the balance.
                            if (isUseWx || isUseAlipay) {
                                pay(tempZj);
                            } else {
                                payYe();
                            }
                        }
                    } else {
                        // Without the balance, the whole discounted amount goes to the external
                        // channel.
                        pay(tempZj);
                    }
                }
                break;
        }
    }

    /**
     * Shows a pick list; the chosen entry's id is matched against YE, WX and ALPAY to pay from the
     * balance or to start a charge for total on the matching channel.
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
     * Shared end of both payment paths. With IS_LAUCH_HB, the share dialog decides what comes
     * next: a finished or cancelled share opens MainActivity with open_type 2 and the order id,
     * closing the dialog opens it with open_type 3, and a share error stays on this screen.
     */
    private void onSuccessHb() {
        if (IS_LAUCH_HB) {
            final HbDialog hbDialog = new HbDialog(mContext);
            hbDialog.onShareListener(new HbDialog.OnClick() {
                @Override
                public void onShare() {
                    // The share text, image and link come from the loaded order, so bean must be
                    // non-null here, which holds once a payment has been started.
                    ShareParamsBean shareParams = new ShareParamsBean("");
                    shareParams.setTitle(bean.getShare_Title());
                    shareParams.setContent(bean.getShare_Description());
                    shareParams.setShareImagePath(bean.getShare_IMG());
                    shareParams.setShareUrl(bean.getShare_URL());
                    ShareUtils.getInstance().showShare(mContext, shareParams, new ShareUtils.OnShareListener() {
                        @Override
                        public void onSuccess() {
                            startActivity(new Intent(mContext, MainActivity.class)
                                    .putExtra("open_type", 2)
                                    .putExtra("KEY", doid));
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {
                            startActivity(new Intent(mContext, MainActivity.class)
                                    .putExtra("open_type", 2)
                                    .putExtra("KEY", doid));
                        }
                    });
                }

                @Override
                public void onXX() {
                    hbDialog.dismiss();
                    startActivity(new Intent(mContext, MainActivity.class)
                            .putExtra("open_type", 3));
                }
            });
            hbDialog.show();
        } else {
            finish();
        }
    }

    /**
     * With IS_LAUCH_HB, leaving needs confirmation and lands on MainActivity with open_type 2; the
     * negative button only closes the dialog.
     */
    private void goDD() {
        if (IS_LAUCH_HB) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("确认要放弃支付吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(mContext, MainActivity.class)
                            .putExtra("open_type", 2)
                            .putExtra("KEY", doid));
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            finish();
        }
    }

    /**
     * Alipay is checked first; every caller in onClick reaches here with exactly one of the two
     * flags set.
     */
    private void pay(float amount) {
        if (isUseAlipay) {
            payByPingpp("alipay", amount);
        } else if (isUseWx) {
            payByPingpp("wx", amount);
        }
    }

    /**
     * Pays the whole order from the balance on the server; success shows a snackbar, and
     * onSuccessHb runs when it closes.
     */
    private void payYe() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        map.put("type", "DD");
        // The coupon is attached under the same three conditions that payByPingpp uses.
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
                        onSuccessHb();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 is the coupon picker's request code and 19 its result for a chosen coupon; any other
        // result leaves the coupon unchanged.
        if (requestCode == 18 && resultCode == 19) {
            PayOrdersData.ListBean bean = (PayOrdersData.ListBean) data.getSerializableExtra("KEY");
            if (bean != null) {
                yhqId = bean.getSbmid();
                // Type_money is parsed as the discount in yuan; a coupon worth 0 is treated as
                // none by refreshYhqModel.
                yhqJg = Float.parseFloat(bean.getType_money());
                refreshYhqModel();
            }
        }
    }

    private void refreshYhqModel() {
        // Applying a coupon resets the amount text through setZjg before appending the discount,
        // so for yhqJg 5 the appended text contains 5.0 exactly once; removing the coupon restores
        // the coupon-count text instead.
        if (yhqJg != 0 && yhqId != null) {
            setZjg();
            isUseYhq = true;
            payUseYhqSelectImage.setSelected(true);
            payZje.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(优惠" + yhqJg + "元)")));
            payUseYhqTv.setText(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(已使用优惠券)")));
        } else {
            setYhqRightText();
            isUseYhq = false;
            payUseYhqSelectImage.setSelected(false);
            setZjg();
        }
        Log.e("YHQid", String.valueOf(yhqId));
        Log.e("YHQjg", String.valueOf(yhqJg));
        Log.e("isUseYHQ", String.valueOf(isUseYhq));
    }

    /**
     * Fetches a charge off the main thread and hands it to PingppUI; a null or empty response,
     * whether from an HTTP error status or an exception, ends in the failure toast.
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            hideProgress();
            if (TextUtils.isEmpty(s)) {
                showToast("交易失败！");
            } else {
                Log.e("charge ping++", s);
                // PingppUI runs the payment screens and reports back through handlePaymentResult;
                // only "success" continues to onSuccessHb, and a result string not listed below
                // does nothing.
                PingppUI.createPay(PayActivity.this, s, new PaymentHandler() {
                    @Override
                    public void handlePaymentResult(Intent data) {
                        int code = data.getExtras().getInt("code");
                        String result = data.getExtras().getString("result");
                        Log.e("code", "" + code);
                        Log.e("result ping++", result);
                        switch (result) {
                            case "success":
                                onSuccessHb();
                                break;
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
            String data = null;
            // Only the first argument is used, and payByPingpp always passes exactly one.
            PayRequestInfo paymentRequest = params[0];
            String json = gson.toJson(paymentRequest);
            // Any exception leaves data null, which onPostExecute turns into the failure toast.
            try {
                data = postJson(Cfg.BASE_URL + "index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=index&c=Pingpp&m=ZTM", json);
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
            return data;
        }
    }

    /**
     * money is in yuan and is converted to whole cents before the request is built.
     */
    private void payByPingpp(String channel, float money) {
        // Progress is shown here, before the task starts, and hidden again in onPostExecute or
        // onCancelled.
        showProgress();

        // For example, 12.5 becomes "1250".
        String amount = Math.round(money * 100f) + "";//支付金额,单位为分

        // The request carries the channel, the amount in cents, the order id, the fixed type "DD"
        // and the user's uid and token.
        PayRequestInfo info = new PayRequestInfo(channel, amount, doid, "DD", UserHelp.getUid(), UserHelp.getToken());
        // The coupon id is added only when a coupon is in effect.
        if (!TextUtils.isEmpty(yhqId) && yhqJg != 0 && isUseYhq) {
            info.setSbmid(yhqId);
        }

        // A new task is started on each call; its result comes back on the main thread in
        // onPostExecute.
        new MyPayTask().execute(info);
    }

    private void setZjg() {
        // Rebuilds the text from scratch, so refreshYhqModel calls this before appending a
        // discount.
        payZje.setText("订单金额：");
        payZje.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", bean.getAmount() + "元")));
    }

    /**
     * A synchronous OkHttp call, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException. An HTTP error status returns null. Each call builds a new
     * OkHttpClient.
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
        // body().string() reads the whole body; a failure status returns null, which the caller
        // handles the same way as no data.
        return response.isSuccessful() ? response.body().string() : null;

    }

}
