/*
 * Runs the login screen. It restores the saved user name and, when allowed, the password from the
 * private login_settings preferences, and shows labels read from the CustomProvider language
 * table. A tap on the login button either asks InternalMessenger to log in online or checks the
 * entered credentials against a digest kept from the last successful online login. Login and
 * download reports arrive as login_br and download_br broadcasts to syncBR, which routes them to
 * loginListener and downloadListener. After a first successful online login the design is
 * downloaded; each path that opens StockTransactions first sets login_status to true.
 */
package com.ixmelia.apiprostock.auth;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.main.ProgressLoading;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.network.Connection;
import com.ixmelia.apiprostock.network.soap.BaseReq;
import com.ixmelia.apiprostock.network.soap.DownloadDesign;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.settings.SettingsA;
import com.ixmelia.apiprostock.sync.InternalMessenger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Extends ProgressLoading for showProgressDialog and hideProgressDialog, and handles its own
 * button clicks through onClick.
 */
public class LoginA extends ProgressLoading implements View.OnClickListener {
    private Button mBtnLogin;
    private CheckBox mCbSavePassword;
    private EditText mEtUser;
    private EditText mEtPassword;
    private Intent mInternalMessenger;
    /**
     * Holds the keys user, user_password, save_user_password, save_user_password_visible,
     * success_user, success_user_password, design_was_done and login_status.
     */
    private SharedPreferences mPreferences;
    /**
     * Counts successful download_br reports since the last downloadDesign call.
     */
    private int syncReq = 0;
    /**
     * Default English texts that replaceLanguage may overwrite; they are read later for the
     * progress dialog, the alert button and the check box label.
     */
    private String loading = "Loading";
    private String ok = "OK";
    private String savePassword = "Save password";
    private TextView mTvUserName;
    private TextView mTvPassword;
    private TextView mTvDeviceIDTitle;
    private TextView mTvDeviceID;
    private TextView mTvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // InternalMessenger is started as a service when the screen is created, before any login
        // request is sent through it.
        mInternalMessenger = new Intent(getApplicationContext(), InternalMessenger.class);
        startService(mInternalMessenger);

        mPreferences = getSharedPreferences("login_settings", Context.MODE_PRIVATE);

        mTvUserName = findViewById(R.id.tv_login_userName);
        mEtUser = findViewById(R.id.et_login_user);
        mTvPassword = findViewById(R.id.tv_login_userPassword);
        mEtPassword = findViewById(R.id.et_login_password);
        mCbSavePassword = findViewById(R.id.cb_login_save_password);
        mTvDeviceIDTitle = findViewById(R.id.tv_login_deviceIDTitle);
        mTvDeviceID = findViewById(R.id.tv_login_deviceID);
        mTvVersionName = findViewById(R.id.tv_login_appVersion);
        mBtnLogin = findViewById(R.id.b_login_login);
        mBtnLogin.setOnClickListener(this);

        // The ANDROID_ID value is only displayed here.
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        mTvDeviceID.setText(deviceID);
        mTvVersionName.setText("Version: 2.008(43)");

