/*
 * Tests ChatUrmasterInfoDialog shown over MainActivity with user 1001 signed in. open builds and
 * shows a fresh dialog for a master id, points window at it and waits until its progress layout is
 * gone. The tests check the shown fields and rank labels, following and unfollowing against the
 * user's follows array in the backend, and a refused follow. They also cover an unreachable
 * backend and the screens each link opens with the master's id.
 */
package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alrilia.ylx.dialog.ChatUrmasterInfoDialog;
import com.alrilia.ylx.ui.activity.AlxActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MasterDialogTest extends AppTest {

    private MainActivity activity;
    private ChatUrmasterInfoDialog dialog;

    /** Signs user 1001 in and shows the dialog for the master muid once it has loaded. */
    private void open(String muid) {
        signIn("1001");
        activity = Robolectric.setupActivity(MainActivity.class);
        dialog = new ChatUrmasterInfoDialog(activity, muid);
        dialog.show();
        // text(int) looks up ids in window, so it is switched to the dialog's window.
        window = dialog.getWindow();
        waitFor(() -> dialog.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE);
    }

    private JsonArray follows() {
        // Read from the backend on each call, so it reflects the latest follow or unfollow.
        return backend.find("users", "UID", "1001").getAsJsonArray("follows");
    }

    private void clickFollow(String label) {
        // Running the looper first lets gz_button take a click again; the wait ends once the
        // button shows the expected label.
        waitFor(() -> true);
        dialog.findViewById(R.id.gz_button).performClick();
        waitFor(() -> label.equals(text(R.id.gz_button)));
    }

    @Test
    public void theDialogShowsTheMasterAndFollowsAndUnfollows() {
        open("2001");
        assertEquals("张明远", text(R.id.name));
        assertEquals("八字命理", text(R.id.resume));
        assertEquals("评分：4.9", text(R.id.pf));
        assertEquals("订单：128", text(R.id.dd));
        assertEquals("高级", text(R.id.master_list_item_rank));
        assertEquals("+关注", text(R.id.gz_button));

        clickFollow("已关注");
        assertTrue(follows().contains(new JsonPrimitive("2001")));
        clickFollow("+关注");
        // The second click undoes the first, both on the label and in the stored follows array.
        assertFalse(follows().contains(new JsonPrimitive("2001")));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnreachableBackendIsReported() {
        signIn("1001");
        // Stopping the backend before the dialog loads makes its request fail, which must end in a
        // toast.
        backend.stop();
        new ChatUrmasterInfoDialog(Robolectric.setupActivity(MainActivity.class), "2001").show();
        waitForToast("网络连接失败");
    }

    @Test
    public void rankLabelsAndAHiddenRank() {
        open("2002");
        // Master 2002 is already followed, so the button opens on the label clickFollow reaches
        // after a follow.
        assertEquals("已关注", text(R.id.gz_button));
        assertEquals("资深", text(R.id.master_list_item_rank));
        open("2003");
        // Master 2003's rank view is hidden; once its Rank is set to 1 in the backend, a reopened
        // dialog shows it with a label.
        assertEquals(View.GONE, dialog.findViewById(R.id.master_list_item_rank).getVisibility());
        backend.find("masters", "MUID", "2003").addProperty("Rank", 1);
        open("2003");
        assertEquals("中级", text(R.id.master_list_item_rank));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.master_list_item_rank).getVisibility());
    }

    @Test
    public void aRefusedFollowKeepsTheLabel() {
        open("2001");
        // Adding 2001 only in the backend leaves the dialog's label as it was; the click is then
        // refused with a toast and the label stays.
        follows().add("2001");
        waitFor(() -> true);
        dialog.findViewById(R.id.gz_button).performClick();
        waitForToast("已关注该大师");
        assertEquals("+关注", text(R.id.gz_button));
    }

    @Test
    public void eachLinkOpensItsScreenWithTheMastersData() {
        open("2001");
        // zy and dss open MasterDetail under KEY, while cnt and yhsd open list screens under muid;
        // each returned row string is checked.
        assertTrue(opened(R.id.zy, MasterDetail.class, "KEY").contains("评分：4.9"));
        assertTrue(opened(R.id.dss, MasterDetail.class, "KEY").contains("研习命理二十年，擅长事业与婚姻分析。"));
        assertEquals("[八字入门：日主强弱\n先看月令，再看帮扶。, 婚姻宫怎么看\n日支为婚姻宫。]",
                opened(R.id.cnt, MyInteractionBa.class, "muid"));
        assertEquals("[周一川（八字详批）\n分析很细，受益匪浅。]", opened(R.id.yhsd, AlxActivity.class, "muid"));
    }

    /** Clicks the link, checks the screen and extra it starts, opens it and gives its loaded rows. */
    private String opened(int link, Class<? extends Activity> screen, String extra) {
        waitFor(() -> true);
        dialog.findViewById(link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra(extra));
        // The captured intent is launched as a real activity so its screen loads rows for master
        // 2001 from the backend.
        ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.data_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are joined as "[a, b]", so one row gives "[a]"; the wait above ensures there is
            // at least one.
            rows.append(i == 0 ? "[" : ", ").append(list.getAdapter().getItem(i));
        }
        return rows.append("]").toString();
    }
}
