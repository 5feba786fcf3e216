/*
 * Fetches the list-screen design for one table, type and subtype, and stores it as a single row
 * through the content provider. getDesign builds the getBrowseDesign envelope: the shared user
 * block plus an APIProgram block naming the target. parseDesignResponse opens one ContentValues
 * when getBrowseDesignResponse starts, and copies each recognised child element into it as the
 * parser closes that element. When the response element closes, it sets cTable to the caller's
 * transaction string and inserts the row. A msgtext element triggers a "download_br" broadcast
 * reporting success, and parser errors are broadcast on the same action with the exception text.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
 * Implements SOAP api get design request
 */

public class BrowseDesignReq extends BaseReq {

    private Context mContext;
    /**
     * Target URI for inserted design rows, assigned at the start of each parse.
     */
    private Uri mUriDesign;

    public BrowseDesignReq(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Build get design request
     * @param cTable String
     * @param cType String
     * @param cSubType String
     * @return String
     */
    public String getDesign(String cTable, String cType, String cSubType) {

        // Only the APIProgram block differs from the design-list request: it names the table, type
        // and subtype whose design is wanted, passed through as given.
        return XmlGenerator.setProlog()
                + XmlGenerator.startTag(getBaseEnvelope())
                + XmlGenerator.startTag("soap:Body")
                + XmlGenerator.startTag("getBrowseDesign")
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
                + XmlGenerator.endTag("getBrowseDesign")
                + XmlGenerator.endTag("soap:Body")
                + XmlGenerator.endTag("soap:Envelope");
    }

    /**
     * Parse get design request response
     */
    public void parseDesignResponse(InputStream inputStream, final String transaction) throws IOException {

        mUriDesign = CustomProvider.CONTENT_URI_BROWSE_DESIGN;

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser saxParser = factory.newSAXParser();
            saxParser.parse(inputStream, new DefaultHandler() {

                // msg carries the text of the current element and is set to null after every
                // closing element. cvDesign is the single row being built for this response.
                String msg = "";
                ContentValues cvDesign;

                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Never load external entities from the response
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // The whole response becomes one row, so the values are created once, at the
                    // response element, rather than per child.
                    if (qName.equals("getBrowseDesignResponse")) {
                        cvDesign = new ContentValues();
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

                    // The server's cTable, cType and cSubType are stored as Action_cTable,
                    // Action_cType and Action_cSubType. This keeps them from being overwritten by
                    // the cTable value put at the end of the response.
                    if (qName.equals("ActionID")) {
                        cvDesign.put("ActionID", msg);
                    }

                    if (qName.equals("cTable")) {
                        cvDesign.put("Action_cTable", msg);
                    }

                    if (qName.equals("cType")) {
                        cvDesign.put("Action_cType", msg);
                    }

                    if (qName.equals("cSubType")) {
                        cvDesign.put("Action_cSubType", msg);
                    }

                    if (qName.equals("lSelect")) {
                        cvDesign.put("lSelect", msg);
                        msg = null;
                    }

                    if (qName.equals("lDetails")) {
                        cvDesign.put("lDetails", msg);
                    }

                    if (qName.equals("lNew")) {
                        cvDesign.put("lNew", msg);
                    }

                    if (qName.equals("lDelete")) {
                        cvDesign.put("lDelete", msg);
                    }

                    if (qName.equals("lSearch")) {
                        cvDesign.put("lSearch", msg);
                    }

                    if (qName.equals("lCallbackRefresh")) {
                        cvDesign.put("lCallbackRefresh", msg);
                    }

                    if (qName.equals("lEdit")) {
                        cvDesign.put("lEdit", msg);
                    }

                    if (qName.equals("cDetailsActionID")) {
                        cvDesign.put("cDetailsActionID", msg);
                    }

                    if (qName.equals("cNewActionID")) {
                        cvDesign.put("cNewActionID", msg);
                    }

                    if (qName.equals("cDeleteActionID")) {
                        cvDesign.put("cDeleteActionID", msg);
                    }

                    if (qName.equals("cEditActionID")) {
                        cvDesign.put("cEditActionID", msg);
                    }

                    // selectionColor is copied only when cvDesign exists, that is, once
                    // getBrowseDesignResponse has opened.
                    if ((qName.equals("selectionColor")) && (cvDesign != null)) {
                        cvDesign.put("selectionColor", msg);
                    }

                    if (qName.equals("cTitle")) {
                        cvDesign.put("cTitle", msg);
                    }

                    if (qName.equals("cellHeight")) {
                        cvDesign.put("cellHeight", msg);
                    }

                    if (qName.equals("imageAreaWidth")) {
                        cvDesign.put("imageAreaWidth", msg);
                    }

                    if (qName.equals("imageAreaWidth")) {
                        cvDesign.put("imageAreaWidth", msg);
                    }

                    // At the response end the caller's transaction string goes into cTable. For
                    // example, a call with transaction "ORDERS" stores a row whose cTable is
                    // "ORDERS", whatever Action_cTable the server sent.
                    if (qName.equals("getBrowseDesignResponse")) {
                        cvDesign.put("cTable", transaction);
                        mContext.getContentResolver().insert(mUriDesign, cvDesign);
                    }

                    // The broadcast reports "download_finish_success" whenever msgtext closes,
                    // whatever text it held; msg itself is only logged.
                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                        Intent intBroadcast = new Intent("download_br");
                        intBroadcast.putExtra("download_result", "download_finish_success");
                        mContext.sendBroadcast(intBroadcast);
                    }

                    // Resetting after every closing element starts the next element's text from
                    // null rather than from the previous element's value.
                    msg = null;
                }
            });
        }
        catch (ParserConfigurationException | SAXException e) {
            // Parser setup and SAX failures are reported on "download_br" with the exception text
            // in download_result. An IOException from parse is declared instead and reaches the
            // caller.
            e.printStackTrace();
            Intent intBroadcast = new Intent("download_br");
            intBroadcast.putExtra("download_result", e.toString());
            mContext.sendBroadcast(intBroadcast);
        }
    }

}
