/*
 * Shows a full-screen profile card for the user identified by muid, loaded from the server when
 * the UI is built. initUI binds views through the generated binder and starts getData. Its
 * callback hides the progress layout and fills the card through setData, so setData only runs
 * after bean is set and checked non-null. The follow button sends a follow or unfollow request
 * chosen by its current label, and flips the label on success. The other buttons open activities
 * with muid as an extra.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.MasterDetailData;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.AlxActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatUrmasterInfoDialog extends BaseDialog {

    @BindView(R.id.progress_bar_layout)
    View progressBarLayout;
    @BindView(R.id.imageview)
    ImageView header;
    @BindView(R.id.name)
    CustomTypefaceTextView name;
    @BindView(R.id.gz_button)
    CustomTypefaceTextView masterDetailAttention;
    @BindView(R.id.resume)
    CustomTypefaceTextView masterDetailTarget;

    @BindView(R.id.description)
    CustomTypefaceTextView description;

    @BindView(R.id.pf)
    CustomTypefaceTextView pf;

    @BindView(R.id.dd)
    CustomTypefaceTextView dd;

    //大神等级
    @BindView(R.id.master_list_item_rank)
    CustomTypefaceTextView rank;

    private String muid;
    private BaseActivity activity;

    /**
     * Holds the loaded detail; it stays null until getData's callback receives a body with data.
     */
    public MasterDetailData bean;

    public ChatUrmasterInfoDialog(Context context, String muid) {
        super(context);
        this.muid = muid;
        window.setWindowAnimations(R.style.animDialogAlpha);
        // The cast requires the dialog to be created with a BaseActivity context, otherwise it
        // throws ClassCastException; every request and toast goes through this activity.
        activity = (BaseActivity) context;
    }

    @Override
    protected void initUI() {
        View rootView = window.findViewById(R.id.rootView);

        // Views are looked up in the inflated root view, which must contain every id the binder
        // requires.
        ButterKnife.bind(this, rootView);

        getData();
    }

    @Override
    protected int getContentView() {
        return R.layout.chat_user_message_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    /**
     * The request sends the current user's uid and token plus the viewed user's muid.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", muid);

        Call<BaseBean<MasterDetailData>> call = activity.getApiService().getMasterDetail(map);
        call.enqueue(new Callback<BaseBean<MasterDetailData>>() {
            @Override
            public void onResponse(Call<BaseBean<MasterDetailData>> call, Response<BaseBean<MasterDetailData>> response) {
                BaseBean<MasterDetailData> basebean = response.body();

                // Retrofit yields a null body for a non-successful response, and that case gets
                // the same toast as missing data.
                if (basebean == null) {
                    activity.showToast("数据加载异常！");

                    return;
                }
                bean = basebean.getData();

                if (bean == null) {
                    activity.showToast("数据加载异常！");
                    return;
                }

                // A result of -1 is treated as failure: no toast is shown, the card stays empty
                // and the progress layout remains visible.
                if (basebean.getResult() != -1) {
                    progressBarLayout.setVisibility(View.GONE);
                    setData();
                }
            }

            // A network failure shows a toast and leaves the progress layout up.
            @Override
            public void onFailure(Call<BaseBean<MasterDetailData>> call, Throwable t) {
                activity.showToast("网络连接失败");
            }
        });
    }

    private void setData() {
        // The avatar URL is resolved through Cfg and drawn with the helper's rounded-image options
        // built from 120.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getInfo().getPhotoURL()), header, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(120));
        name.setText(bean.getInfo().getByName());
        // An isFans value of 0 gets the unfollowed label and any other value gets the followed
        // label; onGzClick later reads this label as the follow state.
        if (bean.getIsFans() == 0) {
            masterDetailAttention.setText("+关注");
        } else {
            masterDetailAttention.setText("已关注");
        }

        masterDetailTarget.setText(bean.getInfo().getTitle());

        pf.setText("评分：" + bean.getInfo().getMScore());

        description.setText(bean.getInfo().getResume());

        dd.setText("订单：" + bean.getInfo().getTorder());

        // Ranks 1, 2 and 3 map to rising tier labels; any other value, including 0, hides the rank
        // view.
        switch (bean.getInfo().getRank()) {
            case 1:
                rank.setText("中级");
                rank.setVisibility(View.VISIBLE);
                break;
            case 2:
                rank.setText("高级");
                rank.setVisibility(View.VISIBLE);
                break;
            case 3:
                rank.setText("资深");
                rank.setVisibility(View.VISIBLE);
                break;
            default:
                rank.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.close)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.gz_button)
    public void onGzClick() {

        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", muid);

        Call<BaseBean> call = null;
        // Follow state is read from the button text, so a label of "+关注" sends a follow request
        // and any other text sends an unfollow.
        if ("+关注".equals(masterDetailAttention.getText())) {
            call = activity.getApiService().attentionMaster(map);
        } else {
            call = activity.getApiService().cancelAttentionMaster(map);
        }

        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    return;
                }
                // A result of -1 shows the server message and keeps the label. Any other result
                // flips it, so the next tap sends the opposite request. A null body is ignored
                // silently.
                if (response.body().getResult() == -1) {
                    activity.showToast(String.valueOf(response.body().getMsg()));
                } else {
                    if ("+关注".equals(masterDetailAttention.getText())) {
                        masterDetailAttention.setText("已关注");
                    } else {
                        masterDetailAttention.setText("+关注");
                    }
                }
            }


            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                activity.showToast("网络连接失败");
            }
        });
    }

    @OnClick(R.id.zy)
    public void goZy(){
        // goZy and onMasterSayClick open the same detail screen with muid under "KEY", while the
        // other two buttons pass it under "muid".
        activity.startActivity(new Intent(activity, MasterDetail.class).putExtra("KEY", muid));
    }

    @OnClick(R.id.cnt)
    public void onCainatie(){
        activity.startActivity(new Intent(activity, MyInteractionBa.class).putExtra("muid", muid));
    }


    @OnClick(R.id.yhsd)
    public void onAlxClick(){
        activity.startActivity(new Intent(activity, AlxActivity.class).putExtra("muid", muid));
    }

    @OnClick(R.id.dss)
    public void onMasterSayClick(){
        activity.startActivity(new Intent(activity, MasterDetail.class).putExtra("KEY", muid));
    }
}
