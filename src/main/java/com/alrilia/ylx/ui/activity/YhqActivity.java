/*
 * A coupon picker. The rows are built once from the list in the intent, and that list is kept
 * final so the click handler returns the very object shown at the tapped position. The result is
 * set before the screen closes.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.List;

/**
 * Lists the coupons given as "KEY"; the chosen one goes back as "KEY" with result code 19.
 */
public class YhqActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_data_list);
        // An unchecked cast, hence @SuppressWarnings. The caller must pass a serializable List of
        // PayOrdersData.ListBean.
        final List<PayOrdersData.ListBean> list = (List<PayOrdersData.ListBean>) getIntent().getSerializableExtra("KEY");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        for (PayOrdersData.ListBean yhq : list) {
            // For example, type name N with money 20 gives "N  20元  有效期至" followed by the end
            // time.
            adapter.add(yhq.getType_name() + "  " + yhq.getType_money() + "元  有效期至" + yhq.getEnd_time());
        }
        ListView listView = (ListView) findViewById(R.id.data_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was filled from this list in order, so position picks the coupon
                // that was tapped.
                setResult(19, new Intent().putExtra("KEY", list.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("选择优惠券");
    }
}
