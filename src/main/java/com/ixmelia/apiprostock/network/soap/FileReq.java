/*
 * Requests one file from the server by its link and saves the returned image locally. getFile puts
 * the link in cRowid with the other APIdata fields left empty. parseResponse runs a SAX handler
 * that, at each Data_Body end tag, decodes the Base64 text and writes it as a PNG to an
 * app-private file named fileName, and at msgtext sends the download_br success broadcast. A
 * SAXException sends the same broadcast with the exception text instead.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.ixmelia.apiprostock.generator.XmlGenerator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Methods for requesting and parsing data from the server.
 */
public class FileReq extends BaseReq {
	private Context mContext;

	public FileReq(Context context) {
		super(context);
		mContext = context;
	}

	public String getFile(String fileLink) {

		String data = "";
		data += XmlGenerator.setProlog();
		data += XmlGenerator.startTag(getBaseEnvelope());
		data += XmlGenerator.startTag("soap:Body");
		data += XmlGenerator.startTag("getFile");
		{
			data += XmlGenerator.startTag("APIProgram");
			{
				data += XmlGenerator.startTag("APIProgramRow");
				{
					data += XmlGenerator.addElement("cTable", "APIStock");
					data += XmlGenerator.addElement("cType", "M");
					data += XmlGenerator.addElement("cSubType", "1");
				}
				data += XmlGenerator.endTag("APIProgramRow");
			}
			data += XmlGenerator.endTag("APIProgram");

			data += XmlGenerator.startTag("APIdata");
			{
				data += XmlGenerator.startTag("APIdataRow");
				{
					data += XmlGenerator.addEmptyTag("cTable");
					// Only cRowid carries a value; cTable, cField, cDataType and cValue are sent
					// as empty tags.
					data += XmlGenerator.addElement("cRowid", fileLink);
					data += XmlGenerator.addEmptyTag("cField");
					data += XmlGenerator.addEmptyTag("cDataType");
					data += XmlGenerator.addEmptyTag("cValue");
				}
				data += XmlGenerator.endTag("APIdataRow");
			}
			data += XmlGenerator.endTag("APIdata");
		}
		data += XmlGenerator.endTag("getFile");
		data += XmlGenerator.endTag("soap:Body");
		data += XmlGenerator.endTag("soap:Envelope");
		return data;
	}

	public void parseResponse(InputStream inStream, final String fileName)
			throws IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(inStream, new DefaultHandler() {
				String msg = "";

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					super.startElement(uri, localName, qName, attributes);
				}

				@Override
				public void characters(char[] ch, int start, int length)
						throws SAXException {
					super.characters(ch, start, length);
					if (ch != null) {
						msg = XmlGenerator
								.parseCharacters(msg, new String(ch, start,
										length));
					}
				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
					super.endElement(uri, localName, qName);

					// Each Data_Body end writes the file; since MODE_PRIVATE replaces an existing
					// file, a reply with two Data_Body elements leaves only the second image under
					// fileName.
					if (qName.equals("Data_Body")) {
						parserToFile(fileName, msg);
					}

					// The success broadcast depends only on msgtext arriving, not on whether a
					// file was written.
					if (qName.equals("msgtext")) {
						Log.d("mLog", "text = " + msg);
						Intent intent = new Intent("download_br");
						intent.putExtra("download_result",
								"download_finish_success");
						mContext.sendBroadcast(intent);
					}

					msg = null;
				}
			});
		} catch (ParserConfigurationException e) {
			// An IOException from the stream reaches the caller.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
			Intent intent = new Intent("download_br");
			intent.putExtra("download_result", e.toString());
			mContext.sendBroadcast(intent);
		}
	}

	// Decodes the Base64 image data and stores it as a PNG in app-private storage.
	private void parserToFile(String name, String bytes) {

		// Base64.decode throws IllegalArgumentException on malformed input; this runs outside the
		// try below, so that exception is not caught in this method.
		byte[] decodedString = Base64.decode(bytes, Base64.DEFAULT);
		// decodeByteArray returns null when the bytes are no image; compress then throws inside
		// the try, the exception is printed, and the file already opened is left empty.
		Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
				decodedString.length);
		try (FileOutputStream outStream = mContext.openFileOutput(name, Context.MODE_PRIVATE)) {
			// PNG is lossless, so the quality 100 has no effect; the try-with-resources closes the
			// stream after the flush.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
