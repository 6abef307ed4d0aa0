/*
 * Shows search results as plain text rows. onActivityCreate puts an empty ArrayAdapter on the list
 * and sends the keyword with act=1, and the success callback appends one row per master in the
 * reply. The same "KEY" extra also titles the toolbar, so the screen names what was searched.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MasterListData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The masters the backend finds for the search text given as "KEY".
 */
public class MainSearchMasterList extends BaseActivity {

    /**
     * Kept as a field so the anonymous callback can add rows after the request returns. Rows are
     * only ever added, one per listed master.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_data_list);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.data_list)).setAdapter(adapter);

        Map<String, String> map = new HashMap<>();
        map.put("act", "1");
        map.put("keyword", getIntent().getStringExtra("KEY"));
        Call<BaseBean<MasterListData>> call = apiService.getMainSearchMasterList(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                MasterListData data = (MasterListData) baseBean.getData();
                for (MasterListData.ListBean master : data.getList()) {
                    // Name, title and score are separated by two spaces. For example, name N,
                    // title T and score 4.8 give "N  T  评分：4.8".
                    adapter.add(master.getByName() + "  " + master.getTitle() + "  评分：" + master.getMScore());
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle(getIntent().getStringExtra("KEY"));
    }
}
