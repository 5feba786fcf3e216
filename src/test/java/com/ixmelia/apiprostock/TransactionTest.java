package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.main.TransactionA;
import com.ixmelia.apiprostock.provider.CustomProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionTest extends AppHarness {

    @Test
    public void newTransactionIsSavedAndListed() throws Exception {
        loggedIn();
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        list.findViewById(R.id.ib_toolbar_stock_add).performClick();
        Intent form = waitForStarted(list, TransactionA.class);
        TransactionA transaction = Robolectric.buildActivity(TransactionA.class, form).setup().get();
        LinearLayout fields = transaction.findViewById(R.id.ll_transaction_fields);
        System.out.println("FIELDS " + fields.getChildCount() + " title " + transaction.getTitle());
        transaction.findViewById(R.id.b_transaction_save).performClick();
        Cursor c = app.getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}
