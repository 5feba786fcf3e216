/*
 * Builds a transaction form at run time from design tables. onCreate picks the action, design and
 * style tables and the nav bar row, then adds one label, an optional image and one EditText per
 * design row. Each EditText is kept in mValues under its field_id and tagged with that row's
 * field_id, title, action_id, details_action_id and possible_value, which every later handler
 * reads through row(). On an editable screen, values come from a saved row or from the intent, and
 * save writes them all to the Transactions provider. On a read-only screen, a loader fills the
 * values from the details table.
 */
package com.ixmelia.apiprostock.main;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.constants.CustomConstants;
import com.ixmelia.apiprostock.converter.DateTimeFormat;
import com.ixmelia.apiprostock.dialogs.ChoiceDateD;
import com.ixmelia.apiprostock.dialogs.DebtorChoiceD;
import com.ixmelia.apiprostock.dialogs.QuantityChoiceD;
import com.ixmelia.apiprostock.network.soap.DesignStyleReq;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.scanner.HoneywellScannerS;
import com.ixmelia.apiprostock.scanner.ZebraBTScannerS;
import com.ixmelia.apiprostock.scanner.ZebraScannerS;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes, edits and shows a transaction as its kind's design lays it out, one line per design row.
 * With "transaction_key" it is a form that saves into the Transactions table; with "detail_key" it
 * shows the details table read-only. Tapping a value sets it (a picker, or a browse list for a
 * row with an action); a long press on a value with a details action lists what lies under it.
 */
