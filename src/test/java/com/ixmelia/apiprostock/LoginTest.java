/*
 * Robolectric tests of LoginA against the harness's server. They cover a first online login with
 * its design download, server-rejected passwords, an offline login with remembered credentials and
 * the save-password checkbox. They also cover the count of finished design downloads and HTTPS
 * host trust. typeAndLogin builds a fresh LoginA, fills the user and password and taps login. It
 * returns the activity so tests can inspect the activities it starts and the dialogs it raises.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixmelia.apiprostock.auth.LoginA;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.network.soap.ApiLoginReq;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    private LoginA typeAndLogin(String user, String password) {
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.b_login_login).performClick();
        return login;
    }

    @Test
    public void firstLoginDownloadsTheDesignThenOpensTransactions() throws Exception {
        startServer();
        LoginA login = typeAndLogin("anna", "anna123");

        waitForStarted(login, StockTransactions.class);
        assertTrue(settings().getBoolean("design_was_done", false));
        assertTrue(settings().getBoolean("login_status", false));
        assertEquals("anna", settings().getString("success_user", ""));
        // the password was not to be saved
        assertNull(settings().getString("user_password", null));
        // The stored password of the last successful user is not kept as the typed text.
        assertNotEquals("anna123", settings().getString("success_user_password", ""));
        // The first login downloads the design tables; the server is expected to yield 7 removal
        // design rows.
        assertEquals(7, count(CustomProvider.CONTENT_URI_REMOVAL_DESIGN));
    }

    @Test
    public void wrongOrEmptyPasswordShowsTheServersMessage() throws Exception {
        startServer();
        LoginA login = typeAndLogin("anna", "nope");
        assertEquals("Wrong password", waitForDialog());
        // Clears recorded dialogs so the next waitForDialog sees only the new one.
        ShadowDialog.reset();

        ((EditText) login.findViewById(R.id.et_login_password)).setText("");
        login.findViewById(R.id.b_login_login).performClick();
        // An empty password gets the same server message and leaves login_status false.
        assertEquals("Wrong password", waitForDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(settings().getBoolean("login_status", false));

        ShadowDialog.reset();
        // A truncated SOAP envelope makes parsing fail, and the parser's exception text is
        // expected in the dialog.
        new ApiLoginReq(app).parseLoginResponse(new ByteArrayInputStream("<soap:Envelope>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(waitForDialog().contains("SAXParseException"));
    }

    @Test
    public void offlineOnlyTheLastSuccessfulUserGetsIn() throws Exception {
        startServer();
        // With design_was_done already set, login skips the design download and goes straight to
        // the transactions list.
        settings().edit().putBoolean("design_was_done", true).commit();
        waitForStarted(typeAndLogin("anna", "anna123"), StockTransactions.class);
        offline();

        // Offline, the last successful user with a wrong password is refused with the no-internet
        // message, while the right password is accepted.
        LoginA stranger = typeAndLogin("anna", "guess");
        assertEquals("No Internet Access!", waitForDialog());
        assertNull(shadowOf(stranger).getNextStartedActivity());
        assertEquals(StockTransactions.class.getName(),
                shadowOf(typeAndLogin("anna", "anna123")).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void negativeExpirationOffersToSaveThePassword() throws Exception {
        loggedIn();
        // Starting from the loggedIn state, the save-password checkbox is expected to be offered.
        assertTrue(settings().getBoolean("save_user_password_visible", false));
        ActivityController<LoginA> first = Robolectric.buildActivity(LoginA.class).setup();
        CheckBox save = first.get().findViewById(R.id.cb_login_save_password);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals("Save password", save.getText().toString());
        save.setChecked(true);
        ((EditText) first.get().findViewById(R.id.et_login_password)).setText("anna123");
        // Pausing and stopping the first screen is expected to persist the checked password, which
        // a new LoginA fills back in.
        first.pause().stop();

        LoginA again = Robolectric.buildActivity(LoginA.class).setup().get();
        assertEquals("anna123", ((EditText) again.findViewById(R.id.et_login_password)).getText().toString());

        // After another user logs in and InternalMessenger gets message 4, the flag is expected to
        // turn off. The default of true in the poll means the wait ends only once the key exists
        // and is false.
        login("boris", "boris123");
        InternalMessenger.sendMsg(app, 4);
        waitFor(() -> !settings().getBoolean("save_user_password_visible", true));
        CheckBox hidden = Robolectric.buildActivity(LoginA.class).setup().get().findViewById(R.id.cb_login_save_password);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
    }

    @Test
    public void loginMovesOnAfterExactlySeventeenDownloads() {
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        Intent part = new Intent("download_br").putExtra("download_result", "download_finish_success");
        // Sixteen finished downloads leave the login screen in place; the seventeenth starts the
        // transactions list and sets design_was_done.
        for (int i = 0; i < 16; i++) {
            app.sendBroadcast(part);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(settings().getBoolean("design_was_done", false));

        app.sendBroadcast(part);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StockTransactions.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings().getBoolean("design_was_done", false));
    }

    @Test
    public void trustedHostIsAddedAndHonoured() throws Exception {
        settings().edit().putString("host", "stock.example").commit();
        Robolectric.buildService(InternalMessenger.class).create();
        Robolectric.buildActivity(LoginA.class).setup();
        // A login failure naming SSLPeerUnverifiedException for the configured host is expected to
        // raise a trust dialog titled with that host.
        app.sendBroadcast(new Intent("login_br").putExtra("login_result",
                "javax.net.ssl.SSLPeerUnverifiedException: Hostname stock.example not verified"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog trust = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("HTTPS certificate stock.example is not trusted", shadowOf(trust).getTitle().toString());
        // Accepting the dialog is expected to add the host to trusted_https_list.
        trust.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stock.example", settings().getString("trusted_https_list", ""));

        // Every method of this session throws SSLPeerUnverifiedException, so it offers no peer
        // certificate to check.
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("no certificate");
                });
        // The default hostname verifier is expected to pass the trusted host despite that session
        // and to reject any other host.
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        assertTrue(verifier.verify("stock.example", unverified));
        assertFalse(verifier.verify("other.example", unverified));
    }

    @Test
    public void aTrustedHostStillNeedsATrustedCertificate() throws Exception {
        // keytool creates a self-signed RSA key for CN=stock.example in a PKCS12 store valid for 2
        // days; exit code 0 means it succeeded.
        File store = new File(Files.createTempDirectory("tls").toFile(), "self-made.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=stock.example", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, so the server presents the self-made certificate.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 picks a free loopback port; each request gets a 200 with no body (-1).
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        https.start();
        try {
            // The host is listed as trusted, yet login is expected to fail the TLS handshake: host
            // trust does not cover a certificate no trust store accepts.
            settings().edit().putString("host", "127.0.0.1").putString("port", String.valueOf(https.getAddress().getPort()))
                    .putBoolean("https", true).putString("trusted_https_list", "127.0.0.1").commit();
            Robolectric.buildService(InternalMessenger.class).create();
            typeAndLogin("anna", "anna123");
            assertTrue(waitForDialog().contains("SSLHandshakeException"));
        } finally {
            // Stopping in finally releases the server even when the assertion fails.
            https.stop(0);
        }
    }
}
