/*
 * Shows an order's payment screen and takes payment by balance, by alipay or wx through PingppUI,
 * or by balance plus one of those two, with an optional yhq item sent as sbmid. onActivityCreate
 * reads intent extras and calls getData, whose callback fills bean and sets the default
 * selections. onClick returns early while bean is still null, and otherwise updates the selection
 * flags. pay_enter routes to payYe, or through pay and payByPingpp to MyPayTask and postJson,
 * which then hands the result to PingppUI. A successful payment ends in onSuccessHb, which either
 * finishes or opens the share dialog depending on IS_LAUCH_HB.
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

/**
 * 支付界面
 */
public class ZBPayActivity extends BaseActivity {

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
     * Stays null until getData succeeds; every handler that reads it either runs after that or
     * checks for null first.
     */
    private PayOrdersData bean;
    /**
     * Taken from the "doid" extra and sent as the order id in every request, and as "KEY" when
     * MainActivity is started.
     */
    private String doid ;
    /**
     * Matched against DialogSelectBean ids in showDialog to choose the payment route.
     */
    private final int YE = 0;
    private final int WX = 1;
    private final int ALPAY = 2;
    //余额支付
    private boolean isUseYe;
    //是否使用支付宝
    private boolean isUseAlipay;
    //是否使用微信
    private boolean isUseWx;
    //是否使用优惠券
    private boolean isUseYhq;
    //优惠券ID
    private String yhqId;
    //优惠券价格
    private float yhqJg ;
    //是否显示红包
    private boolean IS_LAUCH_HB ;

    /**
     * setContentView must run before ButterKnife.bind, and bind before any bound field is used.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.pay_activity);
        ButterKnife.bind(this);
        doid = getIntent().getStringExtra("doid");
        IS_LAUCH_HB = getIntent().getBooleanExtra("IS_LAUCH_HB",false);
        // The extra named "boolean" only decides whether the orders_success view is shown.
        boolean isOrdersSuccess = getIntent().getBooleanExtra("boolean", false);
        if (isOrdersSuccess)
            ordersSuccess.setVisibility(View.VISIBLE);
        // The yhq row starts hidden, and nothing in this class makes it visible again.
        payUseYhqLayout.setVisibility(View.GONE);

        getData();
    }

    /**
     * Fetches the order with type "ZB"; the success callback is the only place bean is assigned.
     */
    private void  getData() {
        HashMap<String,String> params= new HashMap<>();
        params.put("uid", UserHelp.getUid());
        params.put("token", UserHelp.getToken());
        params.put("doid",doid);
        params.put("type","ZB");
        Call<BaseBean<PayOrdersData>> call = apiService.getOrdersData(params);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);

               bean = (PayOrdersData) baseBean.getData();

                if (bean != null){
                    nickName.setText(bean.getByName());
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()),payHeader,ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
                    // The plain label is set first and the order id is appended as black HTML
                    // text, so the two parts keep separate colours.
                    payDdh.setText("订单编号：");
                    payDdh.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", doid)));

                    setZjg();

                    setYhqRightText();

                    payUseYeSelectText.setText("余额：");
                    payUseYeSelectText.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", bean.getBalance()+"元")));

                    // A balance that parses to 0 (for example "0.00") shows the chacha image and
                    // leaves isUseYe false; any other value pre-selects the balance option. A
                    // non-numeric balance makes parseFloat throw NumberFormatException.
                    float ye = Float.parseFloat(bean.getBalance());
                    if (ye == 0){
                        payUseYeSelectImage.setBackgroundResource(R.mipmap.chacha);
                    }else {
                        payUseYeSelectImage.setSelected(true);
                        isUseYe = true;
                    }
                    payDDName.setText("订单名称："+bean.getDPName());