public class TransactionA extends ProgressLoading implements View.OnClickListener,
        QuantityChoiceD.QuantityClick, ChoiceDateD.ChoiceDateClick, DebtorChoiceD.DebtorClick {

    /**
     * Null when the screen opened without "transaction_key". That null makes the screen read-only,
     * and save also stores this value as the transaction type.
     */
    private String transactionKey;
    /**
     * Filled from the array that getDesignTables returns: browse looks up actions in the first
     * table, addLines reads design rows from the second, and setStyle reads styles from the third.
     */
    private Uri mUriAction, mUriDesign, mUriStyle;
    /**
     * The field_id that scanned barcodes go into, read from the nav bar's cBarcodeField. It stays
     * null when the nav bar gives no row; String.valueOf then turns it into the key "null".
     */
    private String barcodeField;
    /** The value views by field_id, in design order. */
    private final Map<String, EditText> mValues = new LinkedHashMap<>();
    /** The value a picker or a browse list answers into. */
    private EditText mPending;

    /**
     * The order matters. The tables must be set before setNavBar and addLines run, and addLines
     * must fill mValues before setValues or the details loader write into it, because setValue
     * only writes to views it finds there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);

        transactionKey = getIntent().getStringExtra("transaction_key");
        String detailKey = getIntent().getStringExtra("detail_key");
        // With "transaction_key" set to "X", the tables come from getDesignTables(TRANSACTIONS,
        // "X"). With only "detail_key" "D", they come from getDesignTables("D", null).
        Uri[] tables = transactionKey != null
                ? DesignStyleReq.getDesignTables(CustomConstants.TRANSACTIONS, transactionKey)
                : DesignStyleReq.getDesignTables(detailKey, null);
        mUriAction = tables[0];
        mUriDesign = tables[1];
        mUriStyle = tables[2];
        setNavBar(tables[3]);
        addLines(transactionKey == null);

        View save = findViewById(R.id.b_transaction_save);
        // A read-only screen hides Save and takes its values from the loader. An editable screen
        // listens on Save and prefills its fields instead.
        if (transactionKey == null) {
            save.setVisibility(View.GONE);
            // way 11 fills the details table after this screen opens
            getSupportLoaderManager().initLoader(1, null, detailsLoader);
        } else {
            save.setOnClickListener(this);
            setValues();
        }
    }

    /**
     * All three receivers are registered on every device, so whichever scanner service is running
     * can deliver barcodes. onStop unregisters the same three, so scans reach this screen only
     * while it is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerScanner(symbol, CustomConstants.SYMBOL_EMDK);
        registerScanner(barcodeBR_BT, CustomConstants.BARCODE_BC_BT);
        registerScanner(honeywell, CustomConstants.HONEYWELL_BARCODE_SCANNER);
        // contains is case-sensitive, so only a manufacturer string with "Honeywell" spelled
        // exactly that way starts the service.
        if (Build.MANUFACTURER.contains("Honeywell")) {
            startService(new Intent(getApplicationContext(), HoneywellScannerS.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(symbol);
        unregisterReceiver(barcodeBR_BT);
        unregisterReceiver(honeywell);
        if (Build.MANUFACTURER.contains("Honeywell")) {
            stopService(new Intent(getApplicationContext(), HoneywellScannerS.class));
        }
    }

    /**
     * The receiver is not exported, so only broadcasts from this app, such as the ones the scanner
     * services send, can reach it.
     */
    private void registerScanner(BroadcastReceiver receiver, String action) {
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(action),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Only the first nav bar row is used. The title and barcodeField stay unset when the query
     * gives no cursor or no rows.
     */
    private void setNavBar(Uri navBarUri) {
        Cursor c = getContentResolver().query(navBarUri, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            setTitle(c.getString(c.getColumnIndex("cTitle")));
            barcodeField = c.getString(c.getColumnIndex("cBarcodeField"));
        }
        if (c != null) {
            c.close();
        }
    }

    /** One line per design row, in position order, styled by the row's style. */
    private void addLines(boolean readOnly) {
        // The index order of the tag array (field_id, title, action_id, details_action_id,
        // possible_value) is what row() callers rely on, so changing the order here breaks
        // onClick, isPicked and openDetails.
        LinearLayout fields = findViewById(R.id.ll_transaction_fields);
        Cursor c = getContentResolver().query(mUriDesign, null, null, null, null);
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            String fieldId = c.getString(c.getColumnIndex("field_id"));
            String title = c.getString(c.getColumnIndex("title"));
            TextView label = new TextView(this);
            label.setText(title);
            fields.addView(label);

            String imageId = c.getString(c.getColumnIndex("image_id"));
            // The image is read from the app's private files as image_id plus ".png". If the file
            // can't be opened, the error is logged and the image view is never added.
            if (!TextUtils.isEmpty(imageId)) {
                ImageView image = new ImageView(this);
                try (FileInputStream in = openFileInput(imageId + ".png")) {
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                    fields.addView(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            EditText value = new EditText(this);
            value.setTag(new String[]{fieldId, title,
                    c.getString(c.getColumnIndex("action_id")), c.getString(c.getColumnIndex("details_action_id")),
                    c.getString(c.getColumnIndex("possible_value"))});
            // init_value is only a default: setValues or the details loader may overwrite it
            // afterwards.
            value.setText(c.getString(c.getColumnIndex("init_value")));
            fields.addView(value);
            mValues.put(fieldId, value);
            setStyle(c.getString(c.getColumnIndex("form_field_stile")), label, value);

            // Boolean.parseBoolean treats only "true", in any letter case, as true. For example,
            // "TRUE" locks the field, while "1" or null leaves it editable.
            boolean locked = readOnly || Boolean.parseBoolean(c.getString(c.getColumnIndex("i_read_only")));
            // Picked fields can't be typed into, but unlike locked ones they still take clicks,
            // which open their picker or browse list.
            if (locked || isPicked(value)) {
                value.setKeyListener(null);
                value.setFocusable(false);
                value.setCursorVisible(false);
            }
            if (!locked) {
                value.setOnClickListener(this);
            }
            // The long press is set even on locked fields, so a read-only screen can still open
            // the details under a value.
            value.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return openDetails((EditText) v);
                }
            });
        }
        c.close();
    }

    /**
     * The style row is matched by form_field_id, and only the first match is used. Its label_
     * columns style the label and its value_ columns style the value.
     */
    private void setStyle(String styleId, TextView label, TextView value) {
        if (styleId == null) {
            return;
        }
        Cursor c = getContentResolver().query(mUriStyle, null, "form_field_id = ?", new String[]{styleId}, null);
        if (c != null && c.moveToFirst()) {
            setLook(label, c, "label_");
            setLook(value, c, "value_");
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * An empty column keeps the view's default look. A colour text that Color.parseColor can't
     * read throws IllegalArgumentException. A font size of "18" gives 18 sp.
     */
    private static void setLook(TextView view, Cursor style, String prefix) {
        String textColor = style.getString(style.getColumnIndex(prefix + "text_color"));
        String background = style.getString(style.getColumnIndex(prefix + "background_color"));
        String fontSize = style.getString(style.getColumnIndex(prefix + "font_size"));
        if (!TextUtils.isEmpty(textColor)) {
            view.setTextColor(Color.parseColor(textColor));
        }
        if (!TextUtils.isEmpty(background)) {
            view.setBackgroundColor(Color.parseColor(background));
        }
        if (!TextUtils.isEmpty(fontSize)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize));
        }
    }

    /**
     * Only the value EditTexts carry this tag, so this may only be called with views made in
     * addLines.
     */
    private static String[] row(View value) {
        return (String[]) value.getTag();
    }

    /** A value set by a picker or a browse list rather than typed. */
    private static boolean isPicked(EditText value) {
        // A field counts as picked when it is one of the four built-in quantity, date or debtor
        // fields, or when it has an action_id.
        String fieldId = row(value)[0];
        return fieldId.equals(CustomConstants.TRANSACTION_QUANTITY)
                || fieldId.equals(CustomConstants.TRANSACTION_QUANTITY_PHYSICAL)
                || fieldId.equals(CustomConstants.TRANSACTION_DATE)
                || fieldId.equals(CustomConstants.TRANSACTION_DEBTOR)
                || !TextUtils.isEmpty(row(value)[2]);
    }

    /**
     * With itemID, each field whose field_id is also a column of the saved row takes that column's
     * value, and the method returns early. In that case the last date, last remark and barcode are
     * not applied.
     */
    private void setValues() {
        Intent intent = getIntent();
        if (intent.hasExtra("itemID")) {
            Cursor c = getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null,
                    "_id = ?", new String[]{String.valueOf(intent.getIntExtra("itemID", -1))}, null);
            if (c != null && c.moveToFirst()) {
                for (Map.Entry<String, EditText> field : mValues.entrySet()) {
                    // getColumnIndex gives -1 for a field with no matching column, and that field
                    // keeps its init_value.
                    int column = c.getColumnIndex(field.getKey());
                    if (column >= 0) {
                        field.getValue().setText(c.getString(column));
                    }
                }
            }
            if (c != null) {
                c.close();
            }
            return;
        }
        String lastDate = intent.getStringExtra("last_date");
        // An empty or missing last_date falls back to today's date, formatted as getDateFormat
        // formats it.
        setValue(CustomConstants.TRANSACTION_DATE, TextUtils.isEmpty(lastDate)
                ? DateTimeFormat.getDateFormat(System.currentTimeMillis()) : lastDate);
        setValue(CustomConstants.TRANSACTION_REMARK, intent.getStringExtra("last_remark"));
        setBarcode(intent.getStringExtra("barcode"));
        EditText barcode = mValues.get(String.valueOf(barcodeField));
        // Focus moves only when start_scan is exactly the string "true" and the design has a field
        // matching barcodeField.
        if ("true".equals(intent.getStringExtra("start_scan")) && barcode != null) {
            barcode.requestFocus();
        }
    }

    /**
     * A null value or an unknown field_id changes nothing, so an absent extra leaves init_value in
     * place.
     */
    private void setValue(String fieldId, String value) {
        EditText field = mValues.get(fieldId);
        if (field != null && value != null) {
            field.setText(value);
        }
    }

    private void setBarcode(String barcode) {
        setValue(String.valueOf(barcodeField), barcode);
    }

    /**
     * A field that isn't in the design reads as "", which is what save stores as the last date or
     * remark in that case.
     */
    private String getValue(String fieldId) {
        EditText field = mValues.get(fieldId);
        return field == null ? "" : field.getText().toString();
    }

    /**
     * Any click other than Save comes from an unlocked value EditText. mPending records that view
     * so the picker's callback or onActivityResult knows where to write the answer.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b_transaction_save) {
            save();
            return;
        }
        mPending = (EditText) view;
        String[] row = row(view);
        Bundle args = new Bundle();
        switch (row[0]) {
            case CustomConstants.TRANSACTION_QUANTITY:
            case CustomConstants.TRANSACTION_QUANTITY_PHYSICAL:
                new QuantityChoiceD().show(getSupportFragmentManager(), "quantityChoiceD");
                return;
            case CustomConstants.TRANSACTION_DATE:
                // The picker opens at the date in the current text. Calendar.MONTH is zero-based,
                // so December goes out as 11.
                Calendar date = DateTimeFormat.getCalendarMilliseconds(mPending.getText().toString());
                args.putInt(CustomConstants.DATE_YEAR, date.get(Calendar.YEAR));
                args.putInt(CustomConstants.DATE_MONTH, date.get(Calendar.MONTH));
                args.putInt(CustomConstants.DATE_DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
                ChoiceDateD choiceDate = new ChoiceDateD();
                choiceDate.setArguments(args);
                choiceDate.show(getSupportFragmentManager(), "choiceDateD");
                return;
            case CustomConstants.TRANSACTION_DEBTOR:
                // possible_value is split on commas to give the debtor choices, so "A01,B02"
                // offers "A01" and "B02". A null possible_value becomes the single choice "null".
                args.putStringArray(CustomConstants.TRANSACTION_DEBTOR, String.valueOf(row[4]).split(","));
                DebtorChoiceD debtorChoice = new DebtorChoiceD();
                debtorChoice.setArguments(args);
                debtorChoice.show(getSupportFragmentManager(), "debtorChoiceD");
                return;
        }
        if (!TextUtils.isEmpty(row[2])) {
            // An empty sp_key asks for a pick list. The chosen key comes back through
            // onActivityResult.
            startActivityForResult(browse(row[2], "", row[1]), CustomConstants.C_KEY_RESULT_CODE);
        }
    }

    /**
     * Returns false, leaving the long press unconsumed, when the row has no details action or the
     * value is empty. Otherwise it opens the list under this value, using the value as sp_key.
     */
    private boolean openDetails(EditText value) {
        String[] row = row(value);
        if (TextUtils.isEmpty(row[3]) || value.getText().length() == 0) {
            return false;
        }
        startActivity(browse(row[3], value.getText().toString(), row[1]));
        return true;
    }

    /** StockControlActivity for the action row: a pick list with sp_key "", else the list under it. */
    private Intent browse(String actionId, String spKey, String title) {
        Intent intent = new Intent(getApplicationContext(), StockControlActivity.class);
        Cursor c = getContentResolver().query(mUriAction, null, "ActionID = ?", new String[]{actionId}, null);
        if (c != null && c.moveToFirst()) {
            intent.putExtra(CustomConstants.C_TABLE, c.getString(c.getColumnIndex("cTable")));
            intent.putExtra(CustomConstants.C_TYPE, c.getString(c.getColumnIndex("cType")));
            intent.putExtra(CustomConstants.C_SUB_TYPE, c.getString(c.getColumnIndex("cSubType")));
        }
        if (c != null) {
            c.close();
        }
        intent.putExtra(CustomConstants.SP_KEY, spKey);
        intent.putExtra(CustomConstants.TITLE, title);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode: the browse list answers with
        // C_KEY_RESULT_CODE and puts the chosen key in C_KEY. With no pending field, the answer is
        // dropped.
        if (resultCode == CustomConstants.C_KEY_RESULT_CODE && data != null && mPending != null) {
            mPending.setText(data.getStringExtra(CustomConstants.C_KEY));
        }
    }

    @Override
    public void onQuantity(String quantity) {
        // Cancel answers "" and keeps the value
        if (!quantity.isEmpty()) {
            mPending.setText(quantity);
        }
    }

    @Override
    public void onChoiceDate(long date) {
        // The picked time in milliseconds is written back as text in the same format setValues
        // uses for today's date.
        mPending.setText(DateTimeFormat.getDateFormat(date));
    }

    @Override
    public void onDebtor(String items, int position) {
        mPending.setText(items);
    }

    /**
     * Each field is stored as text under its field_id, followed by the type, the user from the
     * login settings, a timestamp and lVerified "false". An edited row therefore goes back to
     * unverified too. An itemID updates that row; without one, a new row is inserted.
     */
    private void save() {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, EditText> field : mValues.entrySet()) {
            values.put(field.getKey(), field.getValue().getText().toString());
        }
        if (mValues.containsKey(CustomConstants.TRANSACTION_DEBTOR)) {
            // AddDataSingleReq sends the Debtor field from the column Debtor_code
            values.put("Debtor_code", getValue(CustomConstants.TRANSACTION_DEBTOR));
        }
        values.put(CustomConstants.TRANSACTION_TRANS_TYPE, transactionKey);
        values.put(CustomConstants.TRANSACTION_USER_NAME,
                getSharedPreferences(CustomConstants.LOGIN_SETTINGS, MODE_PRIVATE).getString(CustomConstants.PREF_USER, ""));
        values.put(CustomConstants.TRANSACTION_TIME_STAMP, DateTimeFormat.getDateTimeFormat(System.currentTimeMillis()));
        values.put(CustomConstants.TRANSACTION_L_VERIFIED, "false");
        if (getIntent().hasExtra("itemID")) {
            getContentResolver().update(CustomProvider.CONTENT_URI_TRANSACTION, values, "_id = ?",
                    new String[]{String.valueOf(getIntent().getIntExtra("itemID", -1))});
        } else {
            getContentResolver().insert(CustomProvider.CONTENT_URI_TRANSACTION, values);
        }
        // The last date and remark are kept in the TRANSACTIONS preferences under the same names
        // as the last_date and last_remark extras that setValues reads.
        SharedPreferences.Editor editor = getSharedPreferences(CustomConstants.TRANSACTIONS, MODE_PRIVATE).edit();
        editor.putString("last_date", getValue(CustomConstants.TRANSACTION_DATE));
        editor.putString("last_remark", getValue(CustomConstants.TRANSACTION_REMARK));
        editor.apply();
        finish();
    }

    /**
     * SCANNER_DISABLE arrives on the same extra as barcodes, so it has to be checked first or it
     * would be written into the barcode field.
     */
    private final BroadcastReceiver symbol = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra(CustomConstants.BARCODE);
            if (CustomConstants.SCANNER_DISABLE.equals(barcode)) {
                // as StockTransactions does: the service stopped and must claim the scanner again
                startService(new Intent(getApplicationContext(), ZebraScannerS.class));
            } else if (barcode != null) {
                setBarcode(barcode);
            }
        }
    };

    private final BroadcastReceiver barcodeBR_BT = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra(CustomConstants.RESULT_BARCODE);
            // "connected" is a status message sent on the barcode extra, not a scan, so it is
            // neither written nor confirmed with a beep.
            if (barcode != null && !barcode.equals("connected")) {
                setBarcode(barcode);
                // the scanner beeps to confirm the barcode was taken
                Intent beep = new Intent(getApplicationContext(), ZebraBTScannerS.class);
                beep.putExtra(CustomConstants.BEEP_ACTION, 1);
                startService(beep);
            }
        }
    };

    private final BroadcastReceiver honeywell = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null, and setValue ignores it.
            setBarcode(intent.getStringExtra(CustomConstants.RESULT_BARCODE));
        }
    };

    /**
     * The CursorLoader watches CONTENT_URI_DETAILS, so rows written into the details table after
     * the screen opens still reach the form. Each row sets the field named by cField to cValue,
     * and a cField with no view is skipped.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> detailsLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new CursorLoader(getApplicationContext(), CustomProvider.CONTENT_URI_DETAILS, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null && data.moveToFirst()) {
                do {
                    setValue(data.getString(data.getColumnIndex("cField")), data.getString(data.getColumnIndex("cValue")));
                } while (data.moveToNext());
            }
        }

        // Nothing to release: the views keep copied strings, not the cursor.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };
}
