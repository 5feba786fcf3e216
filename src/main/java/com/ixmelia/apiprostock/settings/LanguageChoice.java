/*
 * Shows a single-choice list of 25 codes and reports the user's pick to the hosting activity
 * through LanguageChoiceClick. The code passed as the "prevChoice" argument is preselected and
 * becomes the value OK reports if no row is tapped. onAttach must run before the dialog is used,
 * since both the row handler and the OK handler call the callback it stores.
 */
package com.ixmelia.apiprostock.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixmelia.apiprostock.R;

public class LanguageChoice extends DialogFragment {

    /**
     * Set in onAttach from the host context; the dialog handlers call it without a null check.
     */
    LanguageChoiceClick mLanguageChoiceClick;

    /**
     * Implemented by the hosting activity. The item passed is null when OK is pressed with nothing
     * preselected or tapped.
     */
    interface LanguageChoiceClick {
        void onLanguageChoice(String item);
    }

    /**
     * Row order must match the indexes in the switch below, for example "GBP" is row 9.
     * PreferencesSettingsF lists the same codes in the same order.
     */
    private String[] arr = { "BGN", "BRL", "CSK", "CNY", "DEM", "DKK", "ESP", "FIM", "FRF", "GBP", "HUF", "ISK", "ITL",
            "JPY", "LSP", "LTL", "NLG", "NOK", "PLZ", "RON", "RUB", "SEK", "SKK", "TRY", "CST" };

    /**
     * The value OK reports; stays null until a row is preselected or tapped.
     */
    private String item = null;
    /**
     * -1 tells setSingleChoiceItems to check no row.
     */
    private int checkedItem = -1;

    public LanguageChoice() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mLanguageChoiceClick = (LanguageChoiceClick) context;
        }
        catch (ClassCastException e) {
            // A host that does not implement the interface fails when the fragment attaches rather
            // than later on a click.
            throw new ClassCastException(context.toString() + "must implement interface");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without arguments no row is checked and OK reports null until a row is tapped.
        if (getArguments() != null) {
            // Maps the code to its row: "FRF" gives 8, and arr[8] is "FRF" again. A code not in
            // the list, such as "USD", falls to the default and checks nothing.
            switch (getArguments().getString("prevChoice")) {
                case "BGN":
                    checkedItem = 0;
                    break;
                case "BRL":
                    checkedItem = 1;
                    break;
                case "CSK":
                    checkedItem = 2;
                    break;
                case "CNY":
                    checkedItem = 3;
                    break;
                case "DEM":
                    checkedItem = 4;
                    break;
                case "DKK":
                    checkedItem = 5;
                    break;
                case "ESP":
                    checkedItem = 6;
                    break;
                case "FIM":
                    checkedItem = 7;
                    break;
                case "FRF":
                    checkedItem = 8;
                    break;
                case "GBP":
                    checkedItem = 9;
                    break;
                case "HUF":
                    checkedItem = 10;
                    break;
                case "ISK":
                    checkedItem = 11;
                    break;
                case "ITL":
                    checkedItem = 12;
                    break;
                case "JPY":
                    checkedItem = 13;
                    break;
                case "LSP":
                    checkedItem = 14;
                    break;
                case "LTL":
                    checkedItem = 15;
                    break;
                case "NLG":
                    checkedItem = 16;
                    break;
                case "NOK":
                    checkedItem = 17;
                    break;
                case "PLZ":
                    checkedItem = 18;
                    break;
                case "RON":
                    checkedItem = 19;
                    break;
                case "RUB":
                    checkedItem = 20;
                    break;
                case "SEK":
                    checkedItem = 21;
                    break;
                case "SKK":
                    checkedItem = 22;
                    break;
                case "TRY":
                    checkedItem = 23;
                    break;
                case "CST":
                    checkedItem = 24;
                    break;
                default:
                    checkedItem = -1;
                    break;
            }
            // OK keeps the preselected row until another is tapped
            item = checkedItem == -1 ? null : arr[checkedItem];
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.language);
        // With checkedItem at -1 the list opens with no row checked. Tapping a row does not close
        // the dialog.
        builder.setSingleChoiceItems(arr, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Tapping a row reports it at once. OK reports the last tapped row again,
                        // or the preselected one, and passes null if neither exists.
                        LanguageChoice.this.item = arr[item];
                        mLanguageChoiceClick.onLanguageChoice(LanguageChoice.this.item);
                    }
                });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLanguageChoiceClick.onLanguageChoice(LanguageChoice.this.item);
                    }
                });
        // Cancel closes without a callback, but rows tapped before it have already been reported.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        return builder.create();
    }
}
