/*
 * Lists a master's order shares as plain text rows. It requests page 1 for the "muid" extra
 * through executeHttp, then adds one row per share to an ArrayAdapter in onSuccess. Failures are
 * left to BaseActivity's toasts.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The order shares of the master whose muid is given as "muid".
 */
public class AlxActivity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_data_list);
        // Starts empty; rows are added only when the reply arrives, and the ListView refreshes
        // through the adapter.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.data_list)).setAdapter(adapter);

        Map<String, String> map = new HashMap<>();
        // Only page "1" is ever requested; no later pages are loaded.
        map.put("p", "1");
        // A missing extra puts a null value for "muid" into the map.
        map.put("muid", getIntent().getStringExtra("muid"));
        Call<BaseBean<IndexBean>> call = apiService.getAlxData(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // The raw BaseBean is cast to IndexBean, which matches the call's declared type.
                for (IndexBean.ShareBean share : ((IndexBean) baseBean.getData()).getList()) {
                    // For NickName "A", DPName "B" and content "C", the row reads "A（B）", then a
                    // line break, then "C".
                    adapter.add(share.getNickName() + "（" + share.getDPName() + "）\n" + share.getContent());
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("晒单");
    }
}
