/*
 * Checks the search screen. MainSearchActivity loads five tags from the backend and opens
 * MainSearchMasterList with the typed text or a tag under KEY. It shows the clear button only
 * while the text is not blank, and cancel closes it.
 */
package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.ylx.ui.activity.MainSearchActivity;
import com.alrilia.ylx.ui.activity.MainSearchMasterList;
import com.alrilia.ylx.view.MyFlexboxLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

    @Test
    public void tagsLoadAndSearchesListTheMatchingMasters() {
        MainSearchActivity activity = Robolectric.setupActivity(MainSearchActivity.class);
        MyFlexboxLayout tags = activity.findViewById(R.id.my_flexbox_layout);
        // Tags arrive asynchronously, so the test waits until all five are shown.
        waitFor(() -> tags.getChildCount() == 5);
        assertEquals("八字", ((TextView) tags.getChildAt(0)).getText().toString());

        EditText editText = activity.findViewById(R.id.edit_text);
        editText.setText("风水");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_search_close).getVisibility());
        // IME_ACTION_DONE submits the search, and the started Intent carries the trimmed-free text
        // under KEY.
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("风水", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY"));

        tags.getChildAt(2).performClick();
        Intent tagSearch = shadowOf(activity).getNextStartedActivity();
        assertEquals("塔罗", tagSearch.getStringExtra("KEY"));
        // The list screen asks the backend for masters matching the keyword. Exactly one seeded
        // master matches 塔罗, and its item's string begins with that master's name.
        MainSearchMasterList list = Robolectric.buildActivity(MainSearchMasterList.class, tagSearch).setup().get();
        ListView masters = list.findViewById(R.id.data_list);
        waitFor(() -> masters.getAdapter().getCount() > 0);
        assertEquals(1, masters.getAdapter().getCount());
        assertTrue(masters.getAdapter().getItem(0).toString().startsWith("王若溪"));
    }

    @Test
    public void blankTextOpensNothingAndClearAndCancelWork() {
        MainSearchActivity activity = Robolectric.setupActivity(MainSearchActivity.class);
        EditText editText = activity.findViewById(R.id.edit_text);
        View clear = activity.findViewById(R.id.iv_search_close);
        // Text that is only whitespace counts as empty: the clear button stays hidden, and
        // submitting starts nothing.
        editText.setText("   ");
        assertEquals(View.INVISIBLE, clear.getVisibility());
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        editText.setText("八字");
        // Clearing empties the field and hides the button again.
        clear.performClick();
        assertEquals("", editText.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        waitFor(() -> true);
        // Cancel closes the search screen.
        activity.findViewById(R.id.cancel_search).performClick();
        assertTrue(activity.isFinishing());
    }
}
