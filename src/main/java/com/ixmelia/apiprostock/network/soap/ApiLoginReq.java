/*
 * Builds the SOAP apilogin envelope from the stored user settings and reports the server's reply
 * through a "login_br" broadcast carrying "login_result". getApiLogin joins XmlGenerator pieces
 * using the BaseReq getters for user, hashed password, language, device line and time zone.
 * parseLoginResponse streams the reply through a SAX handler that broadcasts the text of the
 * msgtext element and then aborts parsing by throwing. When mAnswered is still false after
 * parsing, because no msgtext was seen or parsing failed, it broadcasts the failure text instead.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.Context;
import android.content.Intent;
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

/**
 * Implements SOAP api login request
 */
public class ApiLoginReq extends BaseReq {

    private Context mContext;
    /**
     * Set once the server's message has been broadcast
     */
    private boolean mAnswered;

    public ApiLoginReq(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Build login request
     */
    public String getApiLogin() {

        return XmlGenerator.setProlog()
                + XmlGenerator.startTag(getBaseEnvelope())
                + XmlGenerator.startTag("soap:Body")
                + XmlGenerator.startTag("apilogin")
                + XmlGenerator.startTag("APIuser")
                + XmlGenerator.startTag("APIuserRow")
                + XmlGenerator.addElement("userlogin", getUser())
                + XmlGenerator.addElement("passwdmd5", getPassword())
                + XmlGenerator.addElement("userlng", getLanguage())
                + XmlGenerator.addElement("deviceid", getDeviceID() + "|" + getAppVersion() + ".2.26,android|" + getServerVersion())
                + XmlGenerator.addElement("timezone", getTimeZone())
                + XmlGenerator.endTag("APIuserRow")
                + XmlGenerator.endTag("APIuser")
                + XmlGenerator.endTag("apilogin")
                + XmlGenerator.endTag("soap:Body")
                + XmlGenerator.endTag("soap:Envelope");
    }

    /**
     * Parse login request response
     */
    public void parseLoginResponse(InputStream inputStream)  {

        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        // Broadcast instead when the answer brings no message, so the login screen always hears back
        String failure = "No login result in the server's answer";

        try {

            SAXParser saxParser = saxParserFactory.newSAXParser();

            // SAX may deliver one text node in several characters calls, so the handler keeps the
            // running text in msg. It passes each chunk, together with that running text, to
            // XmlGenerator.parseCharacters, and the result becomes the new running text.
            saxParser.parse(inputStream, new DefaultHandler() {

                String msg = "";

                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Never load external entities from the response
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    msg = XmlGenerator.parseCharacters(msg, new String(ch, start, length));
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);
                    // Only the end of msgtext triggers the broadcast. Every other closing element
                    // sets msg to null, which discards the text gathered so far.
                    if (qName.equals("msgtext") && msg != null) {
                        Log.d("mLog", "text = " + msg);
                        Intent intBroadcast = new Intent("login_br");
                        intBroadcast.putExtra("login_result", msg);
                        mContext.sendBroadcast(intBroadcast);
                        mAnswered = true;
                        // Throwing stops the parser once the answer is known. The exception lands
                        // in the catch below, which only records it in failure, and since
                        // mAnswered is already true no second broadcast goes out.
                        throw new SAXException("Condition reached. Just skip rest of parsing");
                    } else {
                        msg = null;
                    }
                }
            });
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            // The exception text replaces the default failure message, so the fallback broadcast
            // below names what went wrong.
            failure = e.toString();
        }
        // mAnswered is set only in the msgtext branch. It has to be a field rather than a local
        // because the anonymous handler assigns it.
        if (!mAnswered) {
            Intent intBroadcast = new Intent("login_br");
            intBroadcast.putExtra("login_result", failure);
            mContext.sendBroadcast(intBroadcast);
        }
    }

}
