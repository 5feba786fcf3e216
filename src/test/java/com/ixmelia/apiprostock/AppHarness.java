/*
 * Base for the Robolectric tests. startServer starts StockServer on a port of its choosing, points
 * the app's login settings at it and creates InternalMessenger. loggedIn goes on to store
 * credentials and download the design, counting download_br broadcasts up to 17. The wait helpers
 * keep draining the main looper, sleeping 20 ms between tries, until a condition holds, and fail
 * after 20 seconds. After each test, the server is stopped.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.network.soap.DownloadDesign;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;
import com.ixmelia.stockserver.StockServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The app as its tests run it: the stand-in server on a free port, InternalMessenger created. */
public abstract class AppHarness {

    protected Application app = RuntimeEnvironment.getApplication();
    protected StockServer server;

    protected SharedPreferences settings() {
        return app.getSharedPreferences("login_settings", Context.MODE_PRIVATE);
    }

    /**
     * Port 0 lets the server pick a free port, which server.port() reads back after start. commit
     * writes the settings synchronously, so the app sees them on its next read.
     */
    protected void startServer() throws Exception {
        server = new StockServer(0, Paths.get("stubs/server/data"));
        server.start();
        settings().edit()
                .putString("host", "127.0.0.1").putString("port", String.valueOf(server.port()))
                .putBoolean("https", false).putString("wsa", "soap").commit();
        // Only onCreate runs for the messenger service; it is never started or bound here.
        Robolectric.buildService(InternalMessenger.class).create();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected void login(String user, String password) {
        settings().edit()
                .putString("user", user).putString("user_password", password).commit();
    }

    /** Logs anna in as the first login does: the design and its files downloaded, all 17 parts. */
    protected void loggedIn() throws Exception {
        startServer();
        login("anna", "anna123");
        // A one-element array lets the anonymous receiver raise the count, since a local int can't
        // be changed from inside it. The receiver is never unregistered.
        int[] parts = new int[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                parts[0]++;
            }
        }, new IntentFilter("download_br"));
        DownloadDesign.downloadDesign(app);
        // Waits for 17 download broadcasts, failing after 20 seconds if they don't all arrive.
        waitFor(() -> parts[0] == 17);
        settings().edit()
                .putBoolean("design_was_done", true).putBoolean("login_status", true).commit();
    }

    /** A saved transaction row, as TransactionA leaves one; returns its _id. */
    protected int insert(String kind, String spKey, String field, String quantity) {
        // Only the kind, key, one quantity field, a fixed date and lVerified "false" are set. The
        // id is parsed from the last path segment of the URI that insert returns.
        ContentValues values = new ContentValues();
        values.put("transType", kind);
        values.put("SP_key", spKey);
        values.put(field, quantity);
        values.put("Trans_date", "18/12/2026");
        values.put("lVerified", "false");
        Uri row = app.getContentResolver().insert(CustomProvider.CONTENT_URI_TRANSACTION, values);
        return Integer.parseInt(row.getLastPathSegment());
    }

    /** How many rows a table holds. */
    protected int count(Uri table) {
        Cursor rows = app.getContentResolver().query(table, null, null, null, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }

    protected void offline() {
        // With no active network, Connection.checkNetwork returns false, so the app takes its
        // offline way.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A list laid out on a tall screen, so that all its rows are bound. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        // Idling first applies any adapter updates posted to the main looper. The 4000-pixel
        // height leaves room to bind every row.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** A row of the transactions list. */
    protected static View row(StockTransactions list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_stock_transaction);
        // findViewHolderForAdapterPosition gives null for a row that isn't bound, which is why the
        // list is laid out first.
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The assertion fails only once a check has missed after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for a message dialog, and returns its message. */
    protected static String waitForDialog() throws InterruptedException {
        // ProgressDialog extends AlertDialog, so it is excluded explicitly; otherwise a loading
        // dialog would be taken for the message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** Waits for the activity to start another one, and returns the intent that did it. */
    protected static Intent waitForStarted(Activity activity, Class<?> started) throws InterruptedException {
        Intent[] found = new Intent[1];
        // Started activities of other classes are taken off the queue and dropped, so each pass
        // looks at the next one.
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(started.getName())) {
                found[0] = shadowOf(activity).getNextStartedActivity();
            } else if (next != null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return found[0] != null;
        });
        return found[0];
    }
}
