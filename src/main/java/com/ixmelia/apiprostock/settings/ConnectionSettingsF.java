/*
 * Edits the server connection settings kept in the "login_settings" preferences file and lets the
 * user test them. onCreateView fills the fields from stored values. The HTTPS checkbox writes its
 * flag at once, while saveSettings writes the text fields back on every pause and before each
 * test. The test button saves, checks the network and sends message 10 through InternalMessenger;
 * testBR, registered from onStart to onStop, turns "test_result" broadcasts into the progress and
 * result dialogs. Labels and dialog texts come from the language table of CustomProvider, read
 * once at creation and again whenever languageL delivers.
 */
package com.ixmelia.apiprostock.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.constants.CustomConstants;
import com.ixmelia.apiprostock.network.Connection;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;

import java.util.Objects;

public class ConnectionSettingsF extends Fragment implements View.OnClickListener {

    /**
     * Created by the first showProgressDialog call and reused afterwards, so this fragment never
     * holds more than one progress dialog.
     */
    public ProgressDialog mProgressDialog;

    private EditText     mEtHost;
    private EditText     mEtPort;
    private EditText     mEtWSA;
    private EditText     mEtNamespace;
    private EditText     mEtService;
    private EditText     mEtTimeout;

    private TextView     mTvHost;
    private TextView     mTvPort;
    private TextView     mTvWSA;
    private TextView     mTvNamespace;
    private TextView     mTvService;
    private TextView     mTvTimeout;

    private CheckBox     mCbHTTPS;

    private Button       mBtnTestService;

    /**
     * English fallbacks for dialog texts that replaceLanguage overwrites when the language table
     * has a matching "ref" row. They are read only when a dialog is built, so a translation that
     * arrives later applies to the next dialog.
     */
    private String       connectionEstablished = "Connection established";
    private String       connectionError = "Connection error";
    private String       ok = "OK";
    private String       loading = "Loading";

    private SharedPreferences mPreferences;

    public ConnectionSettingsF() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same "login_settings" file that PreferencesSettingsF uses. It must be set before
        // setFields below, and saveSettings and the checkbox listener rely on it too.
        mPreferences = getActivity().getSharedPreferences("login_settings", Context.MODE_PRIVATE);

        View v = inflater.inflate(R.layout.fragment_connection_settings, container, false);

        mCbHTTPS = v.findViewById(R.id.cb_connection_https);

        mTvHost = v.findViewById(R.id.tv_connection_host);
        mEtHost = v.findViewById(R.id.et_connection_host);

        mTvPort = v.findViewById(R.id.tv_connection_port);
        mEtPort = v.findViewById(R.id.et_connection_port);

        mTvWSA = v.findViewById(R.id.tv_connection_wsa);
        mEtWSA = v.findViewById(R.id.et_connection_wsa);

        mTvNamespace = v.findViewById(R.id.tv_connection_namespace);
        mEtNamespace = v.findViewById(R.id.et_connection_namespace);

        mTvService = v.findViewById(R.id.tv_connection_service);
        mEtService = v.findViewById(R.id.et_connection_service);

        mTvTimeout = v.findViewById(R.id.tv_connection_timeout);
        mEtTimeout = v.findViewById(R.id.et_connection_timeout);

