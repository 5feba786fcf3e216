/*
 * Builds a SOAP getData request for one table row and loads the server's reply into the details
 * table of the app's content provider. getDataDetails returns the request as one string made by
 * joining XmlGenerator fragments; the caller sends it and hands the response stream to
 * parseResponse. The SAX handler in parseResponse keeps a text buffer and a current row between
 * callbacks. When APIdata opens it clears the details table, and each APIdataRow gathers cTable,
 * cField and cValue and is inserted when the row closes.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.ixmelia.apiprostock.generator.XmlGenerator;
import com.ixmelia.apiprostock.provider.CustomProvider;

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

public class GetDataReq extends BaseReq {
    private Context mContext;

    public GetDataReq(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns the whole envelope as one string: credentials and device data in APIuser, the table,
     * type and subtype in APIProgram, and the row id in APIDataRequest. Tags are opened and closed
     * in strict nesting order, so any added element needs its endTag placed before its parent's
     * endTag.
     */
    public String getDataDetails(String cTable, String cType, String cSubType, String cRowid) {
        String result = "";

        result += XmlGenerator.setProlog();

        result += XmlGenerator.startTag(getBaseEnvelope());
        result += XmlGenerator.startTag("soap:Body");

        result += XmlGenerator.startTag("getData");

        result += XmlGenerator.startTag("APIuser");
        result += XmlGenerator.startTag("APIuserRow");
        result += XmlGenerator.addElement("userlogin", getUser());
        result += XmlGenerator.addElement("passwdmd5", getPassword());
        result += XmlGenerator.addElement("userlng", getLanguage());
        result += XmlGenerator.addElement("deviceid", getDeviceID() + "|" +
                getAppVersion() + ".2.26" + "," + "android" + "|" +
                getServerVersion());
        result += XmlGenerator.addElement("timezone", getTimeZone());
        result += XmlGenerator.endTag("APIuserRow");
        result += XmlGenerator.endTag("APIuser");

        result += XmlGenerator.startTag("APIProgram");
        result += XmlGenerator.startTag("APIProgramRow");
        result += XmlGenerator.addElement("cTable", cTable);
        result += XmlGenerator.addElement("cType", cType);
        result += XmlGenerator.addElement("cSubType", cSubType);
        result += XmlGenerator.endTag("APIProgramRow");
        result += XmlGenerator.endTag("APIProgram");

        result += XmlGenerator.startTag("APIDataRequest");
        result += XmlGenerator.startTag("APIDataRequestRow");
        result += XmlGenerator.addElement("cRowid", cRowid);
        // Only cRowid changes from call to call; searchString is always sent empty and skipRecs is
        // always 0.
        result += XmlGenerator.addEmptyTag("searchString");
        result += XmlGenerator.addElement("skipRecs", 0);
        result += XmlGenerator.endTag("APIDataRequestRow");
        result += XmlGenerator.endTag("APIDataRequest");

        result += XmlGenerator.endTag("getData");
        result += XmlGenerator.endTag("soap:Body");
        result += XmlGenerator.endTag("soap:Envelope");
        return result;
    }

    /**
     * Parser setup errors and SAX errors are caught and printed here, so the caller gets no sign
     * of them. An IOException from the stream is thrown on to the caller.
     */
    public void parseResponse(InputStream responseBody) throws IOException {
        SAXParserFactory spf = SAXParserFactory.newInstance();

        try {
            SAXParser sp = spf.newSAXParser();
            sp.parse(responseBody, new DefaultHandler() {

                // Holds the fields of the row being read; a fresh object replaces it at each
                // APIdataRow start, so fields never carry over from one row to the next.
                ContentValues cvDetails;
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
                    if (qName.equals("APIdata")) {
                        // The table is cleared when APIdata opens, before any row is inserted, so
                        // after a full parse it holds only this response's rows; a reply without
                        // APIdata leaves the old rows in place.
                        mContext.getContentResolver().delete(CustomProvider.CONTENT_URI_DETAILS, null, null);
                    }
                    if (qName.equals("APIdataRow")) {
                        cvDetails = new ContentValues();
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length)
                        throws SAXException {
                    super.characters(ch, start, length);
                    if (ch != null) {
                        String data = new String(ch, start, length);
                        msg = XmlGenerator.parseCharacters(msg, data);
                    }
                }

                @Override
                public void endElement(String uri, String localName,
                                       String qName) throws SAXException {
                    super.endElement(uri, localName, qName);
                    // Fields are matched by element name alone, wherever they appear, and a name
                    // repeated within one row overwrites the earlier value in cvDetails.
                    if (qName.equals("cTable")) {
                        cvDetails.put("cTable", msg);
                    }
                    if (qName.equals("cField")) {
                        cvDetails.put("cField", msg);
                    }
                    if (qName.equals("cValue")) {
                        cvDetails.put("cValue", msg);
                    }
                    if (qName.equals("APIdataRow")) {
                        // The insert uses whichever of the three fields the row supplied; a
                        // missing field is simply absent from the values.
                        mContext.getContentResolver().insert(CustomProvider.CONTENT_URI_DETAILS, cvDetails);
                    }

                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                    }
                    // Clearing the buffer after every end tag keeps one element's text out of the
                    // next element's value.
                    msg = null;
                }
            });
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }
}
