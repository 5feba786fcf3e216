/*
 * Wraps asynchronous writes to the transaction content provider. Each method builds a new
 * TransactionsAQH and starts an update or delete with token 0 and a null cookie, so the call
 * returns before the provider finishes. The update methods also send message code 5 through
 * InternalMessenger with the row's type and id. That message goes out right away and does not wait
 * for the update to complete. The context given to the constructor must be non-null when a method
 * is called, or requireNonNull throws.
 */
package com.ixmelia.apiprostock.options;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;

import java.util.Objects;

public class OptionsTransactions {

    private Context mContext;

    public OptionsTransactions(Context context) {
        mContext = context;
    }

    public void updateItemValue(int itemId, String transType) {

        ContentValues values = new ContentValues();

        // Stored as the string "true", not a boolean; the other overload writes the string
        // "false".
        values.put("lVerified", "true");

        TransactionsAQH transactionsAQH = new TransactionsAQH(Objects.requireNonNull(mContext).getContentResolver(), itemId, transType);

        // The selection quotes the id, so item 7 gives "_id = '7'" and touches at most the rows
        // with that id.
        transactionsAQH.startUpdate(0, null, CustomProvider.CONTENT_URI_TRANSACTION, values, "_id = '" + itemId + "'", null);

        // Sent right after the update is queued, so whoever handles the message may run before the
        // row shows lVerified "true".
        InternalMessenger.sendMsg(mContext, 5, transType, itemId);
    }

    /**
     * Differs from the two-argument overload only in writing "false" and forwarding the unlock
     * flag to the message.
     */
    public void updateItemValue(int itemId, String transType, boolean unlock) {

        ContentValues values = new ContentValues();

        values.put("lVerified", "false");

        TransactionsAQH transactionsAQH = new TransactionsAQH(Objects.requireNonNull(mContext).getContentResolver(), itemId, transType);

        transactionsAQH.startUpdate(0, null, CustomProvider.CONTENT_URI_TRANSACTION, values, "_id = '" + itemId + "'", null);

        InternalMessenger.sendMsg(mContext, 5, transType, itemId, unlock);
    }

    public void clearTable() {

        TransactionsAQH transactionsAQH = new TransactionsAQH(Objects.requireNonNull(mContext).getContentResolver());

        // A null selection applies the delete to every row of the transaction table.
        transactionsAQH.startDelete(0, null, CustomProvider.CONTENT_URI_TRANSACTION, null, null);
    }

    public void deleteItem(int itemId) {

        TransactionsAQH transactionsAQH = new TransactionsAQH(Objects.requireNonNull(mContext).getContentResolver());

        // Removes the rows whose _id equals itemId, using the same quoted selection form as the
        // updates.
        transactionsAQH.startDelete(0, null, CustomProvider.CONTENT_URI_TRANSACTION, "_id = '" + itemId + "'", null);
    }

    /**
     * An inner class, so each instance holds a reference to the enclosing OptionsTransactions; the
     * id and type given to the constructor are stored alongside the resolver.
     */
    @SuppressLint("HandlerLeak")
    private class TransactionsAQH extends AsyncQueryHandler {

        private String transType;
        private int itemID;

        public TransactionsAQH(ContentResolver cR) {
            super(cR);
        }

        public TransactionsAQH(ContentResolver cR, int itemId, String transType) {
            super(cR);

            itemID = itemId;
            this.transType = transType;
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            super.onUpdateComplete(token, cookie, result);

            // Logs the count of rows the provider reports as updated, together with the token and
            // cookie passed to startUpdate.
            Log.d("mLog", "token - " + token + "\ncookie - " + cookie + "\nresult - " + result + "\n");
        }
    }
}
