/*
 * Edits the user name and language stored in the "login_settings" preferences file and starts the
 * download of the design data. The spinner writes the language as soon as it changes; both fields
 * are saved on pause and reloaded on start. The fetch button starts DownloadDesign when a user
 * name is stored. fetchBR, registered from onStart to onStop, counts "download_finish_success"
 * broadcasts and after 17 marks the design as done and opens StockTransactions or LoginA depending
 * on "login_status"; any other result text is shown in an alert. Labels come from the language
 * table, read at creation and whenever languageL delivers.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.auth.LoginA;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.network.soap.DownloadDesign;
import com.ixmelia.apiprostock.provider.CustomProvider;

import java.util.Objects;

public class PreferencesSettingsF extends Fragment implements View.OnClickListener {

    /**
     * Created by the first showProgressDialog call and reused; hidden in onStop, after the
     * seventeenth success, and on any other result.
     */
    public ProgressDialog mProgressDialog;

    private EditText        mEtUser;

    private Spinner         mSpLanguage;

    private TextView        mTvUser;
    private TextView        mTvLanguage;

    private Button          mBtnFetch;

    /**
     * Kept as a field so setFields can turn a stored code back into a spinner position.
     */
    private ArrayAdapter<String> langAdapter;

    private SharedPreferences mPreferences;

    /**
     * Number of "download_finish_success" broadcasts seen since the last downloadDesign call.
     * Receivers registered without a handler run on the main thread, so the count is not updated
     * concurrently.
     */
    private int syncReq = 0;

    /**
     * English fallbacks that replaceLanguage overwrites from the language table.
     */
    private String loading = "Loading";
    private String ok = "OK";

    public PreferencesSettingsF() { }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same file ConnectionSettingsF uses, so both screens read and write one shared set of
        // keys.
        mPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("login_settings",
                Context.MODE_PRIVATE);

        View v = inflater.inflate(R.layout.fragment_preferences_setiings, container, false);

        mTvUser = v.findViewById(R.id.tv_preferences_userName);
        mEtUser = v.findViewById(R.id.et_preferences_user);

        mTvLanguage = v.findViewById(R.id.tv_preferences_language);
        mSpLanguage = v.findViewById(R.id.sp_preferences_language);

        mBtnFetch = v.findViewById(R.id.b_preferences_fetch);

        // The same 25 codes in the same order as LanguageChoice.arr; the stored "language" value
        // must be one of them for getPosition to find it.
        String[] languages = new String[] { "BGN", "BRL", "CSK", "CNY", "DEM", "DKK", "ESP", "FIM", "FRF", "GBP", "HUF",
                "ISK", "ITL", "JPY", "LSP", "LTL", "NLG", "NOK", "PLZ", "RON", "RUB", "SEK", "SKK", "TRY", "CST" };

        langAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, languages);
        mSpLanguage.setAdapter(langAdapter);
        // getPosition turns the stored code into an index; the default "GBP" gives 9.
        mSpLanguage.setSelection(langAdapter.getPosition(mPreferences.getString("language", "GBP")));
        // Writes the selected code at once, without waiting for saveFields in onPause.
        mSpLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString("language", mSpLanguage.getSelectedItem().toString());
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        mBtnFetch.setOnClickListener(this);

        // Applies stored translations at once; the loader below repeats this when it delivers.
        replaceLanguage();

        getLoaderManager().restartLoader(3, null, languageL);

        return v;
    }

    /**
     * Indeterminate and not cancellable: it stays until fetchBR gets the seventeenth success or
     * any other result, or until onStop.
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

    private void hideProgressDialog() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not only at creation, so values stored while the fragment was
        // stopped are shown when it returns.
        setFields();

        // Registered here and removed in onStop; broadcasts sent while the fragment is stopped are
        // not received and so are not counted.
        ContextCompat.registerReceiver(Objects.requireNonNull(getActivity()), fetchBR,
                new IntentFilter("download_br"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveFields();
    }

    @Override
    public void onStop() {
        super.onStop();
        Objects.requireNonNull(getActivity()).unregisterReceiver(fetchBR);
        // No result can arrive after unregistering, so the progress dialog is hidden here rather
        // than left on screen.
        hideProgressDialog();
    }

    /**
     * Called from onPause; it also stores the spinner value, which the spinner listener may
     * already have written.
     */
    private void saveFields() {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("user", mEtUser.getText().toString());
        editor.putString("language", mSpLanguage.getSelectedItem().toString());
        editor.apply();
    }

    private void setFields() {

        // With the empty default, an unset user reads as "", which onClick treats as no user.
        String user_name = mPreferences.getString("user", "");

        mEtUser.setText(user_name);
        mSpLanguage.setSelection(langAdapter.getPosition(mPreferences.getString("language", "GBP")));
    }

    private final BroadcastReceiver fetchBR = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String msg = intent.getStringExtra("download_result");
            //noinspection SwitchStatementWithTooFewBranches
            switch (msg) {
                case "download_finish_success":
                    // every design part reports success; all 17 are needed before moving on
                    syncReq += 1;
                    // Only the exact count of 17 moves on; each downloadDesign() counts from 0.
                    if (syncReq == 17) {
                        hideProgressDialog();
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putBoolean("design_was_done", true);
                        editor.apply();
                        // The false default sends the user to LoginA when the status was never
                        // stored.
                        if (mPreferences.getBoolean("login_status", false)) {
                            startActivity(new Intent(getActivity(), StockTransactions.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginA.class));
                        }
                    }
                    break;
                // Any other result, including error texts, ends the wait and shows the received
                // text itself as the message. The counter keeps its value until the next
                // downloadDesign resets it.
                default:
                    hideProgressDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(msg);
                    builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
            }
        }
    };

    @Override
    public void onClick(View v) {

       // The check uses the stored "user" value, written by saveFields in onPause, not the text
       // currently in mEtUser.
       if (v.getId() == R.id.b_preferences_fetch) {

           String mUser = mPreferences.getString("user", "");
           if (!Objects.equals(mUser, "")) {
               downloadDesign();
           }
           else {
               // With no stored user nothing is downloaded; the progress dialog is hidden if
               // shown, and the activity handles a back press.
               hideProgressDialog();
               Objects.requireNonNull(getActivity()).onBackPressed();
           }
       }
    }

    private void downloadDesign() {
        syncReq = 0;
        showProgressDialog(loading);
        // In this fragment only fetchBR reacts to the outcome, through "download_br" broadcasts.
        DownloadDesign.downloadDesign(Objects.requireNonNull(getActivity()));
    }

    /**
     * Used only as a trigger: onLoadFinished ignores its cursor and re-queries through
     * replaceLanguage.
     */
    LoaderManager.LoaderCallbacks<Cursor> languageL = new LoaderManager.LoaderCallbacks<Cursor>() {

        public Loader<Cursor> onCreateLoader(int loaderId, Bundle b) {

            return new CursorLoader(Objects.requireNonNull(getActivity()),
                    CustomProvider.CONTENT_URI_LANGUAGE, null, null,
                    null, null);
        }

        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
            replaceLanguage();
        }

        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    };

    /**
     * Copies "txt" into the label, button or string whose key matches the row's "ref". Refs for
     * the connection screen are skipped here, and keys without a row keep their current text.
     */
    private void replaceLanguage(){

        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver()
                .query(CustomProvider.CONTENT_URI_LANGUAGE, null, null,
                        null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                switch (cursor.getString(cursor.getColumnIndex("ref"))) {
                    case "User name":
                        mTvUser.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Language":
                        mTvLanguage.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Fetch user pref.":
                        mBtnFetch.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Loading":
                        loading = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "OK":
                        ok = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not any row was read; an empty table leaves all texts unchanged.
        if (cursor != null) {
            cursor.close();
        }
    }
}
