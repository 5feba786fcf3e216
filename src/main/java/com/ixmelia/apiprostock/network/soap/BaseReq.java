package com.ixmelia.apiprostock.network.soap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Base request class for SOAP API
 *
 */
public class BaseReq {

    /**
     * The password typed at the last login, used while none is saved
     */
    private static String sessionPassword = "";

    private SharedPreferences mPreferences;
    private Context mContext;

    /**
     * BaseReq constructor
     * @param context App context
     */
    public BaseReq(Context context) {
        mContext = context;
        mPreferences = mContext.getSharedPreferences("login_settings", Context.MODE_PRIVATE);
    }

    /**
     * Get test envelope
     */
    public String getTestEnvelope() {
        return "soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"" + getNamespace() + ":" + getService() + "\"";
    }

    /**
     * Get base envelope
     */
    public String getBaseEnvelope() {
        return "soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                        "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
                        "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                        "xmlns=\"" + getNamespace() + ":" + getService() + "\"";
    }

    /**
     * Get user name
     * @return String
     */
    public String getUser() {
        return mPreferences.getString("user", "");
    }

    public static void setSessionPassword(String password) {
        sessionPassword = password;
    }

    /**
     * Get user password: the saved one, else the one typed at the last login
     * @return String
     */
    public String getPassword() {
        return getMd5Base64Checksum(mPreferences.getString("user_password", sessionPassword));
    }

    /**
     * Get SOAP namespace
     */
    public String getNamespace() {
        return mPreferences.getString("namespace", "urn:ixmelia:apimobile-demo01");
    }

    /**
     * Get SOAP service
     */
    public String getService() {
        return mPreferences.getString("service", "APIMOBILE-DEMO01");
    }

    /**
     * Get device Id
     */
    @SuppressLint("HardwareIds")
    public String getDeviceID() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Get time zone difference between UTC in minutes
     * @return int
     */
    public int getTimeZone() {

        Calendar calendar = new GregorianCalendar();
        TimeZone timezone = calendar.getTimeZone();
        long millis = Calendar.getInstance().getTimeInMillis();
        int offset = timezone.getOffset(millis);
        long minutesOffset = TimeUnit.MINUTES.convert(offset, TimeUnit.MILLISECONDS);

        return (int) minutesOffset;
    }

    /**
     * Calculate md5 base 64 digest
     */
    private String getMd5Base64Checksum(String pass) {

        String base64 = "";
        try{

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes());

            byte byteData[] = md.digest();
            base64 = Base64.encodeToString(byteData, Base64.DEFAULT);

            if (base64.endsWith("\n")) {
                base64 = base64.substring(0,base64.length()-"\n".length());
            }

        } catch (NoSuchAlgorithmException ex) {
            final String TAG = "mTag";
            Log.e(TAG, "Can't get MD5 Base64 checksum", ex);
        }

        return base64;
    }

    /**
     * Get language
     */
    public String getLanguage() {
        return mPreferences.getString("language", "GBP");
    }

    /**
     * Get app version
     * @return String
     */
    public String getAppVersion() {
        return "2.008";
    }

    /**
     * Get server version
     */
    public String getServerVersion() {
        return "1.003";
    }
}
