/*
 * Sends one locally stored transaction to a SOAP service and writes the service's answer back to
 * the same local row. addData reads the row with the given _id from the transaction content
 * provider and turns every column into its own APIdataRow of an addData envelope. It returns the
 * XML string, or null when no row matches. parseResponse reads the reply with SAX, collects
 * cField/cValue pairs into ContentValues and updates that row, broadcasting a start signal and any
 * message text. Both calls key on fieldID, so a reply lands on the row the request was built from
 * only when the same ID is passed to each.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.ixmelia.apiprostock.generator.XmlGenerator;
import com.ixmelia.apiprostock.provider.CustomProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extends BaseReq for the user, password, language, device, version, time zone and envelope values
 * that addData embeds in the request header.
 */
public class AddDataSingleReq extends BaseReq {
    /**
     * Set by addData and read only while that call builds the envelope, where it fills cSubType.
     */
    private String mSubType;
    /**
     * Kept for the content resolver query and update and for the broadcasts sent during parsing.
     */
    private Context mContext;


    public AddDataSingleReq(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns the whole request as one string, or null when the query yields no cursor or no row;
     * only the first matching row is read.
     */
    public String addData(String subType, int fieldID) {
        mSubType = subType;

        // The ID is wrapped in single quotes, so fieldID 42 gives the filter _id = '42';
        // parseResponse uses the same form when it updates the row.
        String where = "_id = " + "'" + fieldID + "'";

        Cursor cursor = mContext.getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null, where, null, null);
        // Columns are read by name, so the order of columns in the table does not matter.
        if (cursor != null && cursor.moveToFirst()) {
            // The integer _id is sent as cRowid in every data row.
            int transID = cursor.getInt(cursor.getColumnIndex("_id"));
            String barcode = cursor.getString(cursor.getColumnIndex("Barcode"));
            String transDate = cursor.getString(cursor.getColumnIndex("Trans_date"));
            String debtorCode = cursor.getString(cursor.getColumnIndex("Debtor_code"));
            String debtor;
            // A null or empty Debtor_code is sent as "WO", so the Debtor field never goes out
            // blank; any other code is sent unchanged.
            if (debtorCode == null || debtorCode.equals("")) {
                debtor = "WO";
            } else {
                debtor = debtorCode;
            }
            String debtorKey = cursor.getString(cursor.getColumnIndex("Debtor_key"));
            String debtorName = cursor.getString(cursor.getColumnIndex("Debtor_name"));
            String lCorrect = cursor.getString(cursor.getColumnIndex("lCorrect"));
            String lMismatch = cursor.getString(cursor.getColumnIndex("lMismatch"));
            String lVerified = cursor.getString(cursor.getColumnIndex("lVerified"));
            String quantity = cursor.getString(cursor.getColumnIndex("Quantity"));
            String quantityPhysical = cursor.getString(cursor.getColumnIndex("Quantity_physical"));
            String remark = cursor.getString(cursor.getColumnIndex("Remark"));
            String seq = cursor.getString(cursor.getColumnIndex("seq"));
            String spKey = cursor.getString(cursor.getColumnIndex("SP_key"));
            String spName = cursor.getString(cursor.getColumnIndex("SP_name"));
            String stockKey = cursor.getString(cursor.getColumnIndex("Stock_key"));
            String stockLocationKey = cursor.getString(cursor.getColumnIndex("Stock_location_key"));
            String timeStamp = cursor.getString(cursor.getColumnIndex("timeStamp"));
            String transSeq = cursor.getString(cursor.getColumnIndex("transSeq"));
            String transType = cursor.getString(cursor.getColumnIndex("transType"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));

            // Closed as soon as all values are copied out, because the return below leaves the
            // method before the close at the end.
            cursor.close();

            // The header carries two rows. The API user row holds the login, password value,
            // language, time zone and a deviceid built from the device ID, the app version with a
            // fixed suffix and the server version, joined by |. The program row names table
            // Transactions, type M and the caller's sub type. Each column then gets its own
            // APIdataRow with the same table, the row's _id as cRowid, the column name as cField,
            // an empty cDataType and the cleaned value.
            return XmlGenerator.setProlog() +
                    XmlGenerator.startTag(getBaseEnvelope()) +
                    XmlGenerator.startTag("soap:Body") +
                    XmlGenerator.startTag("addData") +
                    XmlGenerator.startTag("APIuser") +
                    XmlGenerator.startTag("APIuserRow") +
                    XmlGenerator.addElement("userlogin", getUser()) +
                    XmlGenerator.addElement("passwdmd5", getPassword()) +
                    XmlGenerator.addElement("userlng", getLanguage()) +
                    XmlGenerator.addElement("deviceid", getDeviceID() + "|" + getAppVersion() + ".2.26,android|" + getServerVersion()) +
                    XmlGenerator.addElement("timezone", getTimeZone()) +
                    XmlGenerator.endTag("APIuserRow") +
                    XmlGenerator.endTag("APIuser") +
                    XmlGenerator.startTag("APIProgram") +
                    XmlGenerator.startTag("APIProgramRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cType", "M") +
                    XmlGenerator.addElement("cSubType", mSubType) +
                    XmlGenerator.endTag("APIProgramRow") +
                    XmlGenerator.endTag("APIProgram") +
                    XmlGenerator.startTag("APIdata xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Barcode") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(barcode)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Trans_date") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(transDate)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Debtor") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(debtor)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Debtor_key") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(debtorKey)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Debtor_name") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(debtorName)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "lCorrect") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(lCorrect)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "lMismatch") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(lMismatch)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "lVerified") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(lVerified)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "messageText") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue("")) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Quantity") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(quantity)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Quantity_physical") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(quantityPhysical)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Remark") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(remark)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "seq") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(seq)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "SP_key") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(spKey)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "SP_name") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(spName)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Stock_key") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(stockKey)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "Stock_location_key") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(stockLocationKey)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "timeStamp") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(timeStamp)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "transSeq") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(transSeq)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "transType") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(transType)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.startTag("APIdataRow") +
                    XmlGenerator.addElement("cTable", "Transactions") +
                    XmlGenerator.addElement("cRowid", transID) +
                    XmlGenerator.addElement("cField", "userName") +
                    XmlGenerator.addElement("cDataType", "") +
                    XmlGenerator.addElement("cValue", setValue(userName)) +
                    XmlGenerator.endTag("APIdataRow") +
                    XmlGenerator.endTag("APIdata") +
                    XmlGenerator.endTag("addData") +
                    XmlGenerator.endTag("soap:Body") +
                    XmlGenerator.endTag("soap:Envelope");
        }
        // Reached when the query gave no cursor or an empty one; an open cursor is closed here
        // before returning null.
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Turns a column value into cValue text. Null or a lone "\n" becomes "", and anything else has
     * every line separator removed, so "A" + separator + "B" becomes "AB". The messageText row
     * always passes "" and so is sent empty.
     */
    private String setValue(String value) {
        if (value != null && !Objects.equals(value, "\n"))
            return value.replace(System.lineSeparator(), "");
        else return "";
    }

    /**
     * Parses the reply from mInStream and applies it to the transaction row whose _id equals
     * fieldID. Parser setup errors and SAX errors are printed and swallowed, so the method returns
     * normally after them. Read errors from the stream are thrown as IOException.
     */
    public void parseResponse(InputStream mInStream, final int fieldID) throws IOException {
        // One intent is reused for every broadcast; its sync_br extra starts as "start" and is
        // replaced by each msgtext value before it is sent again.
        final Intent intent = new Intent("key_by_barcode");
        intent.putExtra("sync_br", "start");
        // The start signal goes out before any parsing, so listeners see it even when the reply
        // later fails to parse.
        mContext.sendBroadcast(intent);

        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser sax = factory.newSAXParser();
            try {
                // External general and parameter entities are turned off before parsing, so entity
                // references in the reply are not fetched from outside the stream. A reader
                // without these features throws, and parsing continues with its defaults.
                sax.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
                sax.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // reader does not support these features
            }
            sax.parse(mInStream, new DefaultHandler() {

                // Holds the text of the element being read; characters may arrive in several
                // chunks, and each chunk passes through XmlGenerator.parseCharacters.
                String msg = "";
                // Created fresh at each APIDataOut start tag, so pairs from one APIDataOut block
                // are never applied with another block's update.
                ContentValues cvTransaction;
                // Hold the last cField and cValue seen. They are not reset per row, so each keeps
                // its value until the next cField or cValue end tag replaces it.
                String keyFoCv = "";
                String valueFoCv = "";

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // Only qName is matched, and case matters: APIDataOut here is a different name
                    // from the APIdata element of the request.
                    switch (qName) {
                        case "APIDataOut":
                            cvTransaction = new ContentValues();
                            break;
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    // msg is replaced by whatever parseCharacters returns for the current msg and
                    // this chunk.
                    if (ch != null)
                        msg = XmlGenerator.parseCharacters(msg, new String(ch, start, length));
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    switch (qName) {
                        // cField and cValue only record their text; nothing is written until the
                        // enclosing APIDataOutRow closes.
                        case "cField":
                            keyFoCv = msg;
                            break;
                        case "cValue":
                            valueFoCv = msg;
                            break;

                        case "APIDataOutRow":
                            // the Debtor field is not written back to the local transaction
                            if (!keyFoCv.equals("Debtor")) {
                                // ContentValues keeps one value per key, so if two rows name the
                                // same field, the later value wins.
                                cvTransaction.put(keyFoCv, valueFoCv);
                                Log.d("mLog", "keyFoCv - " + keyFoCv + " - - - valueFoCv - " + valueFoCv);
                            }
                            break;

                        case "APIDataOut":
                            // An APIDataOut block with no usable pairs, such as one holding only a
                            // Debtor row, causes no update.
                            if (cvTransaction.size() > 0)
                                mContext.getContentResolver().update(
                                        CustomProvider.CONTENT_URI_TRANSACTION,
                                        cvTransaction,
                                        "_id = " + "'" + fieldID + "'",
                                        null);
                            break;
                        // Each msgtext end tag sends the shared intent again with that text as
                        // sync_br, so several messages give several broadcasts in reply order.
                        case "msgtext":
                            Log.d("mLog", "text = " + msg);
                            intent.putExtra("sync_br", msg);
                            mContext.sendBroadcast(intent);
                            break;
                    }
                    // Clears the text after every end tag so it cannot carry into the next
                    // element. An element with no text therefore gives "".
                    msg = "";
                }
            });
        } catch (ParserConfigurationException | SAXException e) {
            // The error is only printed; the method then returns as if parsing had finished.
            e.printStackTrace();
        }
    }


}
