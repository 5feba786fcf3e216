/*
 * Fetches the user's settings from the server and turns the expiration time into a login
 * preference. getUserSetting builds a getUserSettings SOAP request with the same APIuser block as
 * getDataDetails. parseUserSettings reads the reply with SAX, buffering element text between
 * callbacks, and when expirationTime closes it writes save_user_password_visible into the
 * login_settings preferences. Apart from expirationTime, the reply is only logged or ignored.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixmelia.apiprostock.generator.XmlGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UserSettingsReq extends BaseReq {
    private Context mContext;

    public UserSettingsReq(Context context) {
        super(context);
        mContext = context;
    }

    public String getUserSetting() {
        String result = "";

        result += XmlGenerator.setProlog();

        result += XmlGenerator.startTag(getBaseEnvelope());
        result += XmlGenerator.startTag("soap:Body");

        result += XmlGenerator.startTag("getUserSettings");
        result += XmlGenerator.startTag("APIuser");
        result += XmlGenerator.startTag("APIuserRow");
        result += XmlGenerator.addElement("userlogin", getUser());
        result += XmlGenerator.addElement("passwdmd5", getPassword());
        result += XmlGenerator.addElement("userlng", getLanguage());
        // Same device string as in GetDataReq: the id, the version with .2.26 appended, the
        // platform and the server version, separated by pipes and a comma.
        result += XmlGenerator.addElement("deviceid", getDeviceID() + "|" +
                getAppVersion() + ".2.26" + "," + "android" + "|" +
                getServerVersion());
        result += XmlGenerator.addElement("timezone", getTimeZone());

        result += XmlGenerator.endTag("APIuserRow");
        result += XmlGenerator.endTag("APIuser");

        result += XmlGenerator.endTag("getUserSettings");
        result += XmlGenerator.endTag("soap:Body");
        result += XmlGenerator.endTag("soap:Envelope");
        return result;
    }

    /**
     * Parser, SAX and stream errors are all caught and printed, so the caller is not told that the
     * settings went unread, and the preference keeps its earlier value.
     */
    public void parseUserSettings(InputStream responseBody) {
        SAXParserFactory spf = SAXParserFactory.newInstance();

        try {
            SAXParser sp = spf.newSAXParser();
            sp.parse(responseBody, new DefaultHandler() {
                String msg = "";

                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // external entities are never loaded
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName,
                                         String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                }

                @Override
                public void characters(char[] ch, int start, int length)
                        throws SAXException {
                    super.characters(ch, start, length);
                    String data = new String(ch, start, length);
                    msg = XmlGenerator.parseCharacters(msg, data);
                }

                @Override
                public void endElement(String uri, String localName,
                                       String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    if (qName.equals("expirationTime")) {
                        SharedPreferences settings = mContext.getSharedPreferences("login_settings", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        // A null or empty value, or one holding only a line separator, is replaced
                        // by the default, which is not negative.
                        if (msg == null || msg.equals("") || msg.equals(System.lineSeparator())) {
                            msg = "3600"; // 1 година за замовчуванням
                        }

                        // A negative time turns the save-password option on and anything else
                        // turns it off: -1 gives true, while 7200 or the empty default gives
                        // false. Text that is not a plain integer, such as a number with
                        // surrounding spaces, makes parseInt throw NumberFormatException, which
                        // the catch below does not handle.
                        if (Integer.parseInt(msg) < 0) {
                            editor.putBoolean("save_user_password_visible", true);
                        } else {
                            editor.putBoolean("save_user_password_visible", false);

                        }
                        // apply writes the preference without waiting for storage, so the parse is
                        // not blocked.
                        editor.apply();
                    }
                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                    }
                    // Clearing the buffer after every end tag keeps the text of earlier elements
                    // out of expirationTime.
                    msg = null;
                }
            });
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
    }
}
