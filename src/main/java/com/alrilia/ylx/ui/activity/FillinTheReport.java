/*
 * Shows one order's summary and lets the user write a text report with tags, then sends it to the
 * server. onActivityCreate reads an OrderDetailBean from the intent, fills the card views from its
 * order info, and builds tag items from its report tags. onFillReport checks that the text is
 * non-blank and that 2 to 5 tags are chosen, then submits the order ids, token, tags and text
 * through apiService.submitReport. On success it hides the keyboard, shows a Snackbar, and closes
 * the screen once the Snackbar is dismissed.
 */
package com.alrilia.ylx.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.OrderDetailBean;
import com.alrilia.ylx.bean.OrderListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.KeyboardUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.ReportFlexboxLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 填写订单报告
 */
public class FillinTheReport extends BaseActivity {

    @BindView(R.id.card_view)
    FrameLayout cardView;
    @BindView(R.id.my_order_list_item_imageview)
    ImageView myOrderListItemImageview;
    @BindView(R.id.my_order_list_item_name)
    CustomTypefaceTextView myOrderListItemName;
    @BindView(R.id.my_order_list_item_dd_num)
    CustomTypefaceTextView myOrderListItemDdNum;
    @BindView(R.id.my_order_list_item_createtime)
    CustomTypefaceTextView myOrderListItemCreatetime;
    @BindView(R.id.my_order_list_item_status)
    CustomTypefaceTextView myOrderListItemStatus;
    @BindView(R.id.my_order_list_item_price)
    CustomTypefaceTextView myOrderListItemPrice;
    @BindView(R.id.my_flexbox_layout)
    ReportFlexboxLayout myFlexboxLayout;
    @BindView(R.id.content)
    CustomTypefaceEditText content;

    /**
     * Set once in onActivityCreate and read again in onFillReport for the order ids, so it must be
     * present before the button is usable.
     */
    private OrderDetailBean bean;

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("订单报告");
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fill_in_the_report);
        // Binding must follow setContentView, since the lookups search the layout that was just
        // set.
        ButterKnife.bind(this);

        // The caller must put an OrderDetailBean under "KEY"; if it is missing, bean is null and
        // the next line throws.
        bean = (OrderDetailBean) getIntent().getSerializableExtra("KEY");
        OrderListItem info = bean.getInfo();

        // The cast assumes the card's parent is a LinearLayout; any other parent type makes this
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // Resets all four margins to zero on the reused card view.
        layoutParams.setMargins(0, 0, 0, 0);
        cardView.setLayoutParams(layoutParams);

        DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getImageURL()), myOrderListItemImageview, options);
        myOrderListItemName.setText(info.getByName());
        // Amount is appended after the yuan sign as given, so no number formatting is applied
        // here.
        myOrderListItemPrice.setText("¥" + info.getAmount());
        myOrderListItemDdNum.setText("订单号:" + info.getDOID());
        myOrderListItemCreatetime.setText(info.getCreateTime());
        myOrderListItemStatus.setText(Utils.getStatusNameByStatus(info.getStatus()));
        // Color.parseColor throws IllegalArgumentException if the returned string is not a colour
        // it can parse.
        myOrderListItemStatus.setTextColor(Color.parseColor(Utils.getStatusColorByStatus(info.getStatus())));
        // Creates the selectable tag items that getMap later reports back as a comma-joined
        // string.
        myFlexboxLayout.createItems(bean.getReportTags());
    }


    @OnClick(R.id.fill_in_the_report_button)
    public void onFillReport() {
        String contentText = content.getText().toString();
        // Trimming rejects text made only of spaces, but the untrimmed text is what gets sent.
        if (contentText.trim().length() == 0) {
            showToast("提交报告不可为空！");
            return;
        }

        String tags = myFlexboxLayout.getMap();
        // Java's split drops trailing empty strings, and an empty tag string splits to one
        // element, so choosing nothing fails the minimum check below. For example "a,b" gives 2
        // and passes, while "a" gives 1 and is rejected.
        String[] split = tags.split(",");
        if (split.length < 2) {
            showToast("最少选择2个标签！");
            return;
        }
        if (split.length > 5) {
            showToast("最多选择5个标签！");
            return;
        }
        // Parameters for submitReport: the order's MUID, UID and DOID, the current token, the raw
        // comma-joined tags and the full text.
        Map<String, String> map = new HashMap<>();
        map.put("muid", bean.getInfo().getMUID());
        map.put("token", UserHelp.getToken());
        map.put("uid", bean.getInfo().getUID());
        map.put("doid", bean.getInfo().getDOID());
        map.put("tags", tags);
        map.put("content", contentText);
        map.put("act", "");

        Call<BaseBean> call = apiService.submitReport(map);

        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // Hides the keyboard before the Snackbar appears so the message is not covered.
                KeyboardUtils.hideSoftInput(mContext,content);

                // finish runs in onDismissed, so the screen stays open until the Snackbar times
                // out or is dismissed.
                Snackbar.make(content,"报告提交成功！",Snackbar.LENGTH_SHORT).setCallback(new Snackbar.Callback(){
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        finish();
                    }
                }).show();
            }
        });
    }

}
