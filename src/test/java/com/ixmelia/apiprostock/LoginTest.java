package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;

import com.ixmelia.apiprostock.auth.LoginA;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.provider.CustomProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    @Test
    public void firstLoginDownloadsTheDesignThenOpensTransactions() throws Exception {
        startServer();
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user)).setText("anna");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("anna123");
        login.findViewById(R.id.b_login_login).performClick();

        waitForStarted(login, StockTransactions.class);
        assertTrue(app.getSharedPreferences("login_settings", Context.MODE_PRIVATE).getBoolean("design_was_done", false));
        Cursor design = app.getContentResolver().query(CustomProvider.CONTENT_URI_REMOVAL_DESIGN, null, null, null, null);
        assertEquals(7, design.getCount());
        design.close();
    }
}
