/*
 * Lets the user pick a phone area code from the backend's country list. The list is requested once
 * in onActivityCreate. onSuccess stores the countries and builds the adapter from them in the same
 * order, so a tapped position maps straight back to its country.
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
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.CountryBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Picks a phone area code; the chosen code goes back as "KEY" with result code 0.
 */
public class AreaNumSelect extends BaseActivity {

    /**
     * Stays null until onSuccess; rows appear only after it is set, so the click handler always
     * finds it filled.
     */
    private List<CountryBean> countries;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_data_list);
        final ListView listView = (ListView) findViewById(R.id.data_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on position 2 returns countries.get(2).getCode() as "KEY". Result code 0
                // is the value of Activity.RESULT_CANCELED, so the caller must check for 0, not
                // RESULT_OK.
                setResult(0, new Intent().putExtra("KEY", countries.get(position).getCode()));
                finish();
            }
        });

        // The country list takes no parameters, so an empty map is sent.
        Call<BaseBean<List<CountryBean>>> call = apiService.getCountryList(new HashMap<String, String>());
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                countries = (List<CountryBean>) baseBean.getData();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
                for (CountryBean country : countries) {
                    // A country named "X" with code "44" is shown as "X  +44", with two spaces
                    // before the plus sign.
                    adapter.add(country.getName() + "  +" + country.getCode());
                }
                listView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("选择国家和地区");
    }
}
