/*
 * Requests one page of browse rows for a table, type and subtype, and stores the reply's rows
 * through the content provider, tagged with the caller's sp_key. getBrowseData builds the
 * getBrowseData envelope from three blocks: the same user block as the other requests, an
 * APIProgram block naming the table, type and subtype, and an APIDataRequest block with the row
 * id, search text and number of records to skip. parseResponse broadcasts "key_by_barcode" with
 * sync_br "start" before parsing and inserts a browse-data row at each APIBrowseDataRow end. At
 * msgtext it rebroadcasts the same intent with the message and whether any row was stored.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

/**
 * Implements SOAP api browse data request
 */
public class BrowseDataReq extends BaseReq {

    private Context mContext;

    public BrowseDataReq(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Build get browse data request
     * @param cRowID String
     * @param cTable String
     * @param cType String
     * @param cSubType String
     * @param searchStr String
     * @param skipRecords int
     */
    public String getBrowseData(String cRowID, String cTable, String cType, String cSubType, String searchStr, int skipRecords) {

        // cRowID, searchStr and skipRecords are written into the APIDataRequest block exactly as
        // passed; no value is checked or defaulted here.
        return XmlGenerator.setProlog()
                + XmlGenerator.startTag(getBaseEnvelope())
                + XmlGenerator.startTag("soap:Body")
                + XmlGenerator.startTag("getBrowseData")
                + XmlGenerator.startTag("APIuser")
                + XmlGenerator.startTag("APIuserRow")
                + XmlGenerator.addElement("userlogin", getUser())
                + XmlGenerator.addElement("passwdmd5", getPassword())
                + XmlGenerator.addElement("userlng", getLanguage())
                + XmlGenerator.addElement("deviceid", getDeviceID() + "|" + getAppVersion() + ".2.26,android|" + getServerVersion())
                + XmlGenerator.addElement("timezone", getTimeZone())
                + XmlGenerator.endTag("APIuserRow")
                + XmlGenerator.endTag("APIuser")
                + XmlGenerator.startTag("APIProgram")
                + XmlGenerator.startTag("APIProgramRow")
                + XmlGenerator.addElement("cTable", cTable)
                + XmlGenerator.addElement("cType", cType)
                + XmlGenerator.addElement("cSubType", cSubType)
                + XmlGenerator.endTag("APIProgramRow")
                + XmlGenerator.endTag("APIProgram")
                + XmlGenerator.startTag("APIDataRequest")
                + XmlGenerator.startTag("APIDataRequestRow")
                + XmlGenerator.addElement("cRowid", cRowID)
                + XmlGenerator.addElement("searchString", searchStr)
                + XmlGenerator.addElement("skipRecs", skipRecords)
                + XmlGenerator.endTag("APIDataRequestRow")
                + XmlGenerator.endTag("APIDataRequest")
                + XmlGenerator.endTag("getBrowseData")
                + XmlGenerator.endTag("soap:Body")
                + XmlGenerator.endTag("soap:Envelope");
    }

    /**
     * Parse get browse data request response
     */
    public void parseResponse(InputStream inputStream, final String sp_key) throws IOException {

        // One intent object serves both broadcasts. Here it announces the start, and the msgtext
        // branch later overwrites sync_br and adds data_exists before sending it again.
        final Intent intent = new Intent("key_by_barcode");
        intent.putExtra("sync_br", "start");
        mContext.sendBroadcast(intent);

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser saxParser = factory.newSAXParser();
            saxParser.parse(inputStream, new DefaultHandler() {

                // msg holds the text of the element being read, dataIsExists records whether at
                // least one row has been inserted, and cvBrowseData is the row currently being
                // filled.
                String msg = "";
                boolean dataIsExists = false;
                ContentValues cvBrowseData;

                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Never load external entities from the response
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // Each APIBrowseDataRow gets a fresh ContentValues, so a column missing from
                    // one row does not inherit the previous row's value.
                    if (qName.equals("APIBrowseDataRow")) {
                        cvBrowseData = new ContentValues();
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    if (ch != null) {
                        msg = XmlGenerator.parseCharacters(msg, new String(ch, start, length));
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    // cRowid, cKey, cText and cImageID are copied into the current row under the
                    // same names. They must close inside an APIBrowseDataRow, since cvBrowseData
                    // is null until the first row opens.
                    if (qName.equals("cRowid")) {
                        cvBrowseData.put("cRowid", msg);
                    }

                    if (qName.equals("cKey")) {
                        cvBrowseData.put("cKey", msg);
                    }

                    if (qName.equals("cText")) {
                        String builder = msg.replace(System.lineSeparator(), "");
                        Log.d("mLog", "builder = " + builder);
                        cvBrowseData.put("cText", msg);
                    }

                    if (qName.equals("cImageID")) {
                        cvBrowseData.put("cImageID", msg);
                    }

                    // At row end the caller's sp_key is added to tie the row to this request, the
                    // row is inserted through the provider, and dataIsExists becomes true.
                    if (qName.equals("APIBrowseDataRow")) {
                        cvBrowseData.put("sp_key", sp_key);
                        dataIsExists = true;
                        mContext.getContentResolver().insert(CustomProvider.CONTENT_URI_BROWSE_DATA, cvBrowseData);
                    }

                    // For example, two APIBrowseDataRow elements followed by msgtext "Success"
                    // give two inserts and then a broadcast with sync_br "Success" and data_exists
                    // true; with no rows, data_exists is false. Rows that close after msgtext are
                    // still inserted but are not reflected in that broadcast.
                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                        intent.putExtra("sync_br", msg);
                        intent.putExtra("data_exists", dataIsExists);
                        mContext.sendBroadcast(intent);
                    }

                    // an element with no text gives ""
                    msg = "";
                }
            });
        }
        catch (ParserConfigurationException | SAXException e) {
            // Parser setup and SAX errors end in a broadcast that puts the exception text in
            // sync_br. IOException is not caught here and leaves through the throws clause.
            Log.d("mLog", "Exception = " + e.getMessage());
            e.printStackTrace();
            // the list screen waits from "start" until it hears an end
            intent.putExtra("sync_br", e.toString());
            mContext.sendBroadcast(intent);
        }
    }

}
