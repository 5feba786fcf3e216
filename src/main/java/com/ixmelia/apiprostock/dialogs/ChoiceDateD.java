/*
 * Shows a date picker and hands the chosen date back to the host activity, as epoch milliseconds,
 * through ChoiceDateClick. onAttach first binds the activity as the listener. onCreateDialog then
 * seeds the picker from the DATE_ arguments, or from today when there are none, and onDateSet
 * turns the picked year, month and day into milliseconds.
 */
package com.ixmelia.apiprostock.dialogs;

import static com.ixmelia.apiprostock.constants.CustomConstants.DATE_DAY_OF_MONTH;
import static com.ixmelia.apiprostock.constants.CustomConstants.DATE_MONTH;
import static com.ixmelia.apiprostock.constants.CustomConstants.DATE_YEAR;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class ChoiceDateD extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private ChoiceDateClick mChoiceDateClick;

    public interface ChoiceDateClick {
        void onChoiceDate(long date);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ChoiceDateClick; otherwise attaching fails with a
            // ClassCastException before any dialog is shown.
            mChoiceDateClick = (ChoiceDateClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement interface");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        if (getArguments() != null) {
            // get year, month and day
            year = getArguments().getInt(DATE_YEAR);
            month = getArguments().getInt(DATE_MONTH);
            day = getArguments().getInt(DATE_DAY_OF_MONTH);
            calendar.set(year, month, day);
        }
        else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // getInstance starts from the current moment and set changes only the date fields, so the
        // result keeps the current time of day rather than midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        long date = calendar.getTimeInMillis();
        mChoiceDateClick.onChoiceDate(date);
    }

}
