package com.ixmelia.apiprostock.main;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that wait on the server: one reused progress dialog that only a result
 * closes.
 */
public class ProgressLoading extends AppCompatActivity {

    public ProgressDialog mProgressDialog;

    public void showProgressDialog(String message) {

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(message);
            mProgressDialog.setIndeterminate(true);
        }
        else {
            mProgressDialog.setMessage(message);
        }

        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
