/*
 * Builds the SOAP getKeyByBarcode request that asks for the key matching a scanned barcode in the
 * Transactions table, type M, with the given subtype. Unlike the other requests here it carries no
 * APIuser block, and the user login travels inside cBarcode instead.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.Context;

import com.ixmelia.apiprostock.generator.XmlGenerator;

public class KeyByBarcodeReq extends BaseReq {
    private Context mContext;
    private String mSubType;

    public KeyByBarcodeReq(Context context) {
        super(context);
        mContext = context;
    }

    public String getKeyByBarcode(String subtype, String barcode) {
        String result = "";
        // The subtype is kept in a field as well as written into the request.
        mSubType = subtype;

        result += XmlGenerator.setProlog();

        result += XmlGenerator.startTag(getBaseEnvelope());
        result += XmlGenerator.startTag("soap:Body");

        result += XmlGenerator.startTag("getKeyByBarcode");

        result += XmlGenerator.startTag("APIProgram");
        result += XmlGenerator.startTag("APIProgramRow");
        result += XmlGenerator.addElement("cTable", "Transactions");
        result += XmlGenerator.addElement("cType", "M");
        result += XmlGenerator.addElement("cSubType", mSubType);
        result += XmlGenerator.endTag("APIProgramRow");
        result += XmlGenerator.endTag("APIProgram");

        result += XmlGenerator.startTag("APIBarcodeRequest");
        result += XmlGenerator.startTag("APIBarcodeRequestRow");
        result += XmlGenerator.addElement("cField", "APIStock");
        // The barcode and the user login are joined with a pipe, so barcode 4001 for user U1 is
        // sent as 4001|U1.
        result += XmlGenerator.addElement("cBarcode", barcode + "|" + getUser());
        result += XmlGenerator.endTag("APIBarcodeRequestRow");
        result += XmlGenerator.endTag("APIBarcodeRequest");

        result += XmlGenerator.endTag("getKeyByBarcode");
        result += XmlGenerator.endTag("soap:Body");
        result += XmlGenerator.endTag("soap:Envelope");
        return result;
    }
}
