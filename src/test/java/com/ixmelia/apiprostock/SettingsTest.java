/*
 * Tests of SettingsA: fetching user settings in another language, the LanguageChoice dialog, and
 * fetch navigation by login state. They also cover persisting the connection fields, the
 * connection test button and the up and logoff menu actions. open() builds the activity and idles
 * the main looper so work posted during setup has run before the test reads views.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmelia.apiprostock.auth.LoginA;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.settings.LanguageChoice;
import com.ixmelia.apiprostock.settings.LanguageHost;
import com.ixmelia.apiprostock.settings.SettingsA;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppHarness {

    private static ActivityController<SettingsA> open() {
        ActivityController<SettingsA> controller = Robolectric.buildActivity(SettingsA.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(SettingsA settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void fetchInAnotherLanguageTranslatesTheScreens() throws Exception {
        loggedIn();
        // login_status is turned off so the fetch is expected to return to LoginA rather than the
        // list.
        settings().edit().putBoolean("login_status", false).commit();
        SettingsA settings = open().get();
        ((Spinner) settings.findViewById(R.id.sp_preferences_language)).setSelection(4);
        settings.findViewById(R.id.b_preferences_fetch).performClick();

        waitForStarted(settings, LoginA.class);
        assertEquals("DEM", settings().getString("language", ""));
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        assertEquals("Benutzername", ((TextView) login.findViewById(R.id.tv_login_userName)).getText().toString());
        assertEquals("Anmelden", ((TextView) login.findViewById(R.id.b_login_login)).getText().toString());
        SettingsA translated = open().get();
        assertEquals("Zeitlimit (Sek.)", text(translated, R.id.tv_connection_timeout));
        assertEquals("Benutzereinstellungen laden", text(translated, R.id.b_preferences_fetch));
    }

    @Test
    public void languageDialogReportsThePreselectedCodeOnOk() {
        LanguageHost host = Robolectric.buildActivity(LanguageHost.class).setup().get();
        LanguageChoice choice = new LanguageChoice();
        Bundle previous = new Bundle();
        // prevChoice preselects the code, so pressing OK without touching the list reports "DEM"
        // to the host.
        previous.putString("prevChoice", "DEM");
        choice.setArguments(previous);
        choice.show(host.getSupportFragmentManager(), "language");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DEM", host.choice);
    }

    @Test
    public void fetchWhileLoggedInReturnsToTransactionsAndWithoutUserGoesBack() throws Exception {
        loggedIn();
        SettingsA settings = open().get();
        // Fetching while logged in returns to StockTransactions, and does so again on a second
        // tap.
        settings.findViewById(R.id.b_preferences_fetch).performClick();
        waitForStarted(settings, StockTransactions.class);
        settings.findViewById(R.id.b_preferences_fetch).performClick();
        waitForStarted(settings, StockTransactions.class);

        // With an empty user, fetch just finishes the settings screen.
        settings().edit().putString("user", "").commit();
        SettingsA nobody = open().get();
        nobody.findViewById(R.id.b_preferences_fetch).performClick();
        assertTrue(nobody.isFinishing());
    }

    @Test
    public void connectionFieldsSaveOnPauseAndTestReportsTheServer() throws Exception {
        startServer();
        ActivityController<SettingsA> controller = open();
        SettingsA settings = controller.get();
        // The port field shows the port stored for the harness's server.
        assertEquals(String.valueOf(server.port()), text(settings, R.id.et_connection_port));
        ((EditText) settings.findViewById(R.id.et_connection_timeout)).setText("5");
        settings.findViewById(R.id.b_connection_testService).performClick();
        assertEquals("Connection established", waitForDialog());
        // The timeout is typed in seconds and stored in milliseconds: 5 becomes 5000.
        assertEquals(5000, settings().getInt("timeout", 0));

        ShadowDialog.reset();
        // Opening and closing a socket yields a port with nothing listening, so the test reports a
        // connection error.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ((EditText) settings.findViewById(R.id.et_connection_port)).setText(String.valueOf(closed.getLocalPort()));
        settings.findViewById(R.id.b_connection_testService).performClick();
        assertEquals("Connection error", waitForDialog());

        ((EditText) settings.findViewById(R.id.et_connection_host)).setText("stock.example");
        // The host field is saved when the activity pauses.
        controller.pause();
        assertEquals("stock.example", settings().getString("host", ""));
    }

    @Test
    public void logoffReturnsToLoginAndUpFollowsTheLoginStatus() {
        settings().edit().putBoolean("login_status", true).commit();
        SettingsA settings = open().get();
        // Up goes to StockTransactions while login_status is true.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(StockTransactions.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        RoboMenu menu = new RoboMenu(settings);
        settings.onCreateOptionsMenu(menu);
        assertEquals("Logoff", menu.findItem(R.id.action_logoff).getTitle().toString());
        // Logoff clears login_status and opens LoginA with FLAG_ACTIVITY_CLEAR_TASK.
        settings.onOptionsItemSelected(menu.findItem(R.id.action_logoff));
        Intent logoff = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginA.class.getName(), logoff.getComponent().getClassName());
        assertTrue((logoff.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(settings().getBoolean("login_status", true));

        // After logoff, up leads to LoginA.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(LoginA.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
