/*
 * Tests of single rules without going through the list screen. They cover the status icon chosen
 * by TransactionsListAdapter, how AddDataSingleReq applies a SOAP answer to one transaction row,
 * and design parsers reading answers with empty elements. They also check that
 * TransactionsModel.clear drops the date.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.adapters.TransactionsListAdapter;
import com.ixmelia.apiprostock.models.TransactionsModel;
import com.ixmelia.apiprostock.network.soap.AddDataSingleReq;
import com.ixmelia.apiprostock.network.soap.DesignListReq;
import com.ixmelia.apiprostock.network.soap.DesignStyleReq;
import com.ixmelia.apiprostock.provider.CustomProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppHarness {

    /**
     * Builds a one-row adapter with a no-op action listener, then creates and binds the holder for
     * position 0. It returns the resource of the status icon shown.
     */
    private int icon(String kind, String verified, String mismatch, String correct, String message) {
        TransactionsModel row = new TransactionsModel(1, verified, "<b>SP-1<b>", kind, "1", "Bolt", message, mismatch, correct);
        // The raw cast lets the adapter be driven through the generic ViewHolder type.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter)
                new TransactionsListAdapter(Collections.singletonList(row), (action, position) -> { }, app);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView status = holder.itemView.findViewById(R.id.iv_item_main_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statusIconFollowsTheVerifiedMismatchAndCorrectFlags() {
        // A row whose verified flag is not TRUE shows the new icon.
        assertEquals(R.drawable.new_transaction, icon("Removal", "false", null, null, null));
        assertEquals(R.drawable.ok_transaction, icon("Removal", "TRUE", "FALSE", "TRUE", ""));
        // On an Inventory row, a TRUE mismatch flag gives the mismatch icon.
        assertEquals(R.drawable.mismatch_transaction, icon("Inventory", "TRUE", "TRUE", "TRUE", "Stock holds 6"));
        // a mismatch counts for Inventory only
        assertEquals(R.drawable.ok_transaction, icon("Return", "yes", "TRUE", "1", null));
        // A verified row whose correct flag is FALSE shows the alert icon.
        assertEquals(R.drawable.alert_transaction, icon("Removal", "TRUE", "FALSE", "FALSE", null));
        // a refusal with a message shows even on an unverified row
        assertEquals(R.drawable.alert_transaction, icon("Scrapping", "FALSE", "FALSE", "FALSE", "Only 0 on hand"));
        // Unlike the Scrapping row above it, an empty message with FALSE correct keeps the new
        // icon.
        assertEquals(R.drawable.new_transaction, icon("Scrapping", "Yes", null, "FALSE", ""));
    }

    @Test
    public void addDataAnswerIsAppliedToItsOwnRowButNotTheDebtor() throws Exception {
        // Two identical rows make sure the answer is applied by _id alone.
        int first = insert("Removal", "SP-1", "Debtor", "Northwind Ltd");
        int other = insert("Removal", "SP-1", "Debtor", "Northwind Ltd");
        // lCorrect appears twice and the later TRUE is expected to stick. The Debtor value WO is
        // expected to leave the row's debtor unchanged, and an empty messageText is stored as "".
        String answer = "<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"s\"><soap:Body><addDataResponse><APIDataOut>"
                + "<APIDataOutRow><cField>SP_name</cField><cValue>Hex bolt</cValue></APIDataOutRow>"
                + "<APIDataOutRow><cField>Debtor</cField><cValue>WO</cValue></APIDataOutRow>"
                + "<APIDataOutRow><cField>lCorrect</cField><cValue>FALSE</cValue></APIDataOutRow>"
                + "<APIDataOutRow><cField>lCorrect</cField><cValue>TRUE</cValue></APIDataOutRow>"
                + "<APIDataOutRow><cField>messageText</cField><cValue></cValue></APIDataOutRow>"
                + "</APIDataOut><msgtext>Success</msgtext></addDataResponse></soap:Body></soap:Envelope>";
        new AddDataSingleReq(app).parseResponse(new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8)),
                first);

        Cursor row = app.getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null,
                "_id = ?", new String[]{String.valueOf(first)}, null);
        row.moveToFirst();
        assertEquals("Hex bolt", row.getString(row.getColumnIndex("SP_name")));
        assertEquals("Northwind Ltd", row.getString(row.getColumnIndex("Debtor")));
        assertEquals("TRUE", row.getString(row.getColumnIndex("lCorrect")));
        assertEquals("", row.getString(row.getColumnIndex("messageText")));
        row.close();
        Cursor untouched = app.getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null,
                "_id = ?", new String[]{String.valueOf(other)}, null);
        untouched.moveToFirst();
        assertNull(untouched.getString(untouched.getColumnIndex("SP_name")));
        untouched.close();
    }

    @Test
    public void designAnswersWithEmptyElementsAreReadToTheEnd() throws Exception {
        // The first design row has an empty position element, and both rows are still expected to
        // be stored.
        String design = "<r><APIDesign><APIDesignRow><fieldID>Quantity</fieldID><position></position></APIDesignRow>"
                + "<APIDesignRow><fieldID>Remark</fieldID><position>2</position></APIDesignRow></APIDesign>"
                + "<msgtext>Success</msgtext></r>";
        new DesignStyleReq(app).parseDesignResponse(new ByteArrayInputStream(design.getBytes(StandardCharsets.UTF_8)),
                "Transactions", "Removal");
        assertEquals(2, count(CustomProvider.CONTENT_URI_REMOVAL_DESIGN));

        // An empty msgtext element is still expected to give one stored design list row.
        String list = "<getDesignListResponse><APIProgramRow><cTable>Transactions</cTable><cType>M</cType>"
                + "<cSubType>Removal</cSubType></APIProgramRow><msgtext></msgtext></getDesignListResponse>";
        new DesignListReq(app).parseDesignResponse(new ByteArrayInputStream(list.getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, count(CustomProvider.CONTENT_URI_DESIGN_LIST));
    }

    @Test
    public void aClearedModelKeepsNoDateOfTheEntryBefore() {
        // clear() is expected to reset the transaction date to null.
        TransactionsModel model = new TransactionsModel();
        model.setModelTransDate("18/12/2026");
        model.clear();
        assertNull(model.getModelTransDate());
    }
}
