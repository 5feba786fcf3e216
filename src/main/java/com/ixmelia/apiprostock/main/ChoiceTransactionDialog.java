/*
 * Shows a list dialog of five transaction kinds and saves the chosen kind in the "Transactions"
 * preferences under "last_transaction". The labels come from replaceLanguage, which overwrites the
 * English defaults held in the fields with text from the language provider. The click handler maps
 * the list position back to a fixed English value, so the stored value does not depend on the
 * language shown.
 */
package com.ixmelia.apiprostock.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixmelia.apiprostock.provider.CustomProvider;

import java.util.Objects;

public class ChoiceTransactionDialog extends DialogFragment  {

    private SharedPreferences mPreferences;

    /**
     * English defaults, kept whenever the language table has no row for that ref.
     */
    private String mRemoval = "Removal";
    private String mReturn = "Return";
    private String mInventory = "Inventory";
    private String mScrapping= "Scrapping";
    private String mInformation= "Information";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the fragment is not attached to an activity when the dialog is built.
        mPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Transactions", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mPreferences.edit();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(replaceLanguage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Positions 0 to 4 follow the array order built by replaceLanguage: tapping row 2
                // stores "Inventory" even when its label is translated.
                switch (i){
                    case 0:
                        editor.putString("last_transaction", "Removal");
                        break;
                    case 1:
                        editor.putString("last_transaction", "Return");
                        break;
                    case 2:
                        editor.putString("last_transaction", "Inventory");
                        break;
                    case 3:
                        editor.putString("last_transaction", "Scrapping");
                        break;
                    case 4:
                        editor.putString("last_transaction", "Information");
                        break;
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        });
        return builder.create();
    }

    private String[] replaceLanguage(){
        Cursor c = Objects.requireNonNull(getActivity()).getContentResolver()
                .query(CustomProvider.CONTENT_URI_LANGUAGE,null,null,null,null);
        // Rows whose ref matches none of the five keys are ignored; with a null or empty cursor
        // every label keeps its default.
        if (c != null && c.moveToFirst()) {
            do {
                switch (c.getString(c.getColumnIndex("ref"))){
                    case "Removal":
                        mRemoval = c.getString(c.getColumnIndex("txt"));
                        break;
                    case "Return":
                        mReturn = c.getString(c.getColumnIndex("txt"));
                        break;
                    case "Inventory":
                        mInventory = c.getString(c.getColumnIndex("txt"));
                        break;
                    case "Scrapping":
                        mScrapping = c.getString(c.getColumnIndex("txt"));
                        break;
                    case "Information":
                        mInformation = c.getString(c.getColumnIndex("txt"));
                        break;
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        // This order fixes the indices used in the click switch, so reordering one without the
        // other stores the wrong kind.
        return new String[]{mRemoval,mReturn,mInventory,mScrapping,mInformation};
    }
}
