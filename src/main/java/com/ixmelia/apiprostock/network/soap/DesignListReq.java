/*
 * Fetches the list of designs the server offers, replaces the stored design list with it, and then
 * asks for each design in turn. getDesign builds a getDesignList envelope holding only the shared
 * user block. parseDesignResponse empties the design-list table when getDesignListResponse opens,
 * and inserts one row per APIProgramRow with its table, type and subtype. It broadcasts success on
 * "download_br" only when msgtext reads exactly "Success". Once the response element closes, it
 * calls downloadAllDesigns, which reads back every stored row and sends one InternalMessenger
 * message per row.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.ixmelia.apiprostock.generator.XmlGenerator;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;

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
 * Implements SOAP api get design list request
 */
public class DesignListReq extends BaseReq {

    private Context mContext;

    public DesignListReq(Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Build get design list request
     * @return String
     */
    public String getDesign() {

        Log.d("mLog", "user = " + getUser());

        // Unlike the browse requests, this body carries no APIProgram block; the user fields and
        // the deviceid format match the others.
        return XmlGenerator.setProlog()
                + XmlGenerator.startTag(getBaseEnvelope())
                + XmlGenerator.startTag("soap:Body")
                + XmlGenerator.startTag("getDesignList")
                + XmlGenerator.startTag("APIuser")
                + XmlGenerator.startTag("APIuserRow")
                + XmlGenerator.addElement("userlogin", getUser())
                + XmlGenerator.addElement("passwdmd5", getPassword())
                + XmlGenerator.addElement("userlng", getLanguage())
                + XmlGenerator.addElement("deviceid", getDeviceID() + "|" + getAppVersion() + ".2.26,android|" + getServerVersion())
                + XmlGenerator.addElement("timezone", getTimeZone())
                + XmlGenerator.endTag("APIuserRow")
                + XmlGenerator.endTag("APIuser")
                + XmlGenerator.endTag("getDesignList")
                + XmlGenerator.endTag("soap:Body")
                + XmlGenerator.endTag("soap:Envelope");
    }

    /**
     * Parse get design list request response
     */
    public void parseDesignResponse(InputStream inputStream) {

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser saxParser = factory.newSAXParser();
            saxParser.parse(inputStream, new DefaultHandler() {

                String msg = "";
                ContentValues cvDesignList;

                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Never load external entities from the response
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // Deleting at the start of the response, before any row is inserted, leaves
                    // the table holding only this reply's rows. A reply that fails before this
                    // element opens leaves the old list untouched.
                    if (qName.equals("getDesignListResponse")) {
                        mContext.getContentResolver().delete(CustomProvider.CONTENT_URI_DESIGN_LIST, null, null);
                    }

                    // Each APIProgramRow gets new values, which are inserted when the row closes.
                    if (qName.equals("APIProgramRow")) {
                        cvDesignList = new ContentValues();
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    msg = XmlGenerator.parseCharacters(msg, new String(ch, start, length));
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    // cTable, cType and cSubType are stored under their own names, which
                    // downloadAllDesigns later reads back by column name.
                    if (qName.equals("cTable")) {
                        cvDesignList.put("cTable", msg);
                    }

                    if (qName.equals("cType")) {
                        cvDesignList.put("cType", msg);
                    }

                    if (qName.equals("cSubType")) {
                        cvDesignList.put("cSubType", msg);
                    }

                    if (qName.equals("APIProgramRow")) {
                        mContext.getContentResolver().insert(CustomProvider.CONTENT_URI_DESIGN_LIST, cvDesignList);
                    }

                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                        // Only the exact text "Success" broadcasts; any other message is logged
                        // and nothing is sent for it.
                        if ("Success".equals(msg)) {
                            Intent intBroadcast = new Intent("download_br");
                            intBroadcast.putExtra("download_result", "download_finish_success");
                            mContext.sendBroadcast(intBroadcast);
                        }
                    }

                    // Designs are requested only after the whole response has been read, so the
                    // query sees every inserted row. A reply without this closing element triggers
                    // no requests.
                    if (qName.equals("getDesignListResponse")) {
                        downloadAllDesigns();
                    }

                    msg = null;
                }
            });
        }
        catch (ParserConfigurationException | SAXException | IOException e) {
            // Here IOException is caught as well, so read failures are also broadcast on
            // "download_br" with the exception text.
            e.printStackTrace();
            Intent intBroadcast = new Intent("download_br");
            intBroadcast.putExtra("download_result", e.toString());
            mContext.sendBroadcast(intBroadcast);
        }
    }

    /**
     * Download all designs
     */
    private void downloadAllDesigns() {

        // A query with no projection, selection or sort order returns every stored design-list
        // row.
        Cursor cursor = mContext.getContentResolver().query(CustomProvider.CONTENT_URI_DESIGN_LIST, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String cTable = cursor.getString(cursor.getColumnIndex("cTable"));
                    String cType = cursor.getString(cursor.getColumnIndex("cType"));
                    String cSubType = cursor.getString(cursor.getColumnIndex("cSubType"));
                    // Each row sends its three keys through InternalMessenger.sendMsg with the
                    // fixed value 3. An empty table sends nothing, and the cursor is closed after
                    // the loop.
                    InternalMessenger.sendMsg(mContext, 3, cTable, cType, cSubType);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
}
