/*
 * Asks for a whole-number quantity with a NumberPicker and reports it as text to the host activity
 * through QuantityClick, which onAttach binds before the dialog is built. Both buttons call
 * onQuantity, so the listener hears about either outcome.
 */
package com.ixmelia.apiprostock.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixmelia.apiprostock.R;

public class QuantityChoiceD extends DialogFragment {

    QuantityClick mQuantityClick;

    public interface QuantityClick {
        void onQuantity(String quantity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mQuantityClick = (QuantityClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement interface");
        }
    }

    private String item;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View view = getActivity().getLayoutInflater().inflate(R.layout.number_picker_dialog, null, false);
        builder.setView(view);
        final NumberPicker np = view.findViewById(R.id.number_picker);
        // The picker allows values from 0 to 1000000000 and opens on 1. Because wrapping is off,
        // scrolling below 0 does not jump to the top value.
        np.setMaxValue(1000000000);
        np.setMinValue(0);
        np.setValue(1);
        np.setWrapSelectorWheel(false);


        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                item = String.valueOf(np.getValue());
                mQuantityClick.onQuantity(item);
            }
        });
        // Cancel still calls the listener, passing a value that is not a number, so onQuantity
        // cannot assume its argument parses. Closing the dialog with the back key calls neither
        // button handler.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                item = "";
                mQuantityClick.onQuantity(item);
            }
        });
        return builder.show();
    }
}
