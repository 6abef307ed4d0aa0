/*
 * Shows one master's profile as five plain text rows. The request carries the signed-in user's uid
 * and token plus the master id from "KEY". The success callback appends name, title, score, order
 * count and resume, in that order.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MasterDetailData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The home page of the master whose muid is given as "KEY".
 */
public class MasterDetail extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_data_list);
        // Final so the callback can add to it. The list stays empty until the reply arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.data_list)).setAdapter(adapter);

        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", getIntent().getStringExtra("KEY"));
        Call<BaseBean<MasterDetailData>> call = apiService.getMasterDetail(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                MasterDetailData.InfoBean info = ((MasterDetailData) baseBean.getData()).getInfo();
                // Each field gets its own row in a fixed order, with labels on the score and the
                // order count. For example, a score of 4.9 and 12 orders show as "评分：4.9" and
                // "订单：12".
                adapter.add(info.getByName());
                adapter.add(info.getTitle());
                adapter.add("评分：" + info.getMScore());
                adapter.add("订单：" + info.getTorder());
                adapter.add(info.getResume());
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("大师主页");
    }
}
