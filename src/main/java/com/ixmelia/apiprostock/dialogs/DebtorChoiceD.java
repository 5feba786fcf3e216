/*
 * Lists the debtor names passed under TRANSACTION_DEBTOR and reports the tapped name, with its
 * index, to the host activity through DebtorClick. onAttach binds that listener before the dialog
 * is built.
 */
package com.ixmelia.apiprostock.dialogs;

import static com.ixmelia.apiprostock.constants.CustomConstants.TRANSACTION_DEBTOR;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class DebtorChoiceD extends DialogFragment {

    private DebtorClick mDebtorClick;

    public interface DebtorClick {
        void onDebtor(String items, int position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mDebtorClick = (DebtorClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement interface");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // read debtors from arguments
        final String[] arr = Objects.requireNonNull(getArguments()).getStringArray(TRANSACTION_DEBTOR);
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (arr != null) {
                    // which is the index of the tapped row in arr, so the name and the position
                    // passed on always match.
                    mDebtorClick.onDebtor(arr[which], which);
                }
            }
        });
        return builder.show();
    }
}
