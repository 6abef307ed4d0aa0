/*
 * onActivityCreate binds the views, reads the course id and wires pull-to-refresh on both lists
 * and the record button. It then starts five requests at once without a loading dialog: course
 * details, attendees, both histories and the user's own info. cid is set once, while muid and
 * course are set only when the course details arrive; tipping, sharing and the master views read
 * them. The lecture flag decides which list is visible and where sent messages go. A voice message
 * is first uploaded, and the upload's reply becomes the content of the chat message.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.ClassChatBean;
import com.alrilia.ylx.bean.ClassJoinListBean;
import com.alrilia.ylx.bean.DialogSelectBean;
import com.alrilia.ylx.bean.MasterClassDetailsBean;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.bean.ShangBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.UserInfo;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.ChatUrmasterInfoDialog;
import com.alrilia.ylx.dialog.ListDialog;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MyLYButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The live chat of the course given as "KEY": the master's lecture (one_scroll) and the audience's
 * talk (two_scroll), the attendees, text and hold-to-record voice messages, tipping and sharing.
 */
public class MasterClassChatActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onActivityCreate and are null until then.
     */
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

    /**
     * Relative path of the chat endpoints. Callers prefix Cfg.BASE_URL and append an action name
     * after "a=", for example "get_course_master_chat".
     */
    private static final String CHAT_URL = "index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=";

    /**
     * cid comes from the "KEY" extra in onActivityCreate. muid is set only when getCourse's reply
     * arrives and then identifies the master for tipping and the master views.
     */
    private String cid, muid;
    /**
     * Course details from getCourse. onChatShare reads its title, name and photo.
     */
    private MasterClassDetailsBean course;
    // true while the lecture is shown; messages go to the list shown
    private boolean lecture = true;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_class_chat_activity);
        // Must come before any use of the @BindView fields.
        ButterKnife.bind(this);
        cid = getIntent().getStringExtra("KEY");
        // Attendee names scroll in one horizontal row.
        mUserList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Pulling either list reloads only its own history, and getHistory's onFinish stops that
        // list's spinner.
        oneScrollView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistory(true);
            }
        });
        twoScrollView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistory(false);
            }
        });
        // The overlay is shown while recording. When recording ends the overlay is hidden and the
        // file is uploaded; a null file sends nothing.
        myLYButton.setOnRecordListener(new MyLYButton.OnRecordListener() {
            @Override
            public void onStart() {
                recordingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(File file, int seconds) {
                recordingLayout.setVisibility(View.GONE);
                if (file != null) {
                    sendVoice(file, seconds);
                }
            }
        });
        // These five requests go out together and may finish in any order. Each fills only its own
        // views, so none waits on another.
        getCourse();
        getJoinList();
        getHistory(true);
        getHistory(false);
        getUserInfo();
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }

    /**
     * Base parameters for calls made as the signed-in user. Each call gets a new mutable map so
     * callers can add their own keys; UserHelp gives empty strings when nobody is signed in.
     */
    private Map<String, String> userMap() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        return map;
    }

    private void getCourse() {
        Map<String, String> map = userMap();
        map.put("cid", cid);
        executeHttpNoLoading(apiService.getMasterClassDetails(map), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                course = (MasterClassDetailsBean) baseBean.getData();
                // The master's id is known only from this point on; the master dialog, master page
                // and tipping all use it.
                muid = course.getMUID();
                masterName.setText(course.getByName());
                // For example, a look count of 12 shows "12人在看".
                lookNum.setText(course.getLookNum() + "人在看");
                // The photo is drawn with corners rounded at a 120-pixel radius.
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(course.getPhotoURL()), masterHeader, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(120));
            }
        });
    }

    /**
     * Sends only the course id, with no uid or token. Each successful reply installs a new adapter
     * over the returned list.
     */
    private void getJoinList() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        executeHttpNoLoading(apiService.getClassJoinList(map), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                final List<ClassJoinListBean> users = ((BaseList<ClassJoinListBean>) baseBean.getData()).getList();
                mUserList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Each row is a bare TextView padded 16 px left and right and 8 px top and
                        // bottom. The empty anonymous subclass is needed because
                        // RecyclerView.ViewHolder is abstract.
                        TextView name = new TextView(mContext);
                        name.setPadding(16, 8, 16, 8);
                        return new RecyclerView.ViewHolder(name) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        ((TextView) holder.itemView).setText(users.get(position).getNickName());
                    }

                    @Override
                    public int getItemCount() {
                        return users.size();
                    }
                });
            }
        });
    }

    /**
     * Fetches one full history. true picks the lecture endpoint and oneScrollView, false the
     * audience endpoint and twoScrollView. The parameter shadows the lecture field, so the list
     * reloaded is the one asked for, not necessarily the one shown.
     */
    private void getHistory(boolean lecture) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        Call<BaseBean<BaseList<ClassChatBean>>> call = lecture
                ? apiService.getChatHeaderHistoryList(Cfg.BASE_URL + CHAT_URL + "get_course_master_chat", map)
                : apiService.getChatUserHistoryList(Cfg.BASE_URL + CHAT_URL + "get_course_user_chat", map);
        // Chosen now, so the reply fills the list that asked for it even if the user switches
        // lists meanwhile.
        final CommonRefreshView view = lecture ? oneScrollView : twoScrollView;
        executeHttpNoLoading(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                List<String> messages = new ArrayList<>();
                for (ClassChatBean chat : ((BaseList<ClassChatBean>) baseBean.getData()).getList()) {
                    // A message with a positive AudioTime is shown by its length instead of its
                    // content. For example, nickname N with AudioTime 5 gives "N：[语音] 5″", while a
                    // text message gives "N：" followed by the content.
                    messages.add(chat.getNickName() + "：" + (chat.getAudioTime() > 0 ? "[语音] " + chat.getAudioTime() + "″" : chat.getContent()));
                }
                view.setMessages(messages);
            }

            // Stops this list's pull-to-refresh spinner.
            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    private void getUserInfo() {
        executeHttpNoLoading(apiService.getUserInfo(UserHelp.getUid()), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                UserInfo user = (UserInfo) baseBean.getData();
                userHeaderName.setText(user.getNickName());
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(user.getPhotoURL()), userHeader, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(120));
            }
        });
    }

    /**
     * Sends a message to the list shown, then reloads that list.
     */
    private void send(String content, int audioTime) {
        // Snapshot of the list shown when sending starts. The reload after success then targets
        // the list the message went to, even if the user has switched lists.
        final boolean toLecture = lecture;
        Map<String, String> map = userMap();
        map.put("cid", cid);
        // Tells the server which list receives the message: "master" for the lecture, "user" for
        // the audience talk.
        map.put("area", toLecture ? "master" : "user");
        map.put("Content", content);
        // 0 for text. For voice it is the recording's length in seconds, which getHistory uses to
        // show the message as voice.
        map.put("AudioTime", String.valueOf(audioTime));
        executeHttp(apiService.powerSendHttp(Cfg.BASE_URL + CHAT_URL + "send_course_chat", map), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getHistory(toLecture);
            }
        });
    }

    /**
     * Uploads the recording as a multipart form through upImage, then passes the reply's data to
     * send as the message content together with the length. A voice message therefore takes two
     * requests, in that order.
     */
    private void sendVoice(File file, final int seconds) {
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBody.create(text, UserHelp.getUid()));
        map.put("token", RequestBody.create(text, UserHelp.getToken()));
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("audio/amr"), file));
        executeHttp(apiService.upImage(map), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The upload's data is cast to String and becomes the Content of the chat message.
                send((String) baseBean.getData(), seconds);
            }
        });
    }

    @OnClick(R.id.recording_layout)
    void onRecordingLayoutClick() {
        // Tapping the recording overlay cancels the recording in progress.
        myLYButton.cancel();
    }

    @OnClick(R.id.user_chat_button)
    void onUserChatButtonClick() {
        // Only one of the two lists is visible at a time. The button label names the other list,
        // the one a tap would switch to.
        lecture = !lecture;
        oneScrollView.setVisibility(lecture ? View.VISIBLE : View.GONE);
        twoScrollView.setVisibility(lecture ? View.GONE : View.VISIBLE);
        userChat_tv.setText(lecture ? "讨论" : "讲课");
    }

    @OnClick(R.id.send_message_layout)
    void onSendMessageClick() {
        // Trimmed, so text that is only whitespace counts as empty and shows the prompt instead of
        // being sent.
        String content = masterClassChatEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        // Cleared before the request is sent, without waiting for the reply.
        masterClassChatEditText.setText("");
        send(content, 0);
    }

    /**
     * The user's own header shows or hides the attendees.
     */
    @OnClick(R.id.user_header_layout)
    void onUserHeaderLayout() {
        mUserList.setVisibility(mUserList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.master_header)
    void onMasterHeaderClick() {
        // Passes the muid set by getCourse to the dialog.
        new ChatUrmasterInfoDialog(this, muid).show();
    }

    @OnClick(R.id.master_extra)
    void onMasterExtra() {
        // MasterDetail reads this muid from its "KEY" extra.
        startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", muid));
    }

    /**
     * Fetches the tip amounts offered for this master and shows them as a pick list; choosing one
     * calls sendMoney.
     */
    @OnClick(R.id.shang)
    void onShangClick() {
        Map<String, String> map = userMap();
        map.put("muid", muid);
        executeHttp(apiService.shangList(map), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                final List<String> money = ((ShangBean) baseBean.getData()).getMoney();
                List<DialogSelectBean> items = new ArrayList<>();
                // Each item's id is its index in money, which onMenuClick uses to look the amount
                // up again. For example, amounts "1" and "5" give items (0, "1元") and (1, "5元").
                for (int i = 0; i < money.size(); i++) {
                    items.add(new DialogSelectBean(i, money.get(i) + "元"));
                }
                ListDialog dialog = new ListDialog(mContext);
                dialog.setData(items);
                dialog.setOnMenuClickListener(new ListDialog.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(DialogSelectBean bean) {
                        sendMoney(money.get(bean.getId()));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Creates a tip order for the chosen amount and opens PayActivity with the order's DOID.
     */
    private void sendMoney(String money) {
        Map<String, String> map = userMap();
        map.put("muid", muid);
        map.put("money", money);
        executeHttp(apiService.sendMoney(map), new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                startActivity(new Intent(mContext, PayActivity.class)
                        .putExtra("doid", ((OrdersBean) baseBean.getData()).getDOID()));
            }
        });
    }

    @OnClick(R.id.chat_share)
    void onChatShare() {
        // Title, text and image all come from the course details loaded by getCourse.
        ShareParamsBean shareParams = new ShareParamsBean(course.getTitle());
        shareParams.setContent(course.getByName() + "：" + course.getTitle());
        shareParams.setShareImagePath(Cfg.GetImageUrl(course.getPhotoURL()));
        // ShareUtils reports success as soon as the chooser opens and an error when no app can
        // take the share. Only the error shows a toast here.
        ShareUtils.getInstance().showShare(mContext, shareParams, new ShareUtils.OnShareListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                showToast("分享失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.close)
    void onClose() {
        finish();
    }
}
