/*
 * Shows a list dialog of bulk actions over all stored transactions. Labels come from the language
 * content provider, and a network check picks either three items (verify, commit, clear) or only
 * the clear item. A pick is routed to an OptionsTransactions instance, which marks every
 * transaction row verified, marks every row unverified with an unlock flag, or deletes the whole
 * table. onCreateDialog builds that instance before the dialog exists, so it is always set before
 * any click handler runs.
 */
package com.ixmelia.apiprostock.options;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixmelia.apiprostock.network.Connection;
import com.ixmelia.apiprostock.provider.CustomProvider;

import java.util.Objects;

@SuppressWarnings("FieldCanBeLocal")
public class ChoiceOptionsForAllTransactionsD extends DialogFragment {

    private OptionsTransactions mOT;
    /**
     * Default English labels, kept when the language table has no row whose ref matches;
     * replaceLanguage overwrites them with that row's txt value.
     */
    private String mVerifyAll = "Verify all", mCommitAll = "Commit all", mClearList = "Clear list";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Created anew each time the dialog is built and holds the fragment's context, which all
        // three actions use for their provider writes.
        mOT = new OptionsTransactions(getContext());

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        // The item array that replaceLanguage picks by the network state decides which positions
        // the handler reads.
        String[] items = replaceLanguage();
        // With the network up the array is {verify, commit, clear}, so positions 0, 1 and 2 map
        // straight to the three actions. Offline the array is only {clear}, so position 0 must
        // mean clearList, not verifyAll.
        if (items.length > 1) {
            mBuilder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {

                    switch (position) {
                        case 0: {
                            verifyAll();
                            break;
                        }
                        case 1: {
                            commitAll();
                            break;
                        }
                        case 2: {
                            clearList();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            });
        } else {
            mBuilder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {

                    // The single offline item is the clear label, so position 0 is the only
                    // position that can be clicked.
                    if(position == 0) {
                        clearList();
                    }
                }
            });
        }

        return mBuilder.create();
    }

    private String[] replaceLanguage() {

        // Reads every row of the language table; each row pairs a ref key with its translated txt.
        Cursor cursor = getActivity().getContentResolver().query(CustomProvider.CONTENT_URI_LANGUAGE, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                do {

                    String templateFor = cursor.getString(cursor.getColumnIndex("ref"));

                    // Only the three exact English ref values change a label, and other rows are
                    // passed over. A row whose ref is null makes this string switch throw
                    // NullPointerException.
                    switch (templateFor) {

                        case "Verify all": {

                            mVerifyAll = cursor.getString(cursor.getColumnIndex("txt"));
                            break;
                        }
                        case "Commit all": {

                            mCommitAll = cursor.getString(cursor.getColumnIndex("txt"));
                            break;
                        }
                        case "Clear list": {

                            mClearList = cursor.getString(cursor.getColumnIndex("txt"));
                        }
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        // The network state is read here only to choose the items. verifyAll and commitAll check
        // it again when clicked, because it can change while the dialog is open.
        if (Connection.checkNetwork(getActivity())) {
            return new String[]{mVerifyAll, mCommitAll, mClearList};
        } else {
            return new String[]{mClearList};
        }
    }

    /**
     * Walks every transaction row and calls the two-argument updateItemValue for each, which
     * stores lVerified "true" and sends a message per row. Offline it only shows a toast, and no
     * rows change.
     */
    private void verifyAll() {

        if(Connection.checkNetwork(Objects.requireNonNull(getActivity()))){

            Cursor cursor = getActivity().getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    do {

                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String transType = cursor.getString(cursor.getColumnIndex("transType"));

                        mOT.updateItemValue(id, transType);

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }else {
            Toast.makeText(getActivity(),"No Internet Access",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same walk as verifyAll, but the three-argument overload stores lVerified "false" and passes
     * unlock true along with each row's message.
     */
    private void commitAll() {

        if(Connection.checkNetwork(Objects.requireNonNull(getActivity()))){

            Cursor cursor = getActivity().getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    do {

                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String transType = cursor.getString(cursor.getColumnIndex("transType"));

                        mOT.updateItemValue(id, transType, true);

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }else {
            Toast.makeText(getActivity(),"No Internet Access",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes all rows asynchronously without a network check, which is why the clear item appears
     * online and offline.
     */
    private void clearList() {
        mOT.clearTable();
    }
}