                    // When the balance covers the amount, for example balance 50 and amount 30,
                    // both third-party flags are cleared and shown with chacha. The zfb and wx
                    // click cases repeat this check, so those options stay disabled.
                    if (ye >= Float.parseFloat(bean.getAmount())){
                        isUseWx = false;
                        isUseAlipay = false;
                        payUseWxImage.setBackgroundResource(R.mipmap.chacha);
                        payUseZfbImage.setBackgroundResource(R.mipmap.chacha);
                    }
                }

            }
        });
    }

    /**
     * A null list counts as 0 items; with no items the select image shows chacha, and the yhq
     * click case then ignores taps.
     */
    private void setYhqRightText() {
        payUseYhqTv.setText("可用优惠券数量 :");
        payUseYhqTv.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", (bean.getList() == null ? 0 : bean.getList().size()) + "张")));
        if (bean.getList() == null || bean.getList().size() == 0){
            payUseYhqSelectImage.setBackgroundResource(R.mipmap.chacha);
        }
    }

    /**
     * The toolbar's navigation button goes through goDD, the same path as the back key.
     */
    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("课程支付");

        toolbar.setNavigation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDD();
            }
        });
    }

    /**
     * super is not called, so back never closes the screen directly; goDD decides between
     * finishing and asking first.
     */
    @Override
    public void onBackPressed() {
        goDD();
    }

    @OnClick({R.id.pay_use_yhq_layout, R.id.pay_use_ye_layout, R.id.pay_use_zfb_layout, R.id.pay_use_wx_layout, R.id.pay_enter})
    public void onClick(View view) {
        // Clicks that arrive before getData succeeds only show a toast.
        if (bean == null){
            showToast("获取数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.pay_use_yhq_layout:
                if (bean.getList() == null || bean.getList().size() == 0){
                    break;
                }
                // Unselected: opens YhqActivity with the list, using request code 18, which
                // onActivityResult checks. Selected: clears the id and price so refreshYhqModel
                // takes its deselect branch.
                if (!payUseYhqSelectImage.isSelected()){
                        startActivityForResult(new Intent(mContext,YhqActivity.class).putExtra("KEY", (Serializable) bean.getList()), 18);
                }else {
                    //取消使用
                    yhqId = null;
                    yhqJg = 0;
                    refreshYhqModel();

                }
                break;
            case R.id.pay_use_ye_layout:
                // A zero balance cannot be toggled; otherwise isUseYe and the image's selected
                // state are flipped together, so they always match.
                float ye = Float.parseFloat(bean.getBalance());
                if (ye == 0){
                    break;
                }
                if (payUseYeSelectImage.isSelected()){
                    isUseYe = false;
                    payUseYeSelectImage.setSelected(false);
                }else {
                    isUseYe = true;
                    payUseYeSelectImage.setSelected(true);

                }
                break;
            case R.id.pay_use_zfb_layout:
                //余额大于需要支付金额时不能选择支付宝或者微信支付
                if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())){
                    break;
                }

                // Selecting zfb clears wx, and the wx case below does the reverse, so at most one
                // of isUseAlipay and isUseWx is true.
                if (payUseZfbImage.isSelected()){
                    isUseAlipay = false;
                    payUseZfbImage.setSelected(false);
                }else {

                    isUseWx = false;
                    isUseAlipay = true;
                    payUseWxImage.setSelected(false);
                    payUseZfbImage.setSelected(true);

                }
                break;
            case R.id.pay_use_wx_layout:
                //余额大于需要支付金额时不能选择支付宝或者微信支付
                if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())){
                    break;
                }

                if (payUseWxImage.isSelected()){
                    isUseWx = false;
                    payUseWxImage.setSelected(false);
                }else {

                    isUseWx = true;
                    isUseAlipay = false;
                    payUseZfbImage.setSelected(false);
                    payUseWxImage.setSelected(true);

                }

                break;
            case R.id.pay_enter:
                    /*
                    判断支付方式及价格
                    优惠券、余额、微信、支付宝
                    余额可和微信、支付宝同时使用
                 */
                if (!isUseYe && !isUseAlipay && !isUseWx) {
                    //没有选择支付方式
                    showToast("请选择支付方式");

                    return;
                }

                //计算订单最终的价格 使用了优惠券用总价减去优惠券价格
                float zj = Float.parseFloat(bean.getAmount());
                // Amount due after the yhq price, for example amount 100 with yhqJg 10 gives 90.
                float tempZj = zj;
                if (isUseYhq){
                    tempZj = zj - yhqJg;
                }

                float userYe = Float.parseFloat(bean.getBalance());
                // Balance minus amount due: a negative value is the shortfall, and zero or more
                // means the balance alone covers it.
                float zfjg = userYe - tempZj;
                //有余额支付
                if (isUseYe) {

                    //小于0:没有微信或者支付宝仅仅依靠余额支付是不可以
                    if (zfjg < 0) {
                        // Example: balance 30 and due 90 give zfjg -60, so pay(60) charges the
                        // rest to the selected third party. Both branches return, so the code
                        // below runs only when there is no shortfall.
                        if (isUseWx || isUseAlipay) {
                            //可以把差额用支付方式支付
                            pay(Math.abs(zfjg));
                        } else {
                            showToast("余额不够支付,请添加支付宝或者微信支付补齐差价");
                        }
                        return;
                    }
                    //大于等于0:只用余额支付
                    if (!isUseWx && !isUseAlipay) {
                        // The balance covers the amount and no third party is selected, so only
                        // the balance request is sent.
                        payYe();
                        return;
                    }
                }
                // Reached when the balance is not used, or when it covers the amount while a third
                // party is also selected; in both cases the whole tempZj goes to pay.
                pay(tempZj);

                break;
        }
    }

    /**
     * Shows a ListDialog, and the id of the item picked chooses alipay, wx or balance payment for
     * the given total.
     */
    private void showDialog(List<DialogSelectBean> dialogSelectBeens, final float total) {
        ListDialog listDialog = new ListDialog(mContext);
        listDialog.setData(dialogSelectBeens);
        listDialog.setOnMenuClickListener(new ListDialog.OnMenuClickListener() {
            @Override
            public void onMenuClick(DialogSelectBean bean) {
                switch (bean.getId()) {
                    case ALPAY:
                        //支付宝支付
                            payByPingpp("alipay",total);

                        break;
                    case WX:
                        //微信支付
                        payByPingpp("wx", total);
                        break;
                    case YE:
                        //余额支付
                        payYe();

                        break;
                }
            }
        });
        listDialog.show();

    }

    /**
     * With IS_LAUCH_HB set, shows HbDialog: sharing that succeeds or is cancelled opens
     * MainActivity with open_type 2 and the order id, a share error does nothing, and onXX opens
     * it with open_type 3. Without the flag the activity simply finishes.
     */
    private void onSuccessHb() {
        //弹出分享红包对话框
        if (IS_LAUCH_HB) {
            final HbDialog hbDialog = new HbDialog(mContext);
            hbDialog.onShareListener(new HbDialog.OnClick() {
                @Override
                public void onShare() {
                    // The share title, text, image and link all come from the order data loaded in
                    // getData.
                    ShareParamsBean shareParamsBean = new ShareParamsBean("");
                    shareParamsBean.setTitle(bean.getShare_Title());
                    shareParamsBean.setContent(bean.getShare_Description());
                    shareParamsBean.setShareImagePath(bean.getShare_IMG());
                    shareParamsBean.setShareUrl(bean.getShare_URL());

                    //分享事件
                    ShareUtils.getInstance().showShare(mContext, shareParamsBean, new ShareUtils.OnShareListener() {
                        @Override
                        public void onSuccess() {
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 2).putExtra("KEY", doid));
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {

                            startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 2).putExtra("KEY", doid));

                        }
                    });
                }

                @Override
                public void onXX() {
                    hbDialog.dismiss();
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 3));
                }
            });
            hbDialog.show();
        }else {
            finish();
        }

    }

    /**
     * With IS_LAUCH_HB set, leaving needs a confirm dialog whose positive button opens
     * MainActivity with open_type 2 and the order id; the negative button has no listener and only
     * closes the dialog.
     */
    private void goDD() {
        if (IS_LAUCH_HB) {
            //放弃支付
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("确认要放弃支付吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 2).putExtra("KEY", doid));

                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }else {
            finish();
        }

    }

    /**
     * alipay is checked first; since onClick keeps the two flags exclusive, at most one branch
     * applies, and with neither flag set nothing is sent.
     */
    private void pay(float total) {
        //第三方支付
        if (isUseAlipay){
                payByPingpp("alipay", total);

        }
            else if (isUseWx){
                payByPingpp("wx", total);
            }
    }

    /**
     * 余额支付
     */
    private void payYe() {
        HashMap<String,String> params= new HashMap<>();
        params.put("uid", UserHelp.getUid());
        params.put("token", UserHelp.getToken());
        params.put("doid",doid);
        params.put("type","ZB");
        // sbmid is added only when yhqId is non-empty, yhqJg is non-zero and isUseYhq is set, the
        // same test payByPingpp uses, so both routes send the yhq item under the same rule.
        if (!TextUtils.isEmpty(yhqId) && yhqJg !=0 && isUseYhq){
            //使用了优惠券
            params.put("sbmid",yhqId);
        }
        Call<BaseBean> call = apiService.ordersByYe(params);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // onSuccessHb runs when the snackbar closes, so navigation waits until the success
                // message has been shown.
                showSnackbar("支付成功!", Snackbar.LENGTH_SHORT, new OnSnackbarListener() {
                    @Override
                    public void onOpen() {

                    }

                    @Override
                    public void onClose() {
                        //弹出分享红包对话框
                        onSuccessHb();

                    }
                });

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers the YhqActivity launch (request code 18) when it returns result code 19;
        // the chosen item comes back as a Serializable under "KEY".
        if (requestCode == 18 && resultCode == 19){

            PayOrdersData.ListBean listBean = (PayOrdersData.ListBean) data.getSerializableExtra("KEY");
            if (listBean != null){
                yhqId = listBean.getSbmid();//ID
                // type_money becomes the price taken off in pay_enter; a non-numeric value makes
                // parseFloat throw.
                yhqJg = Float.parseFloat(listBean.getType_money());
                refreshYhqModel();

            }
        }
    }

    /**
     * Selected branch: setZjg rewrites payZje before the discount is appended, so repeated calls
     * don't stack text; yhqJg 10 shows as "10.0" because a float is joined to the string. The
     * other branch restores the count text and clears isUseYhq.
     */
    private void refreshYhqModel() {
        //选中
        if (yhqJg != 0 && yhqId != null){

            setZjg();

            isUseYhq = true;
            payUseYhqSelectImage.setSelected(true);
            payZje.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(优惠" + yhqJg + "元)")));

            payUseYhqTv.setText(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(已使用优惠券)")));
        }else {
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
     * Converts yuan to fen for the request, for example 60.5 becomes Math.round(6050.0) = 6050,
     * sent as "6050".
     */
    private void payByPingpp(String type, float total) {
        showProgress();
        String totalFen = Math.round(total *100)+"";
        PayRequestInfo info = new PayRequestInfo(type, totalFen, doid,"ZB", UserHelp.getUid(), UserHelp.getToken());
        if (!TextUtils.isEmpty(yhqId) && yhqJg !=0 && isUseYhq) {
            info.setSbmid(yhqId);
        }
        // The network call runs on the AsyncTask's background thread; the result is handled in
        // onPostExecute on the main thread.
        new MyPayTask().execute(info);
    }

    private void setZjg() {
        payZje.setText("订单金额：");
        payZje.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", bean.getAmount() + "元")));

    }


    /**
     * Posts the serialized PayRequestInfo and passes the returned string to PingppUI.createPay; an
     * empty or null result only shows a failure toast.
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
            // postJson returns null on a non-2xx response, and doInBackground leaves data null
            // when an exception is caught, so both end here.
            if (TextUtils.isEmpty(s)) {
                showToast("交易失败！");
            } else {
                Log.d("charge", s);
                PingppUI.createPay(ZBPayActivity.this, s, new PaymentHandler() {
                    @Override
                    public void handlePaymentResult(Intent data) {
                        // The code is only logged; the result string alone chooses the branch, and
                        // values other than the four listed do nothing.
                        int code = data.getExtras().getInt("code");
                        String result = data.getExtras().getString("result");
                        Log.e("code", code + "");
                        Log.e("result ping++", result);

                        switch (result) {
                            case "success":
                                // Only "success" moves on to onSuccessHb; the other results leave
                                // the user on this screen.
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
            // Only the first argument is used; execute is always called with one request.
            PayRequestInfo paymentRequest = params[0];
            String data = null;
            String json = gson.toJson(paymentRequest);
            try {
                String url = Cfg.BASE_URL + "index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=index&c=Pingpp&m=ZTM";
                // Any exception is caught and logged, and data stays null.
                data = postJson(url, json);
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
            return data;
        }
    }

    /**
     * Runs a blocking OkHttp call, so it must be called off the main thread, as doInBackground
     * does. A new OkHttpClient is created on each call.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");//数据类型为json格式，
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        // isSuccessful means a status from 200 to 299; any other status returns null instead of
        // the body.
        return response.isSuccessful() ? response.body().string() : null;
    }
}
