/*
 * Robolectric tests of the StockTransactions list screen, driven through its views and dialogs.
 * Results are read back from the transaction content provider, the shared preferences and the
 * harness's server. The kind chooser, verify, commit, delete, clear-list and offline layout are
 * each covered. Verify and commit answer asynchronously, so the tests poll provider rows or the
 * adapter count with waitFor before asserting on the icons.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.provider.CustomProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListTest extends AppHarness {

    /**
     * Reads one column of the transaction row with the given _id through the content resolver.
     */
    private String column(int id, String column) {
        Cursor c = app.getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null,
                "_id = ?", new String[]{String.valueOf(id)}, null);
        // Returns null when no row has that id, which is how the commit test detects that a booked
        // row was deleted.
        String value = c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
        c.close();
        return value;
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the drawable resource the status icon was built from, so rows
        // can be compared against R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_item_main_status)).getDrawable()).getCreatedFromResId();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void titleChoosesTheKindAndFollowsItsNavBar() throws Exception {
        loggedIn();
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        TextView title = list.findViewById(R.id.tv_toolbar_stock_title);
        // The list is expected to open on the removal kind.
        assertEquals("Stock removal", title.getText().toString());
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 of the kind chooser is expected to select Inventory, store it under
        // "last_transaction" in the "Transactions" preferences and retitle the toolbar.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Inventory", app.getSharedPreferences("Transactions", Context.MODE_PRIVATE).getString("last_transaction", ""));
        assertEquals("Inventory count", title.getText().toString());
    }

    @Test
    public void verifyShowsTheServersAnswerInTheStatusIcon() throws Exception {
        loggedIn();
        // The list shows the newest row first, so ok lands at position 0, refused at 1 and
        // mismatch at 2.
        int mismatch = insert("Inventory", "SP-200", "Quantity_physical", "4");
        int refused = insert("Removal", "SP-200", "Quantity", "50");
        int ok = insert("Removal", "SP-100", "Quantity", "5");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        assertEquals(R.drawable.new_transaction, icon(row(list, 0)));
        for (int position = 0; position < 3; position++) {
            row(list, position).findViewById(R.id.ib_item_main_verify).performClick();
        }
        // Verification answers arrive asynchronously, so the test waits until every row has an
        // lCorrect value written back.
        waitFor(() -> column(ok, "lCorrect") != null && column(refused, "lCorrect") != null && column(mismatch, "lCorrect") != null);

        assertEquals(R.drawable.ok_transaction, icon(row(list, 0)));
        assertEquals(R.drawable.alert_transaction, icon(row(list, 1)));
        assertEquals(R.drawable.mismatch_transaction, icon(row(list, 2)));
        assertEquals("Pump seal 40 mm", column(mismatch, "SP_name"));
        row(list, 1).findViewById(R.id.iv_item_main_status).performClick();
        // Tapping an alert icon is expected to show the row's stored message as a toast.
        assertEquals("Only 6 of SP-200 on hand", ShadowToast.getTextOfLatestToast());
        // Verifying does not book anything: SP-100 is still at 120 after a removal of 5 was only
        // verified.
        assertEquals("120", server.stock("SP-100"));
    }

    @Test
    public void commitBooksAValidRowAndKeepsARefusedOne() throws Exception {
        loggedIn();
        int refused = insert("Scrapping", "SP-300", "Quantity", "1");
        int booked = insert("Removal", "SP-100", "Quantity", "5");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        // With the newest row first, position 1 is the refused Scrapping row and position 0 is the
        // booked Removal.
        row(list, 1).findViewById(R.id.ib_item_main_commit).performClick();
        row(list, 0).findViewById(R.id.ib_item_main_commit).performClick();
        // A booked row is expected to disappear from the provider, while a refused one stays and
        // gains lCorrect.
        waitFor(() -> column(booked, "_id") == null && column(refused, "lCorrect") != null);

        // Committing the removal books it on the server: 120 - 5 = 115.
        assertEquals("115", server.stock("SP-100"));
        assertEquals("FALSE", column(refused, "lCorrect"));
        assertEquals("Only 0 of SP-300 on hand", column(refused, "messageText"));
        RecyclerView rv = list.findViewById(R.id.rv_stock_transaction);
        // The adapter refreshes later than the provider, so the test waits until only the refused
        // row is listed.
        waitFor(() -> count(rv) == 1);
        assertEquals(R.drawable.alert_transaction, icon(row(list, 0)));
    }

    @Test
    public void deleteRemovesARowAndClearListTheRest() throws Exception {
        insert("Removal", "SP-100", "Quantity", "1");
        insert("Return", "SP-200", "Quantity", "2");
        insert("Scrapping", "SP-300", "Quantity", "3");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_stock_transaction);
        // Position 0 is the newest row, the Scrapping of SP-300.
        row(list, 0).findViewById(R.id.ib_item_main_remove).performClick();
        waitFor(() -> count(rv) == 2);

        list.findViewById(R.id.ib_toolbar_stock_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // When online, "Clear list" is the third option of the toolbar menu.
        assertEquals("Clear list", shadowOf(options).getItems()[2].toString());
        shadowOf(options).clickOnItem(2);
        waitFor(() -> count(rv) == 0);
    }

    @Test
    public void offlineListHidesVerifyAndCommitAndOffersOnlyClearList() throws Exception {
        offline();
        insert("Removal", "SP-100", "Quantity", "1");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        View row = row(list, 0);
        // Offline, verify and commit are hidden by collapsing their width and height to 0.
        LinearLayout.LayoutParams verify = (LinearLayout.LayoutParams) row.findViewById(R.id.ib_item_main_verify).getLayoutParams();
        assertEquals(0, verify.width);
        assertEquals(0, row.findViewById(R.id.ib_item_main_commit).getLayoutParams().height);

        list.findViewById(R.id.ib_toolbar_stock_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence[] items = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems();
        assertEquals(1, items.length);
        assertEquals("Clear list", items[0].toString());
        assertNull(column(99, "_id"));
    }
}
