/*
 * Drives the transaction screens end to end under Robolectric: the transaction list, the entry
 * form, and the stock browse screen the form opens to pick a key. Robolectric only records the
 * activities a screen starts, so each test builds the next activity by hand from the recorded
 * intent and hands results back with receiveResult. The helpers find form fields by the tag each
 * EditText carries, read the newest dialog after running queued main-looper work, and read stored
 * values through the content provider. Each test logs in through the harness before touching a
 * screen. The last test checks DesignStyleReq's table lookup directly.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.main.StockControlActivity;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.main.TransactionA;
import com.ixmelia.apiprostock.network.soap.DesignStyleReq;
import com.ixmelia.apiprostock.provider.CustomProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransactionTest extends AppHarness {

    /**
     * Looks only at direct children of the fields layout and matches the first entry of each
     * EditText's String[] tag against the id. An EditText with any other kind of tag throws
     * ClassCastException. When no field matches it returns null, so value() then throws
     * NullPointerException.
     */
    static EditText field(TransactionA form, String fieldId) {
        LinearLayout fields = form.findViewById(R.id.ll_transaction_fields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View child = fields.getChildAt(i);
            if (child instanceof EditText && ((String[]) child.getTag())[0].equals(fieldId)) {
                return (EditText) child;
            }
        }
        return null;
    }

    private static String value(TransactionA form, String fieldId) {
        return field(form, fieldId).getText().toString();
    }

    /**
     * Idles the main looper first, so a dialog shown by a posted click handler exists before
     * ShadowDialog is asked for it. The unchecked cast lets each caller name its own dialog type,
     * and a wrong type fails with ClassCastException at the caller's assignment.
     */
    private static <T> T latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked") T dialog = (T) ShadowDialog.getLatestDialog();
        return dialog;
    }

    private static RecyclerView laidOut(StockControlActivity browse) {
        return laidOut((RecyclerView) browse.findViewById(R.id.rv_stock_control));
    }

    /**
     * Counts adapter items, not laid-out views, which is what the paging waits compare against.
     */
    private static int rows(StockControlActivity browse) {
        return laidOut(browse).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so the row
     * must be on screen or this throws.
     */
    private static View browseRow(StockControlActivity browse, int position, int view) {
        return laidOut(browse).findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    private static Intent browseIntent(String spKey, String cTable, String cSubType) {
        return new Intent().putExtra("sp_key", spKey).putExtra("cTable", cTable).putExtra("cType", "B")
                .putExtra("cSubType", cSubType).putExtra("title", "Stock item");
    }

    /**
     * Reads the first row of an unfiltered query, so it is only meaningful while the table holds
     * one row, as it does in these tests. The result of moveToFirst is ignored, so on an empty
     * table the cursor is not on a row when the value is read.
     */
    private String column(String column) {
        Cursor c = app.getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null, null, null, null);
        c.moveToFirst();
        String value = c.getString(c.getColumnIndex(column));
        c.close();
        return value;
    }

    @Test
    public void newTransactionThroughEachPickerIsSavedAndListed() throws Exception {
        loggedIn();
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        list.findViewById(R.id.ib_toolbar_stock_add).performClick();
        // The form is built from the intent the list started, as a real launch would build it.
        TransactionA form = Robolectric.buildActivity(TransactionA.class, waitForStarted(list, TransactionA.class)).setup().get();
        assertEquals("Stock removal", form.getTitle().toString());
        assertEquals("1", value(form, "Quantity"));

        // The first picker is confirmed at 3 and the second is set to 9 and cancelled. The field
        // must still read 3, which shows that the negative button leaves the value alone.
        field(form, "Quantity").performClick();
        AlertDialog quantity = latestDialog();
        ((NumberPicker) quantity.findViewById(R.id.number_picker)).setValue(3);
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        field(form, "Quantity").performClick();
        AlertDialog cancelled = latestDialog();
        ((NumberPicker) cancelled.findViewById(R.id.number_picker)).setValue(9);
        cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", value(form, "Quantity"));

        field(form, "Trans_date").performClick();
        DatePickerDialog date = latestDialog();
        // The month argument counts from zero, so 11 is December and the field shows 24/12/2026.
        date.updateDate(2026, 11, 24);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("24/12/2026", value(form, "Trans_date"));

        field(form, "Debtor").performClick();
        // Item 1 is the second entry of the debtor list.
        shadowOf((AlertDialog) latestDialog()).clickOnItem(1);
        assertEquals("Contoso GmbH", value(form, "Debtor"));

        field(form, "SP_key").performClick();
        // The SP_key field opens the browse screen for a result, aimed at the Stock_control table.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("Stock_control", pick.getStringExtra("cTable"));
        StockControlActivity browse = Robolectric.buildActivity(StockControlActivity.class, pick).setup().get();
        // Waits for the first 20 rows to load before clicking row 1.
        waitFor(() -> rows(browse) >= 20);
        browseRow(browse, 1, R.id.tv_item_stock_control_cText).performClick();
        browse.findViewById(R.id.fb_stock_control_select).performClick();
        // Selecting a row sets result code 400. That code and the result intent are passed back to
        // the form as the result for pick, which fills SP_key.
        assertEquals(400, shadowOf(browse).getResultCode());
        shadowOf(form).receiveResult(pick, 400, shadowOf(browse).getResultIntent());
        assertEquals("SP-200", value(form, "SP_key"));

        field(form, "Remark").setText("for pump P-7");
        // Saving finishes the form and stores one row. Debtor_code gets the same text as Debtor,
        // and lVerified is stored as the string "false".
        form.findViewById(R.id.b_transaction_save).performClick();
        assertTrue(form.isFinishing());
        assertEquals("3", column("Quantity"));
        assertEquals("SP-200", column("SP_key"));
        assertEquals("Contoso GmbH", column("Debtor"));
        assertEquals("Contoso GmbH", column("Debtor_code"));
        assertEquals("Removal", column("transType"));
        assertEquals("anna", column("userName"));
        assertEquals("false", column("lVerified"));
        // The saved date is kept in the Transactions preferences. The next add passes it, with the
        // last remark, as extras.
        assertEquals("24/12/2026", app.getSharedPreferences("Transactions", Context.MODE_PRIVATE).getString("last_date", ""));
        // The list refreshes asynchronously, so the test polls until the new row shows.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_stock_transaction)).getAdapter().getItemCount() == 1);

        list.findViewById(R.id.ib_toolbar_stock_add).performClick();
        Intent next = waitForStarted(list, TransactionA.class);
        assertEquals("24/12/2026", next.getStringExtra("last_date"));
        assertEquals("for pump P-7", next.getStringExtra("last_remark"));
    }

    @Test
    public void tappedRowOpensForEditingAndSavingUpdatesIt() throws Exception {
        loggedIn();
        int saved = insert("Inventory", "SP-100", "Quantity_physical", "118");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        // Tapping the row's main layout opens the form for editing. The itemID extra carries the
        // id that insert returned.
        row(list, 0).findViewById(R.id.cl_item_main).performClick();

        Intent edit = waitForStarted(list, TransactionA.class);
        assertEquals(saved, edit.getIntExtra("itemID", -1));
        TransactionA form = Robolectric.buildActivity(TransactionA.class, edit).setup().get();
        assertEquals("Inventory count", form.getTitle().toString());
        assertEquals("118", value(form, "Quantity_physical"));
        field(form, "Remark").setText("recounted");
        form.findViewById(R.id.b_transaction_save).performClick();
        assertEquals("recounted", column("Remark"));
        assertEquals("SP-100", column("SP_key"));
        // The row count stays at 1, so saving an opened row updates it instead of inserting a new
        // one.
        assertEquals(1, count(CustomProvider.CONTENT_URI_TRANSACTION));
    }

    @Test
    public void browseListPagesSearchesAndHandsBackThePickedKey() throws Exception {
        loggedIn();
        StockControlActivity browse = Robolectric.buildActivity(StockControlActivity.class,
                browseIntent("", "Stock_control", "1")).setup().get();
        waitFor(() -> rows(browse) >= 20);
        // Scrolling to the last of the first 20 rows loads the next page, and the count settles at
        // 25.
        laidOut(browse).scrollToPosition(19);
        waitFor(() -> rows(browse) == 25);

        Toolbar toolbar = browse.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Submitting the query replaces the list with the 5 matching rows.
        search.setQuery("washer m2", true);
        waitFor(() -> rows(browse) == 5);
        // A long click returns at once: it sets result 400 with the row's key in c_key and
        // finishes the screen, without the select button.
        browseRow(browse, 0, R.id.tv_item_stock_control_cText).performLongClick();
        assertEquals(400, shadowOf(browse).getResultCode());
        assertEquals("SP-418", shadowOf(browse).getResultIntent().getStringExtra("c_key"));
        assertTrue(browse.isFinishing());
    }

    @Test
    public void detailsOfABrowsedRowShowReadOnly() throws Exception {
        loggedIn();
        int saved = insert("Removal", "SP-200", "Quantity", "1");
        // A form opened with transaction_key and itemID shows that stored row.
        TransactionA form = Robolectric.buildActivity(TransactionA.class, new Intent()
                .putExtra("transaction_key", "Removal").putExtra("itemID", saved)).setup().get();
        // A long click on SP_key starts the Work_order browse for that key as a plain start, not
        // one that waits for a result.
        field(form, "SP_key").performLongClick();
        Intent orders = shadowOf(form).getNextStartedActivity();
        assertEquals("SP-200", orders.getStringExtra("sp_key"));
        assertEquals("Work_order", orders.getStringExtra("cTable"));

        StockControlActivity browse = Robolectric.buildActivity(StockControlActivity.class, orders).setup().get();
        // The details icon shows on Work_order rows, and tapping it opens the form with detail_key
        // set to the table name.
        waitFor(() -> rows(browse) == 2);
        View details = browseRow(browse, 0, R.id.iv_item_stock_control_details);
        assertEquals(View.VISIBLE, details.getVisibility());
        details.performClick();
        Intent shown = shadowOf(browse).getNextStartedActivity();
        assertEquals("Work_order", shown.getStringExtra("detail_key"));

        TransactionA detail = Robolectric.buildActivity(TransactionA.class, shown).setup().get();
        // The detail values load asynchronously, so the test waits for WO_number before checking
        // the rest.
        waitFor(() -> value(detail, "WO_number").equals("WO-1002"));
        assertEquals("Work order", detail.getTitle().toString());
        assertEquals("Reseal pump P-7", value(detail, "Description"));
        // The fields are not focusable and the save button is gone, so the detail form is
        // read-only.
        assertFalse(field(detail, "Status").isFocusable());
        assertEquals(View.GONE, detail.findViewById(R.id.b_transaction_save).getVisibility());
    }

    /**
     * Each design lookup returns an array of content URIs indexed by role. Kinds without design
     * tables give null rather than an empty array.
     */
    @Test
    public void eachKindAndDetailsTableHasItsOwnDesignTables() {
        assertEquals(CustomProvider.CONTENT_URI_SCRAPPING_DESIGN, DesignStyleReq.getDesignTables("Transactions", "Scrapping")[1]);
        assertEquals(CustomProvider.CONTENT_URI_INFORMATION_NAV_BAR, DesignStyleReq.getDesignTables("Transactions", "Information")[3]);
        assertEquals(CustomProvider.CONTENT_URI_MO_STYLE, DesignStyleReq.getDesignTables("Maintenance_object", null)[2]);
        assertEquals(CustomProvider.CONTENT_URI_ACCOUNT_ACTION, DesignStyleReq.getDesignTables("Account", null)[0]);
        assertNull(DesignStyleReq.getDesignTables("Transactions", "Transfer"));
        assertNull(DesignStyleReq.getDesignTables("Stock_control", "B"));
    }
}