        // Writes "https" as soon as the box changes, unlike the text fields, which wait for
        // saveSettings. setFields runs after this listener is attached, so its setChecked call can
        // fire it, which only writes back the value just read.
        mCbHTTPS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
                SharedPreferences.Editor editor = mPreferences.edit();
                if (checked) {
                    editor.putBoolean("https", true);
                }
                else {
                    editor.putBoolean("https", false);
                }
                editor.apply();
            }
        });

        mBtnTestService = v.findViewById(R.id.b_connection_testService);
        mBtnTestService.setOnClickListener(this);

        // Both calls need the views found above. replaceLanguage puts stored translations on the
        // labels right away instead of waiting for the loader.
        setFields();
        replaceLanguage();

        // Each time languageL finishes it calls replaceLanguage, which runs its own query; the
        // loader's cursor itself is not read.
        getLoaderManager().restartLoader(2, null, languageL);

        return v;
    }

    /**
     * Builds an indeterminate dialog on first use and afterwards only changes its message. The
     * user cannot cancel it, so it stays until testBR hides it on "Success", "test_finish" or a
     * failure text.
     */
    private void showProgressDialog(String message) {

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(message);
            mProgressDialog.setIndeterminate(true);
        }
        else {
            mProgressDialog.setMessage(message);
        }

        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog exists yet or it is already hidden, so each result branch can
     * call it without checking.
     */
    private void hideProgressDialog() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setFields() {

        // timeout is stored in milliseconds, shown in seconds
        int timeout = mPreferences.getInt("timeout", CustomConstants.DEFAULT_TIMEOUT)/1000;

        // Each default applies only when its key is absent; HTTPS starts checked.
        mCbHTTPS.setChecked(mPreferences.getBoolean("https", true));
        mEtHost.setText(mPreferences.getString("host", "mobile.stockhost.example"));
        mEtPort.setText(mPreferences.getString("port", "55002"));
        mEtWSA.setText(mPreferences.getString("wsa", "soap"));
        mEtNamespace.setText(mPreferences.getString("namespace", "urn:ixmelia:apimobile-demo01"));
        mEtService.setText(mPreferences.getString("service", "APIMOBILE-DEMO01"));
        mEtTimeout.setText(String.valueOf(timeout));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so results broadcast while the fragment is
        // stopped are not received. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(Objects.requireNonNull(getActivity()), testBR,
                new IntentFilter("test_br"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stores whatever is in the fields, so no save button is needed.
        saveSettings();
    }

    /**
     * Always returns true. An empty or too large timeout field keeps the stored value. Otherwise
     * seconds become milliseconds, for example "45" is stored as 45000.
     */
    private boolean saveSettings() {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("host", mEtHost.getText().toString());
        editor.putString("port", mEtPort.getText().toString());
        editor.putString("wsa", mEtWSA.getText().toString());
        editor.putString("namespace", mEtNamespace.getText().toString());
        editor.putString("service", mEtService.getText().toString());
        // Text that is not a plain integer, such as "abc", also fails to parse and leaves the
        // stored timeout as it was.
        if (!TextUtils.isEmpty(mEtTimeout.getText())) {
            try {
                // multiplyExact throws instead of wrapping: "3000000" would give 3,000,000,000
                // milliseconds, above the int maximum of 2,147,483,647, so nothing is written for
                // the timeout.
                editor.putInt("timeout", Math.multiplyExact(Integer.parseInt(mEtTimeout.getText().toString()), 1000));
            } catch (NumberFormatException | ArithmeticException e) {
                // too large for milliseconds in an int: the stored value stays
            }
        }
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so code reading the same preferences right after sees the new values.
        editor.apply();

        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // would throw IllegalArgumentException.
        Objects.requireNonNull(getActivity()).unregisterReceiver(testBR);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.b_connection_testService) {

            // Saving first makes the stored settings match what is on screen when the test message
            // goes out. The result is always true, so this branch always runs.
            if (saveSettings()) {
                // When this check fails, no message is sent and only the error alert appears.
                if (Connection.checkNetwork(Objects.requireNonNull(getActivity()))) {
                    // Nothing here shows a progress or result dialog; testBR does that from the
                    // "test_result" extras it receives.
                    InternalMessenger.sendMsg(getActivity(), 10);
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The empty listener only provides the OK button; pressing it just closes the
                    // alert.
                    builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.setMessage(connectionError);
                    builder.show();
                }
            }
        }
    }

    /**
     * Maps the "test_result" extra to dialogs: "test_start" shows the progress dialog, "Success"
     * hides it and reports connectionEstablished, "test_finish" only hides it, and any other text
     * is handled as a failure.
     */
    private final BroadcastReceiver testBR = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String msg = intent.getStringExtra("test_result");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            switch (msg) {
                case "test_start":
                    showProgressDialog(loading);
                    break;
                case "Success":
                    hideProgressDialog();
                    builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.setMessage(connectionEstablished);
                    builder.show();
                    break;
                case "test_finish":
                    hideProgressDialog();
                    break;
                default:
                    // A failure text naming SSLPeerUnverifiedException is passed whole to
                    // InternalMessenger.HandleHTTPSQuestion, and the progress dialog is left
                    // showing in that case.
                    if (msg != null && msg.contains("SSLPeerUnverifiedException")) {
                        InternalMessenger.HandleHTTPSQuestion(msg, context);
                    }
                    else {
                        // Every other failure text ends the wait and shows the generic
                        // connectionError message, not the text received.
                        hideProgressDialog();
                        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.setMessage(connectionError);
                        builder.show();
                    }
            }
        }
    };

    /**
     * Loader used only as a trigger: onLoadFinished ignores its cursor and calls replaceLanguage.
     */
    LoaderManager.LoaderCallbacks<Cursor> languageL = new LoaderManager.LoaderCallbacks<Cursor>() {

        public Loader<Cursor> onCreateLoader(int loaderId, Bundle b) {

            return new CursorLoader(getActivity(),
                    CustomProvider.CONTENT_URI_LANGUAGE, null, null,
                    null, null);
        }

        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
            replaceLanguage();
        }

        // Nothing from the cursor is kept, so there is nothing to release on reset.
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    };

    /**
     * Reads every row of the language table and, for each "ref" it knows, copies "txt" into the
     * matching label, button or dialog string. Unknown refs are skipped, refs with no row keep
     * their current text, and a later row with the same ref overwrites an earlier one.
     */
    private void replaceLanguage(){

        Cursor cursor = getActivity().getContentResolver().query(CustomProvider.CONTENT_URI_LANGUAGE, null, null,
                null, null);

        // moveToFirst is false for an empty result, so an empty table leaves every text unchanged.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                switch(cursor.getString(cursor.getColumnIndex("ref"))){
                    case "Host":
                        mTvHost.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Port":
                        mTvPort.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "WSA":
                        mTvWSA.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Namespace":
                        mTvNamespace.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Service":
                        mTvService.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Timeout (sec.)":
                        mTvTimeout.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Test":
                        mBtnTestService.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Connection established":
                        connectionEstablished = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "Connection error":
                        connectionError = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "OK":
                        ok = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "Loading":
                        loading = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
