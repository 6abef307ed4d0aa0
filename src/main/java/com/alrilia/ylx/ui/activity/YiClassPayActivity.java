/*
 * Shows one order's payment screen and charges it with account balance, WeChat or Alipay. On
 * creation it reads the order id from the intent and fetches the order; the success callback fills
 * the views and sets the first payment choices. Click handling keeps the isUseYe, isUseWx and
 * isUseAlipay flags in step with the selected state of the matching views. The confirm button then
 * calls either the balance endpoint or payByPingpp, which posts a charge request on a background
 * task and gives the returned charge to PingppUI. Every click needs bean, which stays null until
 * the order request succeeds.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Activity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

public class YiClassPayActivity extends BaseActivity {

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
	@BindView(R.id.orders_success)
	CustomTypefaceTextView ordersSuccess;
	/**
	 * Order data from getData; null until that request succeeds, and onClick refuses to act before
	 * then.
	 */
	private PayOrdersData bean;
	private String doid;
	/**
	 * Sent as the "type" parameter in the order, balance and charge requests.
	 */
	private static final String PAY_TYPE = "XT";
	private String yhqId;
	private float yhqJg;
	/**
	 * Click handling keeps at most one of isUseWx and isUseAlipay true; isUseYe starts true only
	 * when the balance is non-zero.
	 */
	private boolean isUseYe, isUseWx, isUseAlipay;
	/**
	 * Compared against DialogSelectBean ids in showDialog to pick balance, WeChat or Alipay.
	 */
	private final int YE = 0;
	private final int WX = 1;
	private final int ALPAY = 2;

	@Override
	protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_yi_class_pay);
		// Must come after setContentView so the views exist to be bound.
		ButterKnife.bind(this);
		doid = getIntent().getStringExtra("doid");
		// A true "boolean" extra only reveals the order-success label; the payment flow is
		// unchanged.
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
		map.put("type", PAY_TYPE);
		Call<BaseBean<PayOrdersData>> call = apiService.getOrdersData(map);
		executeHttp(call, new HttpCallback() {
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				// If the response carries no data, the screen stays empty and bean stays null.
				bean = (PayOrdersData) baseBean.getData();
				if (bean != null) {
					nickName.setText(bean.getByName());
					ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), payHeader, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
					payDdh.setText("订单编号：");
					payDdh.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", doid)));
					setZjg();
					setYhqRightText();
					payUseYeSelectText.setText("余额：");
					payUseYeSelectText.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", bean.getBalance() + "元")));
					// Float.parseFloat throws on a balance string that is not numeric, which would
					// end this callback.
					float ye = Float.parseFloat(bean.getBalance());
					// With a zero balance, the balance row shows a cross and isUseYe stays false;
					// the balance click handler also ignores taps in that case.
					if (ye == 0) {
						payUseYeSelectImage.setBackgroundResource(R.mipmap.chacha);
					} else {
						payUseYeSelectImage.setSelected(true);
						isUseYe = true;
					}
					payDDName.setText("订单名称：" + bean.getDPName());
					// When the balance covers the order, for example balance 80 and amount 70,
					// both third-party rows show a cross and their click handlers return early.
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
		// Shows the coupon count, using 0 when the list is null.
		payUseYhqTv.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>",
				(bean.getList() == null ? 0 : bean.getList().size()) + "张")));
		if (bean.getList() == null || bean.getList().size() == 0) {
			payUseYhqSelectImage.setBackgroundResource(R.mipmap.chacha);
		}
	}

	@Override
	protected void initToolbar(MyCustomToolbar toolbar) {
		toolbar.setTitle("易学堂支付");
	}

	@OnClick({R.id.pay_use_yhq_layout, R.id.pay_use_ye_layout, R.id.pay_use_zfb_layout, R.id.pay_use_wx_layout, R.id.pay_enter})
	public void onClick(View v) {
		if (null == bean) {
			showToast("获取数据异常");
			return;
		}
		switch (v.getId()) {
			// Coupon taps are accepted but change nothing.
			case R.id.pay_use_yhq_layout:
				break;
			case R.id.pay_use_ye_layout:
				// Toggles only when there is some balance, matching the zero-balance lock set in
				// getData.
				if (Float.parseFloat(bean.getBalance()) != 0f) {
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
				// Third-party channels can't be toggled when the balance alone covers the amount.
				if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())) {
					return;
				}
				if (payUseZfbImage.isSelected()) {
					isUseAlipay = false;
					payUseZfbImage.setSelected(false);
				} else {
					// Choosing Alipay clears WeChat in both the flag and the view, keeping the two
					// exclusive.
					isUseWx = false;
					isUseAlipay = true;
					payUseWxImage.setSelected(false);
					payUseZfbImage.setSelected(true);
				}
				break;
			case R.id.pay_use_wx_layout:
				if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())) {
					return;
				}
				if (payUseWxImage.isSelected()) {
					isUseWx = false;
					payUseWxImage.setSelected(false);
				} else {
					isUseWx = true;
					isUseAlipay = false;
					payUseZfbImage.setSelected(false);
					payUseWxImage.setSelected(true);
				}
				break;
			case R.id.pay_enter:
				//支付
				if (!isUseYe && !isUseAlipay && !isUseWx) {
					showToast("请选择支付方式");
					return;
				}
				float zj = Float.parseFloat(bean.getAmount());
				float zfJg = 0f;
				float tempZj = zj;//原总价
				float userYe = Float.parseFloat(bean.getBalance());
				// zfJg is balance minus amount. Balance 30 and amount 100 give -70, so a
				// third-party channel is charged 70. Balance 120 and amount 100 give 20, which
				// means balance only calls payYe, while an added channel is charged the full 100.
				zfJg = userYe - tempZj;
				if (isUseYe) {//使用余额
					if (zfJg < 0) {//余额不够用户选择
						if (!isUseWx && !isUseAlipay) {
							showToast("余额不够支付,请添加支付宝或者微信支付补齐差价");
							return;
						}
						pay(Math.abs(zfJg));
					} else {//余额足够支付
						if (isUseWx || isUseAlipay) {//仍然选择第三方支付
							pay(tempZj);
						} else {//只使用余额支付
							payYe();
						}
					}
				} else {//不使用余额
					// The check above guarantees a third-party channel is selected here, so pay
					// charges the full amount.
					pay(tempZj);

				}

				break;
		}
	}

	/**
	 * Maps the chosen menu item id to a balance payment or a Ping++ charge for total; other ids do
	 * nothing.
	 */
	private void showDialog(List<DialogSelectBean> list, final float
			total) {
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
	 * Charges amount through whichever channel is selected; if neither is selected, nothing is sent.
	 */
	private void pay(float amount) {
		if (isUseAlipay) {
			payByPingpp("alipay", amount);
		} else if (isUseWx) {
			payByPingpp("wx", amount);
		}
	}

	/**
	 * Pays the whole order from the balance on the server; on success it shows a snackbar and
	 * opens MainActivity with open_type 9 once it closes.
	 */
	private void payYe() {
		Map<String, String> map = new HashMap<>();
		map.put("uid", UserHelp.getUid());
		map.put("token", UserHelp.getToken());
		map.put("doid", doid);
		map.put("type", PAY_TYPE);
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
						startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 9));
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void payByPingpp(String type, float amount) {
		// The progress shown here is hidden when the task finishes, is cancelled, or its request
		// throws.
		showProgress();
		// Converts to the smallest currency unit: 70f becomes "7000".
		String total = Math.round(amount * 100) + "";
		PayRequestInfo payRequestInfo = new PayRequestInfo(type, total, doid, PAY_TYPE, UserHelp.getUid(), UserHelp.getToken());
		new MyPayTask().execute(payRequestInfo);
	}


	/**
	 * doInBackground posts the charge request and returns the charge text or null; onPostExecute
	 * then runs on the main thread and starts the Ping++ payment UI.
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
			// A null result, from an exception or a non-success HTTP status, ends as a failure
			// toast.
			if (TextUtils.isEmpty(data)) {
				showToast("交易失败！");
			} else {
				Log.d("charge", data);
				PingppUI.createPay(YiClassPayActivity.this, data, new PaymentHandler() {
					@Override
					public void handlePaymentResult(Intent data) {
						int code = data.getExtras().getInt("code");
						String result = data.getExtras().getString("result");
						Log.e("code", code + "");
						Log.e("result ping++", result);
						// The result string decides the outcome; any value other than the four
						// listed is ignored.
						switch (result) {
							case "success":
								// Only success returns RESULT_OK to the caller and closes this
								// screen.
								setResult(Activity.RESULT_OK);
								finish();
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
		protected String doInBackground(PayRequestInfo... payRequestInfos) {
			PayRequestInfo paymentRequest = payRequestInfos[0];
			String data = null;
			// The request object is serialized with gson as the JSON body.
			String json = gson.toJson(paymentRequest);
			try {
				data = postJson(Cfg.BASE_URL + "index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=index&c=Pingpp&m=ZTM", json);
			} catch (Exception e) {
				// On failure data stays null, so onPostExecute reports the failed transaction.
				e.printStackTrace();
				hideProgress();
			}
			return data;
		}
	}

	/**
	 * Shows the amount string as received, followed by the yuan unit.
	 */
	private void setZjg() {
		payZje.setText("订单金额：");
		payZje.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>",
				(bean.getAmount() + "元"))));
	}

	/**
	 * Blocking call, so it must not run on the main thread; returns the whole response body as
	 * text, or null for an HTTP error status.
	 */
	private static String postJson(String url, String json) throws
			IOException {
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON, json);
		Request request = new Request.Builder()
				.url(url)
				.post(body)
				.build();
		// A new client is built for each call.
		OkHttpClient client = new OkHttpClient();
		Response response = client.newCall(request).execute();
		// string() reads the whole body into memory.
		return response.isSuccessful() ? response.body().string() : null;
	}
}
