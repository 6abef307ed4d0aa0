/*
 * Lists a master's posts, one row per post. The request passes 1 and the "muid" extra to
 * getMasterInteractionBa. Each post in the reply's list is then appended to the adapter in the
 * order received.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.YCQBannerBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.view.MyCustomToolbar;

import retrofit2.Call;

/**
 * The interaction bar posts of the master whose muid is given as "muid".
 */
public class MyInteractionBa extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_data_list);
        // Final so the callback can add rows. The list is empty until the reply arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.data_list)).setAdapter(adapter);

        Call<BaseBean<BaseList<YCQBannerBean>>> call = apiService.getMasterInteractionBa(1, getIntent().getStringExtra("muid"));
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                BaseList<YCQBannerBean> data = (BaseList<YCQBannerBean>) baseBean.getData();
                for (YCQBannerBean post : data.getList()) {
                    // The newline puts title and content on separate lines of the same row. For
                    // example, title T and content C show as "T" above "C".
                    adapter.add(post.getTitle() + "\n" + post.getContent());
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("互动吧");
    }
}