        // Unchecking removes the stored password at once, so setEtUserPassword has nothing to
        // restore on the next onStart.
        mCbSavePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = mPreferences.edit();
                if (isChecked) {
                    editor.putBoolean("save_user_password", true);
                } else {
                    editor.putBoolean("save_user_password", false);
                    editor.putString("user_password", null);
                }
                editor.apply();
            }
        });

        // replaceLanguage must run before checkSavePasswordField, because the latter labels the
        // check box with the savePassword text that replaceLanguage may have just replaced.
        replaceLanguage();
        checkSavePasswordField();

        // Loader id 1 loads the language table, and its onLoadFinished reruns replaceLanguage.
        getLoaderManager().initLoader(1, null, languageL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fields are refilled here and saved again in onPause, so edits survive leaving and
        // returning to the screen.
        setEtUser();
        setEtUserPassword();

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("login_br");
        mIntentFilter.addAction("download_br");
        // Registered here and unregistered in onStop, so broadcasts are handled only while the
        // screen is started; RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        ContextCompat.registerReceiver(this, syncBR, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onPause() {
        super.onPause();
        saveUser();
        saveUserPassword();
    }

    private void checkSavePasswordField() {
        // The check box is hidden unless save_user_password_visible is true; INVISIBLE keeps its
        // space in the layout.
        boolean btnVisibility = mPreferences.getBoolean("save_user_password_visible", false);
        if (btnVisibility) {
            mCbSavePassword.setVisibility(View.VISIBLE);
            mCbSavePassword.setText(savePassword);
        } else {
            mCbSavePassword.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, and closes the progress dialog so it does not
        // stay up after the screen stops.
        unregisterReceiver(syncBR);
        hideProgressDialog();
    }

    private void setEtUser() {
        String user = mPreferences.getString("user", "");
        mEtUser.setText(user);
    }

    private void saveUser() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("user", mEtUser.getText().toString());
        editor.apply();
    }

    private void setEtUserPassword() {
        // The stored password, possibly null, is put in the field and the box checked only when
        // saving is enabled; otherwise the field keeps its current text.
        if (mPreferences.getBoolean("save_user_password", false)) {
            String userPassword = mPreferences.getString("user_password", null);
            mEtPassword.setText(userPassword);
            mCbSavePassword.setChecked(true);
        }
    }

    private void saveUserPassword() {
        // Without the save flag nothing is written, so onPause does not store a password the user
        // did not choose to keep.
        if (mPreferences.getBoolean("save_user_password", false)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("user_password", mEtPassword.getText().toString());
            editor.apply();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(getApplicationContext(), SettingsA.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    private void replaceLanguage() {
        // Each row pairs a ref key with its txt. Refs not listed below are ignored, and with no
        // cursor or no rows the default texts stay.
        Cursor cursor = getContentResolver().query(CustomProvider.CONTENT_URI_LANGUAGE, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                switch (cursor.getString(cursor.getColumnIndex("ref"))) {
                    case "User name":
                        mTvUserName.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Password":
                        mTvPassword.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Device ID":
                        mTvDeviceIDTitle.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Login":
                        mBtnLogin.setText(cursor.getString(cursor.getColumnIndex("txt")));
                        break;
                    case "Loading":
                        loading = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "OK":
                        ok = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "Save password":
                        savePassword = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                }
            }
            while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_login_login:
                // The user name is saved before the request so that loginListener can later copy
                // it from preferences into success_user.
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString("user", mEtUser.getText().toString());
                // The password stays on the device only when the user chose to save it
                BaseReq.setSessionPassword(mEtPassword.getText().toString());
                // An empty password field clears any stored password, even when saving is on.
                if (!TextUtils.isEmpty(mEtPassword.getText()) && mPreferences.getBoolean("save_user_password", false)) {
                    editor.putString("user_password", mEtPassword.getText().toString());
                } else {
                    editor.putString("user_password", null);
                }
                editor.apply();

                // With network, login is handed to InternalMessenger with code 1, and replies are
                // handled when login_br broadcasts arrive. Without network, the offline check
                // decides.
                if (Connection.checkNetwork(getApplicationContext())) {
                    InternalMessenger.sendMsg(this, 1);
                } else if (checkOfflineLogIn()) {
                    // An offline success skips the design download and opens StockTransactions
                    // directly.
                    SharedPreferences.Editor editor1 = mPreferences.edit();
                    editor1.putBoolean("login_status", true);
                    editor1.apply();
                    Intent intent = new Intent(getApplicationContext(), StockTransactions.class);
                    startActivity(intent);
                } else {
                    // The alert only offers the OK button in the current language text, which just
                    // closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("No Internet Access!");
                    builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }

                break;
        }
    }

    private BroadcastReceiver syncBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strResult = intent.getStringExtra("login_result");
            // A failed SSL peer check is tested before the action, so it is handled the same way
            // whether it came as login_br or download_br.
            if (null!=strResult && strResult.contains("SSLPeerUnverifiedException")) {
                InternalMessenger.HandleHTTPSQuestion(strResult, context);
                hideProgressDialog();
            } else {
                String action = intent.getAction();
                Log.d("mLog", "action = " + action);
                if (null!=action) {
                    switch (action) {
                        case "login_br":
                            loginListener(intent);
                            break;
                        case "download_br":
                            downloadListener(intent);
                            break;
                        default:
                            hideProgressDialog();
                            break;
                    }
                }
            }
        }
    };

    LoaderManager.LoaderCallbacks<Cursor> languageL = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new CursorLoader(getApplicationContext(), CustomProvider.CONTENT_URI_LANGUAGE, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Labels are refreshed through replaceLanguage's own query each time this load
            // finishes.
            replaceLanguage();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    private void loginListener(Intent intent) {
        String strResult = intent.getStringExtra("login_result");
        // login_start opens the progress dialog with the loading text, login_finish changes
        // nothing, and any text other than these and Success is shown as it is in an alert.
        switch (strResult) {
            case "login_start":
                showProgressDialog(loading);
                break;
            case "login_finish":
                break;
            case "Success":
                hideProgressDialog();

                SharedPreferences.Editor editor1 = mPreferences.edit();
                // success_user is taken from the user saved in onClick. The password is kept only
                // as offlineDigest of that user and the field, which checkOfflineLogIn later
                // recomputes and compares.
                editor1.putString("success_user", mPreferences.getString("user", ""));
                editor1.putString("success_user_password", offlineDigest(mPreferences.getString("user", ""),
                        mEtPassword.getText().toString()));
                editor1.apply();

                // The design is downloaded only until downloadListener sets design_was_done; after
                // that, later successes open StockTransactions straight away.
                if (mPreferences.getBoolean("design_was_done", false)) {
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putBoolean("login_status", true);
                    editor.apply();
                    Intent intent1 = new Intent(getApplicationContext(), StockTransactions.class);
                    startActivity(intent1);
                } else {
                    downloadDesign();
                }
                break;
            default:
                hideProgressDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(strResult);
                builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
        }
    }

    private boolean checkOfflineLogIn() {
        String currentUserName = mEtUser.getText().toString();
        String successUserName = mPreferences.getString("success_user", "");
        String currentUserPassword = offlineDigest(currentUserName, mEtPassword.getText().toString());
        String successUserPassword = mPreferences.getString("success_user_password", "");
        // An empty success_user means no online login has succeeded yet, so offline login is
        // refused. Because the user name is part of the digest input, the same password under
        // another name gives a different digest and fails, for example a:b versus c:b.
        return !successUserName.equals("") && currentUserName.equals(successUserName) && currentUserPassword.equals(successUserPassword);
    }

    /**
     * What the offline login keeps of the last successful password: a digest, never the password
     */
    private String offlineDigest(String user, String password) {
        try {
            // Hashes the user, a colon and the password as UTF-8 bytes with SHA-256, and returns
            // the 32-byte result as a 44-character Base64 string without line breaks.
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on the platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    private void downloadDesign() {
        // The counter restarts at zero before the downloads begin, so reports from an earlier
        // attempt do not carry over.
        syncReq = 0;
        showProgressDialog(loading);
        DownloadDesign.downloadDesign(getApplicationContext());
    }

    private void downloadListener(Intent intent) {
        String downloadResult = intent.getStringExtra("download_result");
        switch (downloadResult) {
            case "download_finish_success":
                // The first sixteen successes only raise the counter; the seventeenth closes the
                // dialog, marks the design done and opens StockTransactions.
                syncReq++;

                // the design is complete once all 17 downloads have succeeded
                if (syncReq == 17) {
                    hideProgressDialog();
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putBoolean("design_was_done", true);
                    editor.putBoolean("login_status", true);
                    editor.apply();
                    Intent intent2 = new Intent(getApplicationContext(), StockTransactions.class);
                    startActivity(intent2);
                }
                break;
            // Other download results leave the counter and the progress dialog as they are.
            default:
                break;
        }
    }
}
