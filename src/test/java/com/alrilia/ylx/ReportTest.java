/*
 * Checks the report form for a finished order. open signs in user 1001 and wraps the backend's
 * stored order D2026120101, along with six report tags, in an OrderDetailBean, then starts
 * FillinTheReport with it. submit types the text, clicks the chosen tags and presses the button.
 * The fields keep the order row, the screen and its tag layout between these helpers, so open must
 * run before submit. Each tag click toggles its selection, so repeated submit calls add to or
 * remove from one shared set.
 */
package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.bean.OrderDetailBean;
import com.alrilia.ylx.ui.activity.FillinTheReport;
import com.alrilia.ylx.view.ReportFlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportTest extends AppTest {

    private JsonObject order;
    private FillinTheReport screen;
    private ReportFlexboxLayout tags;

    /** Opens the report screen for the seeded order as its user, with the order's data from the backend. */
    private void open() {
        signIn("1001");
        // Later assertions read the saved report from this same object, so it must be the row the
        // backend updates.
        order = backend.find("orders", "DOID", "D2026120101");
        JsonObject detail = new JsonObject();
        detail.add("info", order);
        detail.add("reportTags", new Gson().toJsonTree(Arrays.asList("准确", "耐心", "专业", "细致", "及时", "中肯")));
        // Gson maps info and reportTags onto the bean, the same shape as an order detail reply.
        OrderDetailBean bean = new Gson().fromJson(detail, OrderDetailBean.class);
        screen = Robolectric.buildActivity(FillinTheReport.class, new Intent().putExtra("KEY", bean)).setup().get();
        // Points the inherited window field at this screen.
        window = screen.getWindow();
        tags = screen.findViewById(R.id.my_flexbox_layout);
    }

    private void submit(String text, int... chosen) {
        ((EditText) screen.findViewById(R.id.content)).setText(text);
        for (int i : chosen) {
            tags.getChildAt(i).performClick();
        }
        screen.findViewById(R.id.fill_in_the_report_button).performClick();
        // The condition is already true, so the wait returns after waitFor's first pass.
        waitFor(() -> true);
    }

    @Test
    public void aReportWithThreeTagsIsStoredAndTheScreenCloses() {
        open();
        assertEquals("张明远", text(R.id.my_order_list_item_name));
        assertEquals("¥88.00", text(R.id.my_order_list_item_price));
        assertEquals("订单号:D2026120101", text(R.id.my_order_list_item_dd_num));
        TextView status = screen.findViewById(R.id.my_order_list_item_status);
        assertEquals("已完成", status.getText().toString());
        assertEquals(Color.parseColor("#4caf50"), status.getCurrentTextColor());
        assertEquals(6, tags.getChildCount());
        // Two clicks on the same tag leave it unselected.
        tags.getChildAt(4).performClick();
        tags.getChildAt(4).performClick();
        assertFalse(tags.getChildAt(4).isSelected());

        // Tags 0, 2 and 5 are stored as their names, joined by commas in layout order.
        submit("分析准确，很有帮助", 0, 2, 5);
        assertTrue(tags.getChildAt(2).isSelected());
        waitPastSnackbar(screen::isFinishing);
        JsonObject report = order.getAsJsonObject("report");
        assertEquals("准确,专业,中肯", report.get("tags").getAsString());
        assertEquals("分析准确，很有帮助", report.get("content").getAsString());
    }

    @Test
    public void emptyTextAndTooFewOrManyTagsAreNotSent() {
        open();
        // Selections carry over between calls. Here tags 0 and 1 go with blank text. Clicking 1
        // again leaves only tag 0, one tag in all. The last call adds 1 to 5 for six tags. Each
        // check fails once, and nothing is stored.
        submit("  ", 0, 1);
        waitForToast("提交报告不可为空！");
        submit("好", 1);
        waitForToast("最少选择2个标签！");
        submit("好", 1, 2, 3, 4, 5);
        waitForToast("最多选择5个标签！");
        assertNull(order.get("report"));
        assertFalse(screen.isFinishing());
    }
}
