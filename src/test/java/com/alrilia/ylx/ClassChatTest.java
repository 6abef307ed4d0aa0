/*
 * Drives the course chat screen, opened with the extra KEY set to 3001, against the backend the
 * base class starts, with user 1001 signed in. open waits until the master's name and the first
 * message in one_scroll have loaded. Each test then clicks through the screen and checks the
 * visible text or the rows the backend stored. The tests cover text sends and pane switching, a
 * refused blank send with the header buttons, a tip order that goes on to payment, and voice
 * messages recorded by holding a button.
 */
package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrilia.ylx.dialog.ChatUrmasterInfoDialog;
import com.alrilia.ylx.dialog.ListDialog;
import com.alrilia.ylx.ui.activity.MasterClassChatActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ClassChatTest extends AppTest {

    private MasterClassChatActivity activity;

    private void open() {
        signIn("1001");
        // setup() takes the activity through create, start and resume, so its loading requests are
        // already under way when waitFor runs the looper.
        activity = Robolectric.buildActivity(MasterClassChatActivity.class,
                new Intent().putExtra("KEY", "3001")).setup().get();
        // text(int) looks up ids in this window, so it has to be set before the first wait.
        window = activity.getWindow();
        waitFor(() -> text(R.id.master_name).equals("张明远") && text(R.id.one_scroll).contains("四柱"));
    }

    private JsonObject lastChat() {
        // The newest courseChats row, which the send checks read after posting.
        return backend.table("courseChats").get(backend.table("courseChats").size() - 1).getAsJsonObject();
    }

    @Test
    public void opensACourseAndSendsText() {
        open();
        assertEquals("37人在看", text(R.id.look_num));
        assertTrue(text(R.id.one_scroll).contains("张明远：年柱看祖上，月柱看父母。"));
        RecyclerView users = activity.findViewById(R.id.user_list);
        // The user list's adapter is checked for null first because it can still be unset when the
        // messages have loaded; the count of two is read only after the first user's name shows.
        waitFor(() -> users.getAdapter() != null && text(R.id.userHeaderName).equals("林小满"));
        assertEquals(2, users.getAdapter().getItemCount());

        // The first tap hides one_scroll, shows two_scroll and changes the zb_user_chat_tv label;
        // a second tap switches back.
        click(activity, R.id.user_chat_button);
        assertEquals(View.GONE, activity.findViewById(R.id.one_scroll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.two_scroll).getVisibility());
        assertEquals("讲课", text(R.id.zb_user_chat_tv));
        waitFor(() -> text(R.id.two_scroll).contains("周一川：老师好！"));

        ((EditText) activity.findViewById(R.id.master_class_chat_edittext)).setText("老师讲得真好");
        click(activity, R.id.send_message_layout);
        waitFor(() -> text(R.id.two_scroll).contains("林小满：老师讲得真好"));
        // The post must land in the user area under the signed-in UID, and a successful send
        // empties the input.
        assertEquals("user", lastChat().get("area").getAsString());
        assertEquals("1001", lastChat().get("UID").getAsString());
        assertEquals("", text(R.id.master_class_chat_edittext).trim());
    }

    @Test
    public void refusedSendsSwitchingAndTheHeaderButtons() {
        open();
        ((EditText) activity.findViewById(R.id.master_class_chat_edittext)).setText("  ");
        click(activity, R.id.send_message_layout);
        waitForToast("请输入内容");
        assertEquals(3, backend.table("courseChats").size());

        click(activity, R.id.user_chat_button);
        click(activity, R.id.user_chat_button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.one_scroll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.two_scroll).getVisibility());
        assertEquals("讨论", text(R.id.zb_user_chat_tv));

        click(activity, R.id.master_header);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChatUrmasterInfoDialog && dialog.isShowing());
        dialog.dismiss();
        click(activity, R.id.master_extra);
        // master_extra opens MasterDetail with KEY 2001.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("KEY"));
        click(activity, R.id.chat_share);
        // chat_share starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("八字入门第一讲", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("张明远：八字入门第一讲"));
        click(activity, R.id.user_header_layout);
        assertEquals(View.GONE, activity.findViewById(R.id.user_list).getVisibility());
        click(activity, R.id.close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shangMakesAnOrderAndPaysIt() {
        open();
        // The tip button opens a ListDialog of four amounts. Picking the second, 18.00, makes an
        // order and starts PayActivity with the order id under "doid".
        click(activity, R.id.shang);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListDialog);
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_menu);
        assertEquals("6.00元\n18.00元\n66.00元\n188.00元", texts(menu));
        menu.getChildAt(1).performClick();
        // PayActivity starts only after the order request returns, so the test waits for it before
        // reading the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = backend.find("orders", "DOID", pay.getStringExtra("doid"));
        assertEquals("18.00", order.get("Amount").getAsString());
        assertEquals("1001", order.get("UID").getAsString());
        assertEquals("2001", order.get("MUID").getAsString());
        // The stored order links user 1001 to master 2001 for the picked amount, with Status "0".
        assertEquals("0", order.get("Status").getAsString());
    }

    @Test
    public void holdingTheButtonRecordsAndSendsVoice() {
        // Without this grant, MyLYButton would only ask for the permission on the press and record
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        click(activity, R.id.user_chat_button);
        View button = activity.findViewById(R.id.my_ly_button);
        View recording = activity.findViewById(R.id.recording_layout);
        // Touch events go straight to the button, so ACTION_DOWN starts recording and shows
        // recording_layout.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, recording.getVisibility());
        // Held for 2.5 s: the length shows rounded up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, recording.getVisibility());
        // The posted line ends with the rounded length, and its Content is the path the upload
        // stored.
        waitFor(() -> text(R.id.two_scroll).contains("林小满：[语音] 3″"));
        assertEquals(backend.table("uploads").get(0).getAsJsonObject().get("Path"), lastChat().get("Content"));

        // Tapping the recording layout drops the recording.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, recording.getVisibility());
        // Tapping recording_layout hides it. The UP that follows must post nothing, which the
        // single uploads row below confirms.
        click(activity, R.id.recording_layout);
        assertEquals(View.GONE, recording.getVisibility());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ((EditText) activity.findViewById(R.id.master_class_chat_edittext)).setText("再问一句");
        click(activity, R.id.send_message_layout);
        waitFor(() -> text(R.id.two_scroll).contains("林小满：再问一句"));
        assertEquals(1, backend.table("uploads").size());
    }
}
