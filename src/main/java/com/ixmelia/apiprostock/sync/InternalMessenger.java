/*
 * Runs a background service that turns in-app broadcasts into SOAP-over-HTTP requests, and
 * installs process-wide HTTPS rules for those requests. Callers post work through one of the
 * static sendMsg overloads, which pack an integer way code and its arguments into an
 * internal_messenger broadcast. The receiver that onCreate registers handles each broadcast on a
 * private handler thread. It builds the endpoint from the login_settings preferences, posts the
 * XML produced by a request object, and hands the response stream back to that object to parse.
 * Certificates are checked against the system store, and host name mismatches are let through only
 * for hosts in a stored trusted list. A refusal raises a static flag, which failsDueToHttps reads
 * once so the UI can call HandleHTTPSQuestion and add the host to that list.
 */
package com.ixmelia.apiprostock.sync;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixmelia.apiprostock.constants.CustomConstants;
import com.ixmelia.apiprostock.network.soap.AddDataSingleReq;
import com.ixmelia.apiprostock.network.soap.ApiLoginReq;
import com.ixmelia.apiprostock.network.soap.BrowseDataReq;
import com.ixmelia.apiprostock.network.soap.BrowseDesignReq;
import com.ixmelia.apiprostock.network.soap.DesignListReq;
import com.ixmelia.apiprostock.network.soap.DesignStyleReq;
import com.ixmelia.apiprostock.network.soap.FileListReq;
import com.ixmelia.apiprostock.network.soap.FileReq;
import com.ixmelia.apiprostock.network.soap.GetDataReq;
import com.ixmelia.apiprostock.network.soap.TestServiceReq;
import com.ixmelia.apiprostock.network.soap.TranslationReq;
import com.ixmelia.apiprostock.network.soap.UserSettingsReq;
import com.ixmelia.apiprostock.provider.CustomProvider;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class InternalMessenger extends Service {

    /**
     * Raised by the trust manager or the host name verifier when a connection is refused and the
     * host is not in the trusted list. It is cleared by a list match in the verifier or by
     * failsDueToHttps. Being static, it is shared by every instance and is written from the
     * handler thread that runs the requests.
     */
    private static boolean needToShowHTTPSMessage = false;
    /**
     * Holds the platform's default host name verifier, saved in onCreate before the default is
     * replaced, so the custom verifier can delegate to it.
     */
    private static HostnameVerifier hv;
    private static String trustedHttpsList;

    /**
     * The login_settings preferences. They are assigned in onCreate only after the TLS objects are
     * built, so they stay null if that setup throws; isConfiguredHostInTrustedList checks for
     * this.
     */
    private SharedPreferences mPreferences;
    /**
     * Looper thread that runs every onReceive call. It is started in onCreate and quit in
     * onDestroy.
     */
    private HandlerThread thread;

    /**
     * Reads and clears the HTTPS flag in one call. The first call after a refusal returns true,
     * and later calls return false until another refusal raises the flag again. For example, one
     * refusal followed by two calls yields true, then false.
     */
    public boolean failsDueToHttps(){
        if (needToShowHTTPSMessage){
            needToShowHTTPSMessage = false;
            return true;
        }else{
            return needToShowHTTPSMessage;
        }
    }

    /**
     * Shows a Trust/Cancel dialog naming the configured host; Trust appends that host to
     * trusted_https_list, which the host name verifier reads on later connections. The context
     * must be able to show a dialog, such as an Activity, and the call belongs on the main thread.
     */
    public static void HandleHTTPSQuestion(String result, Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        SharedPreferences mPreferences = context.getSharedPreferences("login_settings",
                MODE_PRIVATE);
        // The title uses the host read here, while the Trust handler reads the preference again
        // when clicked, so the value stored is the one current at click time.
        String host = mPreferences.getString("host", "mobile.ixmelia.apteancloud.com");
        builder.setTitle("HTTPS certificate " + host + " is not trusted")
                .setPositiveButton("Trust", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        SharedPreferences.Editor ed;
                        String host = mPreferences.getString("host","mobile.ixmelia.apteancloud.com");
                        String currentTrusted = mPreferences.getString("trusted_https_list", "");
                        // Spaces are stripped so the stored entry matches the space-stripped host
                        // compared in isConfiguredHostInTrustedList; " host.example " is stored as
                        // "host.example".
                        host = host.replaceAll(" ","");
                        // Entries are joined with "|", the separator both readers split on: an
                        // existing "a.example" plus "b.example" becomes "a.example|b.example". No
                        // duplicate check is made, so trusting the same host twice stores it
                        // twice, which does not change any match.
                        if (!currentTrusted.equalsIgnoreCase("")){
                            host = currentTrusted + "|" + host;
                        }
                        ed = mPreferences.edit();
                        ed.putString("trusted_https_list", host);
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so the verifier already sees the new entry on the next
                        // connection.
                        ed.apply();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // Cancel only dismisses the dialog, leaving the trusted list and the flag as they were.
        Dialog aboutDialog = builder.create();
        aboutDialog.show();
    }

    /**
     * Returning null means the service can be started but not bound; all work reaches it through
     * broadcasts.
     */
    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust store, and
     * the first X509TrustManager the factory offers is returned.
     */
    private static X509TrustManager getDefaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Thrown only when the factory offers no X509 manager; onCreate catches it, so no custom
        // HTTPS defaults are installed in that case.
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Tells whether the configured host, with spaces removed, equals any non-empty entry of the
     * pipe-separated trusted list, ignoring case. It returns false while mPreferences is still
     * null. Example: host "Srv.example" with list "a.example|srv.example" gives true; a stored
     * list with no entries yields only empty strings, which are skipped.
     */
    private boolean isConfiguredHostInTrustedList() {
        if (mPreferences == null) {
            return false;
        }
        String host = mPreferences.getString("host", "mobile.ixmelia.apteancloud.com").replaceAll(" ", "");
        String[] trustedList = mPreferences.getString("trusted_https_list", "").split("\\|");
        for (String trusted : trustedList) {
            if (!trusted.isEmpty() && host.equalsIgnoreCase(trusted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Installs the process-wide HTTPS defaults first, then starts the handler thread and registers
     * the receiver; broadcasts sent before registration are not received.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Server certificates are always checked against the system trust store; the trusted list
            // only relaxes the host name check below
            final X509TrustManager defaultTrustManager = getDefaultTrustManager();
            // Trust manager that delegates every check to the system one. For server chains it
            // adds argument checks and records whether a refusal should prompt the user.
            TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
                // Client checks go straight to the system manager, with no extra handling.
                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(certs, authType);
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // A null chain, an empty chain or a null auth type is rejected with
                    // IllegalArgumentException before the system manager is consulted.
                    if (null == chain){
                        throw new IllegalArgumentException("checkServerTrusted:x509Certificate array is null");
                    }
                    if (!(chain.length > 0)){
                        throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                    }
                    if (!(null != authType)){
                        throw new IllegalArgumentException("checkServerTrusted: authtype is null");
                    }
                    // A failed system check raises the flag only when the configured host is not
                    // yet trusted; the exception is then rethrown, so the handshake fails either
                    // way. The check uses the host stored in preferences, not the name of the peer
                    // being contacted.
                    try{
                        defaultTrustManager.checkServerTrusted(chain, authType);
                    }catch (CertificateException e){
                        if (!isConfiguredHostInTrustedList()){
                            needToShowHTTPSMessage = true;
                        }
                        throw e;
                    }
                }

            }};
            // Builds a TLS context around the delegating trust manager; its socket factory is made
            // the default below.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Must be read before setDefaultHostnameVerifier replaces the default. Read
            // afterwards, hv would be the custom verifier itself, and its verify would call itself
            // without end.
            hv = HttpsURLConnection.getDefaultHostnameVerifier();

            // Assigned before the verifier is installed because the verifier and the trust manager
            // both read these preferences on every connection.
            mPreferences = getSharedPreferences("login_settings", MODE_PRIVATE);

            // These setters are static, so they apply to every HttpsURLConnection the process
            // opens afterwards, not only to the ones made by this service.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                    .getSocketFactory());
            // Hosts failing default verification are accepted if the user added them to the trusted list
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The list is consulted only when the platform verifier rejects the name.
                    // Matching ignores case but does no trimming: list "a.example|b.example"
                    // accepts "B.example" but not "c.b.example".
                    boolean wasTrusted = false;
                    boolean fromList = false;
                    wasTrusted = hv.verify(hostname, session);
                    if (!wasTrusted){
                        // The list is re-read on every verification, so a host trusted through the
                        // dialog takes effect on the next connection without restarting the
                        // service.
                        String[] trustedList = mPreferences.getString("trusted_https_list", "").split("\\|");
                        for(int i = 0; i < trustedList.length; i++ ){
                            if(hostname.equalsIgnoreCase(trustedList[i])){
                                fromList = true;
                                needToShowHTTPSMessage = false;
                                wasTrusted = true;
                                break;
                            }
                        }
                        // With no match the flag is raised, and returning false makes the
                        // connection fail, so the caller's catch block sees an IOException.
                        if (!fromList){
                            needToShowHTTPSMessage = true;
                        }

                    }
                    return wasTrusted;
                }
            });
        }catch (Exception e){
            // A setup failure is only printed. The service still starts its thread and receiver,
            // and connections use whatever HTTPS defaults were in place at that point.
            e.printStackTrace();
        }

        // A dedicated looper handles the receiver's callbacks one at a time in arrival order.
        // Requests therefore never overlap, and blocking network calls stay off the main thread.
        thread = new HandlerThread("THREAD_NAME");
        thread.start();
        Looper threadLooper = thread.getLooper();
        Handler threadHandler = new Handler(threadLooper);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action, and the handler
        // argument routes each onReceive call to the thread created above.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("internal_messenger"), null, threadHandler,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the looper is quit, so no new broadcast is queued to
        // a stopping thread; quitSafely still lets messages already due run to completion.
        super.onDestroy();
        unregisterReceiver(receiver);
        thread.quitSafely();
    }

    /**
     * With no way extra, the receiver's getInt returns 0 and falls to the default case. This
     * overload therefore builds the endpoint but sends no request.
     */
    public static void sendMsg(Context context){
        Bundle filterExtras = new android.os.Bundle();
        // The expedited and manual flags use ContentResolver's sync extra keys; the receiver in
        // this class does not read them.
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);

        // The action string must match the IntentFilter registered in onCreate for the broadcast
        // to reach the receiver.
        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Carries only the way code, which fits the cases that need no arguments: 1, 2, 4, 7, 9 and
     * 10.
     */
    public static void sendMsg(Context context, int data){
        Log.d("sLOG", "sendMsg  with way = "+data);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",data);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Adds "value", which way 8 passes to the file request. Way 3 also reads value, but it needs
     * v3 and v4 from a longer overload.
     */
    public static void sendMsg(Context context, int data, String value){
        Log.d("sLOG", "sendMsg  with way = "+data);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",data);
        filterExtras.putString("value",value);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Carries value, v3 and v4, which way 3 reads as transaction, mode and style; v2 is left
     * unset. For example, sendMsg(ctx, 3, t, "B", s) selects the browse-design builder.
     */
    public static void sendMsg(Context context, int data, String value, String v3, String v4){
        Log.d("sLOG", "sendMsg  with way = "+data);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",data);
        filterExtras.putString("value",value);
        filterExtras.putString("v3",v3);
        filterExtras.putString("v4",v4);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Fills every key that way 6 reads: value, v2 to v5, and the int v6, in the order
     * getBrowseData takes them.
     */
    public static void sendMsg(Context context, int way,String value, String v2, String v3, String v4, String v5, int v6){
        Log.d("sLOG", "sendMsg  with way = "+way);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",way);
        filterExtras.putString("value",value);
        filterExtras.putString("v2",v2);
        filterExtras.putString("v3",v3);
        filterExtras.putString("v4",v4);
        filterExtras.putString("v5",v5);
        filterExtras.putInt("v6",v6);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }
    /**
     * Carries value and v2 to v4, which way 11 reads as data name, data type, start and end.
     */
    public static void sendMsg(Context context, int way,String value, String v2, String v3, String v4){
        Log.d("sLOG", "sendMsg  with way = "+way);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",way);
        filterExtras.putString("value",value);
        filterExtras.putString("v2",v2);
        filterExtras.putString("v3",v3);
        filterExtras.putString("v4",v4);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }
    /**
     * Carries transType and fieldID for way 5. With no "commit" extra, the receiver's getBoolean
     * falls back to false, so no local row is deleted.
     */
    public static void sendMsg(Context context, int way, String transType, int fID){
        Log.d("sLOG", "sendMsg  with way = "+way);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",way);
        filterExtras.putString("transType",transType);
        filterExtras.putInt("fieldID",fID);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Same as the previous overload plus "commit"; when it is true, way 5 may delete the local
     * transaction row after a successful send.
     */
    public static void sendMsg(Context context, int way, String transType, int fID, boolean remove){
        Log.d("sLOG", "sendMsg  with way = "+way);
        Bundle filterExtras = new android.os.Bundle();
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        filterExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        filterExtras.putInt("way",way);
        filterExtras.putString("transType",transType);
        filterExtras.putInt("fieldID",fID);
        filterExtras.putBoolean("commit",remove);

        Intent intent = new Intent("internal_messenger");
        intent.putExtras(filterExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Handles each internal_messenger broadcast on the handler thread. It rebuilds the endpoint
     * from the current preferences, then dispatches on the way code. Each case follows one
     * pattern: open a POST connection, write the request object's XML as UTF-8, pass the response
     * stream to the same object to parse, and disconnect in finally.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every sendMsg overload attaches extras, so broadcasts from them always arrive with a
            // bundle here.
            Bundle bundle = intent.getExtras();
            URL url;
            Uri uri;
            SharedPreferences app_preferences;

            Log.d("mLog","onPerformSync ");

            // Preferences are read on each message, so a changed host, port, path, timeout or
            // https flag applies to the next request without restarting the service.
            app_preferences = context.getSharedPreferences("login_settings", Context.MODE_PRIVATE);
            app_preferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                }
            });

            String host = app_preferences.getString("host","mobile.ixmelia.apteancloud.com");
            String port = app_preferences.getString("port","55002");
            String wsa = app_preferences.getString("wsa","soap");
            // The value is passed to setConnectTimeout, so it is taken as milliseconds and bounds
            // only the connect step.
            int timeout = app_preferences.getInt("timeout",CustomConstants.DEFAULT_TIMEOUT);
            boolean https = app_preferences.getBoolean("https",false);

            if (wsa.indexOf("/") != -1){
                String type = wsa.substring(0,wsa.indexOf("/"));
                String soap = wsa.substring(wsa.indexOf("/")+1,wsa.length());
                if (https){
                    uri = Uri.parse("https://"+host+":"+port)
                            .buildUpon()
                            .appendPath(type)
                            .appendPath(soap)
                            .build();
                }else{
                    uri = Uri.parse("http://"+host+":"+port)
                            .buildUpon()
                            .appendPath(type)
                            .appendPath(soap)
                            .build();
                }
            }else {
                if (https){
                    uri = Uri.parse("https://"+host+":"+port)
                            .buildUpon()
                            .appendPath(wsa)
                            .build();

                }else{
                    uri = Uri.parse("http://"+host+":"+port)
                            .buildUpon()
                            .appendPath(wsa)
                            .build();
                }
            }

            // connection starts as null, so if a case fails before openConnection, its finally
            // block has nothing to disconnect.
            String req;
            HttpURLConnection connection = null;
            String value = bundle.getString("value");
            // A missing way reads as 0 and reaches the default case; value is null for overloads
            // that do not set it.
            int way = bundle.getInt("way");
            switch (way){
                case 1: //login
                    Log.d("mLog","Way = 1 - Login 'USER1'");
                    // Listeners on login_br receive "login_start" before the request. On an
                    // IOException, the same intent is sent again with the exception text as
                    // login_result.
                    Intent br_login = new Intent("login_br");
                    br_login.putExtra("login_result","login_start");
                    context.sendBroadcast(br_login);
                    ApiLoginReq apiLogin = new ApiLoginReq(context);
                    try {
                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        // Sends a POST with text/xml in UTF-8 and an empty SOAPAction header.
                        // setDoOutput has to be set before connect, because the connection cannot
                        // change it once open.
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = apiLogin.getApiLogin();
                        // Closing the writer also closes the wrapped streams and completes the
                        // request body, which must happen before the response can be read.
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();
                        // getInputStream throws an IOException when the server answers with an
                        // error status, so the parser only ever sees bodies of non-error replies.
                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        apiLogin.parseLoginResponse(responseStream);
                        responseStream.close();
                        // The status code is read after parsing; by then the exchange is complete
                        // and the code is cached, so no second request is made.
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        br_login.putExtra("login_result",e.toString());
                        context.sendBroadcast(br_login);
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 10: //testService
                    Log.d("mLog","Way = 10 - testService ");
                    // Listeners on test_br receive "test_start", then the exception text if an
                    // IOException occurs, and always "test_finish" from finally.
                    Intent br_test = new Intent("test_br");
                    br_test.putExtra("test_result","test_start");
                    context.sendBroadcast(br_test);
                    TestServiceReq apiTest = new TestServiceReq(context);
                    try {
                        url = new URL(uri.toString());
                        Log.d("mLog", "url - " + url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = apiTest.getTestService();
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();
                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        apiTest.parseTestServiceResponse(responseStream);
                        responseStream.close();
                        Log.d("mLog", "responseCode = " + connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog", "IOException = " + e.toString());
                        br_test.putExtra("test_result",e.toString());
                        context.sendBroadcast(br_test);
                        e.printStackTrace();
                    } catch (Exception e) {
                        // Exceptions other than IOExceptions are only logged, but the finally
                        // block still sends "test_finish".
                        Log.d("mLog", "IOException = " + e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        br_test.putExtra("test_result","test_finish");
                        context.sendBroadcast(br_test);
                    }
                    break;
                case 2: //GetDesignList
                    Log.d("mLog","Way = 2 - GetDesignList");

                    // The design list needs no arguments, and the same DesignListReq object both
                    // builds the request and parses the reply.
                    DesignListReq DLreq = new DesignListReq(context);
                    try {
                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = DLreq.getDesign();
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();
                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        DLreq.parseDesignResponse(responseStream);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 3: //getDesignStyle
                    Log.d("mLog","Way = 3 - GetDesignStyle");
                    Log.d("mLog","transaction - "+value);
                    BrowseDesignReq BDreq = new BrowseDesignReq(context);
                    DesignStyleReq DSreq = new DesignStyleReq(context);
                    try {
                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        // mode comes from v3 and style from v4. mode chooses the builder: "B" uses
                        // BrowseDesignReq, while "M" and any other value use DesignStyleReq.
                        String mode = bundle.getString("v3");
                        String style = bundle.getString("v4");
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        switch (mode){
                            case "B" :
                               req = BDreq.getDesign(value, mode, style);
                                break;
                            case "M":
                                req = DSreq.getDesign(value, mode, style);
                                break;
                            default:
                                req = DSreq.getDesign(value, mode, style);
                        }
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();
                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        // The parser has to match the builder chosen above. Only B and M responses
                        // are parsed, each with the value it was requested for, and M also
                        // receives the style.
                        switch (mode){
                            case "B" :
                                BDreq.parseDesignResponse(responseStream,value);
                                break;
                            case "M":
                                DSreq.parseDesignResponse(responseStream, value, style);
                                break;
                            default:
                                break;
                        }
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 4: //getUserSettings
                    Log.d("mLog","Way = 4 - GetUserSettings");
                    // User settings need no arguments; UserSettingsReq builds the request and
                    // parses the reply.
                    UserSettingsReq USreq = new UserSettingsReq(context);
                    try {
                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = USreq.getUserSetting();
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();
                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        USreq.parseUserSettings(responseStream);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;

                case 5: //AddDataSingle
                    Log.d("mLog","Way = 5 - GetAPIdata(Single)");
                    // These keys come from the two transType overloads; when absent, fieldID
                    // defaults to 0 and commit to false.
                    String transType = bundle.getString("transType");
                    int fieldID = bundle.getInt("fieldID");
                    boolean commit = bundle.getBoolean("commit",false);
                    Log.d("mLog", "transType - "+transType);
                    Log.d("mLog", "fieldID - "+fieldID);
                    Log.d("mLog", "commit - "+commit);
                    AddDataSingleReq ADSreq = new AddDataSingleReq(context);
                    try {

                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();

                        // A null request means there is nothing to send: no body is written, and
                        // the already connected connection is just closed in finally.
                        req = ADSreq.addData(transType, fieldID);
                        if (req != null){
                            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                            bw.write(req);
                            bw.flush();
                            bw.close();
                            dos.close();

                            InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                            ADSreq.parseResponse(responseStream, fieldID);
                            responseStream.close();
                            Log.d("mLog","responseCode = "+connection.getResponseCode());
                            // Deletion needs commit, an HTTP 200 reply and a local row whose
                            // lVerified is exactly "TRUE", "true" or "yes". Example: fieldID 42
                            // gives the clause _id = '42', and a row with lVerified "True" or
                            // "false" is kept.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                                if (commit){
                                    String whereClause = "_id = '" + fieldID + "'";
                                    ContentResolver cr = context.getContentResolver();
                                    Cursor cursor = cr.query(CustomProvider.CONTENT_URI_TRANSACTION, null, whereClause, null, null);
                                    if (cursor != null && cursor.moveToFirst()){
                                        String lVerified = cursor.getString(cursor.getColumnIndex("lVerified"));
                                        if (lVerified != null && (lVerified.equals("TRUE") || lVerified.equals("true") || lVerified.equals("yes"))){
                                            cr.delete(CustomProvider.CONTENT_URI_TRANSACTION, whereClause, null);
                                        }

                                    }
                                    // The cursor is closed whether or not a row was found.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 6: //getBrowseData
                    Log.d("mLog","Way = 6 - GetBrowseData");
                    // Way 6 reads value and v2 to v6 from the seven-argument overload; v6 reads as
                    // 0 when absent.
                    String v2 = bundle.getString("v2");
                    String v3 = bundle.getString("v3");
                    String v4 = bundle.getString("v4");
                    String v5 = bundle.getString("v5");
                    int v6 = bundle.getInt("v6");

                    BrowseDataReq BDataReq = new BrowseDataReq(context);
                    try {

                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = BDataReq.getBrowseData(value, v2, v3, v4, v5, v6);
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();

                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        // The reply is parsed with value, the same first argument that was used to
                        // build the request.
                        BDataReq.parseResponse(responseStream,value);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 7: //GetFileList
                    Log.d("mLog","Way = 7 - GetFileList");
                    // The file list needs no arguments; FileListReq builds the request and parses
                    // the reply.
                    FileListReq FLreq = new FileListReq(context);
                    try {

                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = FLreq.getFileList();
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();

                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        FLreq.parseResponse(responseStream);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;

                case 8: //GetFile
                    Log.d("mLog","Way = 8 - GetFile");
                    // value is passed both to build the file request and to parse its reply.
                    FileReq Freq = new FileReq(context);
                    try {

                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = Freq.getFile(value);
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();

                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        Freq.parseResponse(responseStream, value);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 9: //GetTranslation
                    Log.d("mLog","Way = 9 - GetTranslation");
                    // Translations need no arguments; TranslationReq builds the request and parses
                    // the reply.
                    TranslationReq TRreq = new TranslationReq(context);
                    try {

                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = TRreq.getTranslation();
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();

                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        TRreq.parseResponse(responseStream);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                case 11: // GetDataDetails
                    Log.d("mLog","Way = 11 - GetDataDetails");
                    // Reads value, v2, v3 and v4 as data name, type, start and end; the dates are
                    // passed on as strings without being checked here.
                    String dataName = bundle.getString("value");
                    String dataType = bundle.getString("v2");
                    String startDate = bundle.getString("v3");
                    String endDate = bundle.getString("v4");

                    GetDataReq GDreq = new GetDataReq(context);
                    try {

                        url = new URL(uri.toString());
                        Log.d("mLog","URL = "+url);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setConnectTimeout(timeout);
                        connection.addRequestProperty("Content-Type", "text/xml;charset=utf-8");
                        connection.addRequestProperty("SOAPAction", "");
                        connection.connect();
                        req = GDreq.getDataDetails(dataName, dataType, startDate, endDate);
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos, "utf-8"));
                        bw.write(req);
                        bw.flush();
                        bw.close();
                        dos.close();

                        InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                        GDreq.parseResponse(responseStream);
                        responseStream.close();
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                        Log.d("mLog","responseCode = "+connection.getResponseCode());
                    } catch (MalformedURLException e) {
                        Log.d("mLog","MalformedURLException = "+e.toString());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("mLog","Error = "+e.toString());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    break;
                // Unknown codes, including 0 from a missing way, do nothing once the endpoint has
                // been built.
                default:
                    break;
            }
        }
    };
}
