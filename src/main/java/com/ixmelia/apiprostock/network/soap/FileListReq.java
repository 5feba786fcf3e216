/*
 * Requests the server's file list and mirrors it into the local file list table. getFileList sends
 * fixed program selectors with an empty APIdata block. parseResponse clears the table when APIFile
 * opens, inserts one row per APIFileRow, and when APIFile closes calls downloadFiles, which sends
 * message 8 with each stored fileName. A SAXException is reported on the download_br broadcast
 * with the exception text as the result.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ixmelia.apiprostock.generator.XmlGenerator;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;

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
public class FileListReq extends BaseReq {
	private Context mContext;

	public FileListReq(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Unlike getDesign, this request carries no APIuser credentials block, only the fixed
	 * selectors APIStock, M and 1.
	 */
	public String getFileList() {

		String data = "";
		data += XmlGenerator.setProlog();
		data += XmlGenerator.startTag(getBaseEnvelope());
		data += XmlGenerator.startTag("soap:Body");
		data += XmlGenerator.startTag("getFileList");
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

			// APIdata is sent as an empty element with no rows.
			data += XmlGenerator.startTag("APIdata");
			data += XmlGenerator.endTag("APIdata");
		}
		data += XmlGenerator.endTag("getFileList");
		data += XmlGenerator.endTag("soap:Body");
		data += XmlGenerator.endTag("soap:Envelope");
		return data;
	}

	public void parseResponse(InputStream inStream) throws IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(inStream, new DefaultHandler() {
				ContentValues cvFileList;
				String msg = "";

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					super.startElement(uri, localName, qName, attributes);

					// Opening APIFile deletes the whole file list, so the reply replaces it.
					if (qName.equals("APIFile")) {
						mContext.getContentResolver().delete(
								CustomProvider.CONTENT_URI_FILE_LIST, null,
								null);
					}

					if (qName.equals("APIFileRow")) {
						cvFileList = new ContentValues();
					}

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

					if (qName.equals("fileID")) {
						cvFileList.put("fileID", msg);

					}
					if (qName.equals("fileName")) {
						cvFileList.put("fileName", msg);
					}
					if (qName.equals("fileSize")) {
						cvFileList.put("fileSize", msg);
					}
					if (qName.equals("modifyTime")) {
						cvFileList.put("modifyTime", msg);
					}
					if (qName.equals("Data_Body")) {
						cvFileList.put("Data_Body", msg);
					}
					// cvFileList is not nulled here; the next APIFileRow start replaces it with
					// fresh values.
					if (qName.equals("APIFileRow")) {
						mContext.getContentResolver()
								.insert(CustomProvider.CONTENT_URI_FILE_LIST,
										cvFileList);
					}
					// Runs at the APIFile end tag, after every row has been inserted, so
					// downloadFiles sees the complete new list.
					if (qName.equals("APIFile")) {
						downloadFiles();
					}
					msg = null;
				}
			});
		} catch (ParserConfigurationException e) {
			// Files already inserted stay, and downloadFiles has run only if APIFile closed before
			// the error.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
			// Receivers of download_br read download_result; on a parse error it holds the
			// exception text instead of a success value.
			Intent intent = new Intent("download_br");
			intent.putExtra("download_result", e.toString());
			mContext.sendBroadcast(intent);
		}
	}

	// Requests every file listed in the stored file list.
	private void downloadFiles() {
		Cursor cursor = mContext.getContentResolver().query(
				CustomProvider.CONTENT_URI_FILE_LIST, null, null, null, null);
		// A null cursor or an empty table sends no messages; the cursor is closed in either case
		// below.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String fileLink = cursor.getString(cursor
						.getColumnIndex("fileName"));
				InternalMessenger.sendMsg(mContext, 8, fileLink);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
