/*
 * Checks that the service answers. getTestService builds an empty urn:testService call inside the
 * test envelope, and parseTestServiceResponse reads the reply and reports the outcome to the rest
 * of the app by broadcasting a test_br intent with a test_result extra. On success the extra holds
 * the msgtext text, and when parsing fails it holds the exception text, so receivers get one
 * string either way.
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

public class TestServiceReq extends BaseReq {
    private Context mContext;

    public TestServiceReq(Context context) {
        super(context);
        mContext = context;
    }

    public String getTestService() {
        String result = "";

        result += XmlGenerator.setProlog();

        // Uses the test envelope and the soapenv prefix rather than the base envelope and soap.
        // The closing tags below are written by name, so they must stay in step with the tag
        // getTestEnvelope opens.
        result += XmlGenerator.startTag(getTestEnvelope());

        result += XmlGenerator.startTag("soapenv:Body");
        result += XmlGenerator.startTag("urn:testService");
        result += XmlGenerator.endTag("urn:testService");
        result += XmlGenerator.endTag("soapenv:Body");
        result += XmlGenerator.endTag("soapenv:Envelope");
        return result;
    }

    /**
     * A parser or stream error is broadcast on "test_br" as the failure's text.
     */
    public void parseTestServiceResponse(InputStream responseBody) {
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
                    // A broadcast goes out for each msgtext element that closes, so a reply with
                    // several msgtext elements sends several broadcasts and a reply with none
                    // sends nothing.
                    if (qName.equals("msgtext")) {
                        Log.d("mLog", "text = " + msg);
                        Intent intent = new Intent("test_br");
                        intent.putExtra("test_result", msg);
                        mContext.sendBroadcast(intent);
                    }
                    // The buffer is reset after every end tag so only the text of msgtext itself
                    // reaches the broadcast, "" when it has none.
                    msg = "";
                }
            });
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // IOException is caught here as well, so the method declares no exceptions and each of
            // these three failure kinds ends in a broadcast.
            e.printStackTrace();
            Intent intent = new Intent("test_br");
            intent.putExtra("test_result", e.toString());
            mContext.sendBroadcast(intent);
        }
    }
}
