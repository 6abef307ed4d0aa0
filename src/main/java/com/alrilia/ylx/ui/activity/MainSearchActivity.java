/*
 * Runs the search screen. On creation it inflates the layout, binds views, requests tag data, and
 * fills the flexbox layout with the returned items. While the user types, the clear icon is shown
 * for non-blank text. The clear icon empties the field and the cancel label closes the screen. The
 * keyboard's done action opens MainSearchMasterList with the typed text as the "KEY" extra.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MainSearchBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MyFlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MainSearchActivity extends BaseActivity {

    @BindView(R.id.my_flexbox_layout)
    MyFlexboxLayout myFlexboxLayout;

    @BindView(R.id.edit_text)
    CustomTypefaceEditText editText;

    @BindView(R.id.cancel_search)
    CustomTypefaceTextView cancelSearch;

    @BindView(R.id.iv_search_close)
    ImageView search_clear;

    @OnTextChanged(R.id.edit_text)
    public void onTextChange(CharSequence text, int start, int before,
                             int count) {
        // Runs on every keystroke, so the cancel label's text and gray color are reapplied even
        // when they have not changed.
        cancelSearch.setText("取消");
        cancelSearch.setTextColor(getResources().getColor(R.color.theme_gray_s));
        // Trimming makes whitespace-only input count as empty: "  " trims to length 0 and hides
        // the icon. INVISIBLE keeps the icon's layout space.
        if (text.toString().trim().length() != 0) {
            search_clear.setVisibility(View.VISIBLE);
        } else {
            search_clear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_search_close, R.id.cancel_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_close: {
                // Setting empty text fires onTextChange again, which hides the clear icon.
                editText.setText("");
                break;
            }
            case R.id.cancel_search: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: views must be inflated before ButterKnife binds them, and getTagData
        // must run after binding because its callback uses myFlexboxLayout.
        setContentView(R.layout.main_search_activity);
        ButterKnife.bind(this);
        getTagData();

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_DONE: {
                        // Only non-blank input starts a search, but the extra carries the
                        // untrimmed text. Blank input and other actions fall through to return
                        // false, leaving the event unconsumed for default handling.
                        if (editText.getText().toString().trim().length() != 0) {
                            Intent intent = new Intent(mContext, MainSearchMasterList.class);
                            intent.putExtra("KEY", editText.getText().toString());
                            startActivity(intent);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private void getTagData() {

        Map<String, String> map = new HashMap<>();
        map.put("act", "0");
        Call<BaseBean<List<MainSearchBean>>> call = apiService.getMainSearchData(map);
        executeHttpNoLoading(call, new HttpCallback() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // Unchecked cast of the raw data. It relies on the call's declared type
                // List<MainSearchBean>, and runs after the superclass success handling.
                List<MainSearchBean> mainSearchBeans = (List<MainSearchBean>) baseBean.getData();
                myFlexboxLayout.createItems(mainSearchBeans);
            }
        });
    }

    /**
     * No toolbar setup is done for this screen.
     */
    @Override
    protected void initToolbar(MyCustomToolbar mToolbar) {
    }
}
