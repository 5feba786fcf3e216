/*
 * Downloads the translation texts for the user's language and stores them in the language table of
 * the content provider. getTranslation builds a getTranslation SOAP request naming the language
 * and the APIStock program, without user credentials. parseResponse then streams the reply through
 * a SAX handler that clears the table when APILanguage opens, gathers ref and txt for each
 * APILanguageRow and inserts each row when it closes. When msgtext closes, the handler broadcasts
 * download_br with download_finish_success.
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

public class TranslationReq extends BaseReq {
    private Context mContext;

    public TranslationReq(Context context) {
        super(context);
        mContext = context;
    }

    public String getTranslation() {
        String result = "";

        result += XmlGenerator.setProlog();

        result += XmlGenerator.startTag(getBaseEnvelope());
        result += XmlGenerator.startTag("soap:Body");

        result += XmlGenerator.startTag("getTranslation");

        result += XmlGenerator.startTag("APILanguageRequest");
        result += XmlGenerator.startTag("APILanguageRequestRow");
        // The language comes from the base request settings, while programID is fixed, so every
        // call asks for the same program's texts.
        result += XmlGenerator.addElement("lng", getLanguage());
        result += XmlGenerator.addElement("programID", "APIStock");
        result += XmlGenerator.endTag("APILanguageRequestRow");
        result += XmlGenerator.endTag("APILanguageRequest");

        result += XmlGenerator.endTag("getTranslation");
        result += XmlGenerator.endTag("soap:Body");
        result += XmlGenerator.endTag("soap:Envelope");
        return result;
    }

    /**
     * Only parser setup errors and SAX errors are caught and printed. They send no download_br
     * broadcast, so a listener waiting for one hears nothing. An IOException goes to the caller.
     */
    public void parseResponse(InputStream responseBody) throws IOException {
        SAXParserFactory spf = SAXParserFactory.newInstance();

        try {
            SAXParser sp = spf.newSAXParser();
            sp.parse(responseBody, new DefaultHandler() {

                ContentValues cvLanguage;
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
                    if (qName.equals("APILanguage")) {
                        // If parsing fails after this delete, the table keeps only the rows
                        // inserted before the failure.
                        mContext.getContentResolver().delete(CustomProvider.CONTENT_URI_LANGUAGE, null, null);
                    }
                    if (qName.equals("APILanguageRow")) {
                        cvLanguage = new ContentValues();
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
                    // ref and txt are matched by name anywhere in the document and go into the
                    // current cvLanguage, which a new APILanguageRow replaces.
                    if (qName.equals("ref")) {
                        cvLanguage.put("ref", msg);
                    }
                    if (qName.equals("txt")) {
                        cvLanguage.put("txt", msg);
                    }
                    if (qName.equals("APILanguageRow")) {
                        mContext.getContentResolver().insert(CustomProvider.CONTENT_URI_LANGUAGE, cvLanguage);
                    }
                    // The success broadcast is sent whatever text msgtext holds; the text itself
                    // is only logged.
                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                        Intent intent = new Intent("download_br");
                        intent.putExtra("download_result", "download_finish_success");
                        mContext.sendBroadcast(intent);
                    }
                    // Resetting the buffer after each end tag keeps each element's value to its
                    // own text.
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
