/*
 * Robolectric tests for the bottom select dialog activity, opened with three items under
 * "sendDialogItems". One test checks the floating window, the listed rows plus a trailing cancel
 * row, the row colors, and the result of choosing a row. The other checks that the cancel button
 * and the blank area both close it without a result.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.custom.BottomSelectDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The bottom select dialog lists the items it is given and returns the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class BottomSelectDialogTest extends AppTestBase {

    static BottomSelectDialogActivity open() {
        Intent intent = new Intent(app(), BottomSelectDialogActivity.class)
                .putStringArrayListExtra("sendDialogItems", new ArrayList<>(Arrays.asList("编辑", "删除", "取消收藏")));
        return Robolectric.buildActivity(BottomSelectDialogActivity.class, intent).setup().get();
    }

    static int colorOfRow(RecyclerView list, int row) {
        // Reads the ARGB text color of a row's label, e.g. 0xFF404040 for a plain item.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_bottom_dialog_item)).getCurrentTextColor();
    }

    @Test
    public void dialogListsTheItemsAndReturnsTheChosenOne() {
        BottomSelectDialogActivity dialog = open();
        assertTrue(dialog.getWindow().isFloating());
        RecyclerView list = layout(dialog.findViewById(R.id.rv_bottom_dialog_content));
        // The cancel button's own text comes last, after the list rows.
        assertEquals("编辑 | 删除 | 取消收藏 | 取消 | ", texts(dialog.getWindow().getDecorView()));
        assertEquals(0xFF404040, colorOfRow(list, 0));
        assertEquals(0xFFF43530, colorOfRow(list, 1)); // delete and cancel-collection in red
        assertEquals(0xFFF43530, colorOfRow(list, 2));

        // Picking row 1 returns both its text and its position.
        list.getChildAt(1).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("删除", shadowOf(dialog).getResultIntent().getStringExtra("sendSelectedItem"));
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("sendSelectedPosition", -1));
    }

    @Test
    public void cancelRowAndBlankAreaCloseWithNothingChosen() {
        // A fresh dialog is built for each closer, since the first click finishes it.
        for (int closer : new int[]{R.id.include_bottom_dialog_cancelBtn, R.id.view_bottom_dialog_placeHolder}) {
            BottomSelectDialogActivity dialog = open();
            click(dialog, closer);
            assertTrue(dialog.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
            // A cancelled close sets no result intent at all.
            assertNull(shadowOf(dialog).getResultIntent());
        }
    }
}
