package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MyLYButton;

public class MasterClassChatActivity extends BaseActivity {

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.recording_layout)
    View recordingLayout;
    @BindView(R.id.my_ly_button)
    MyLYButton myLYButton;
    @BindView(R.id.user_list)
    RecyclerView mUserList;
    @BindView(R.id.one_scroll)
    CommonRefreshView oneScrollView;
    @BindView(R.id.two_scroll)
    CommonRefreshView twoScrollView;
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.master_class_chat_edittext)
    CustomTypefaceEditText masterClassChatEditText;
    @BindView(R.id.user_bottom_menu_layout)
    LinearLayout userBottomMenuLayout;
    @BindView(R.id.user_chat_button)
    ImageView userChatButton;
    @BindView(R.id.zb_user_chat_tv)
    TextView userChat_tv;
    @BindView(R.id.send_message_layout)
    LinearLayout sendMessageLayout;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_header_layout)
    View userHeaderLayout;
    @BindView(R.id.userHeaderName)
    CustomTypefaceTextView userHeaderName;
    @BindView(R.id.master_header)
    ImageView masterHeader;
    @BindView(R.id.master_name)
    CustomTypefaceTextView masterName;
    @BindView(R.id.look_num)
    CustomTypefaceTextView lookNum;
    @BindView(R.id.master_extra)
    ImageView masterExtra;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }

    void onRecordingLayoutClick() {
    }

    void onUserChatButtonClick() {
    }

    void onSendMessageClick() {
    }

    void onUserHeaderLayout() {
    }

    void onMasterHeaderClick() {
    }

    void onMasterExtra() {
    }

    void onShangClick() {
    }

    void onChatShare() {
    }

    void onClose() {
    }
}
