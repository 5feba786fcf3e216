/*
 * Builds the getDesign SOAP request and loads the server's design reply into local tables through
 * the content resolver. getDesign writes the user credentials and the cTable, cType and cSubType
 * selectors into the request. parseDesignResponse picks the four target tables with
 * getDesignTables, keeps them in fields that its SAX handler reads, and streams the reply through
 * that handler. In the reply, each section start tag empties its table, each row start tag opens
 * fresh values, each field end tag copies the collected text in, and each row end tag inserts the
 * row.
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

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Methods for requesting and parsing data from the server.
 */
public class DesignStyleReq extends BaseReq {
	/**
	 * Target tables for the current parseDesignResponse call, set from getDesignTables before
	 * parsing and read by the anonymous handler; when nothing matches they keep the values of the
	 * previous call, null on the first.
	 */
	private Uri mUriAction, mUriDesign, mUriStyle, mUriNavBar;
	private Context mContext;

	public DesignStyleReq(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Builds the request by appending tags in document order, with each startTag closed by its
	 * endTag in reverse order as the braces show. The closing tag is fixed as soap:Envelope, so
	 * the document is well formed only if getBaseEnvelope opens an element of that name.
	 */
	public String getDesign(String cTable, String cType, String cSubType) {
		String data = "";
		data += XmlGenerator.setProlog();
		data += XmlGenerator.startTag(getBaseEnvelope());
		data += XmlGenerator.startTag("soap:Body");
		data += XmlGenerator.startTag("getDesign");
		{
			data += XmlGenerator.startTag("APIuser");
			{
				data += XmlGenerator.startTag("APIuserRow");
				{
					data += XmlGenerator.addElement("userlogin", getUser());
					data += XmlGenerator.addElement("passwdmd5", getPassword());
					data += XmlGenerator.addElement("userlng", getLanguage());
					// The value has three '|'-separated parts: the device ID, then the app version
					// with a fixed suffix and ",android" appended, then the server version; device
					// A, app 3 and server 5 give A|3.2.26,android|5.
					data += XmlGenerator.addElement(
							"deviceid",
							getDeviceID() + "|" + getAppVersion()
									+ ".2.26,android|" + getServerVersion());
					data += XmlGenerator.addElement("timezone", getTimeZone());
				}
				data += XmlGenerator.endTag("APIuserRow");
			}
			data += XmlGenerator.endTag("APIuser");

			data += XmlGenerator.startTag("APIProgram");
			{
				data += XmlGenerator.startTag("APIProgramRow");
				{
					// The selectors are sent as given; parseDesignResponse must later get the same
					// cTable and cType so the reply lands in the matching tables.
					data += XmlGenerator.addElement("cTable", cTable);
					data += XmlGenerator.addElement("cType", cType);
					data += XmlGenerator.addElement("cSubType", cSubType);
				}
				data += XmlGenerator.endTag("APIProgramRow");
			}
			data += XmlGenerator.endTag("APIProgram");
		}
		data += XmlGenerator.endTag("getDesign");
		data += XmlGenerator.endTag("soap:Body");
		data += XmlGenerator.endTag("soap:Envelope");
		return data;
	}

	/**
	 * The action, design, style and nav bar tables of a design, picked by cTable, and by cType when
	 * cTable is "Transactions"; null when nothing matches.
	 */
	public static Uri[] getDesignTables(String cTable, String cType) {
		// A switch on a String throws NullPointerException for a null cTable instead of returning
		// null; the same holds for a null cType under Transactions.
		switch (cTable) {
		case "Work_order":
			// Each array is ordered action, design, style, nav bar, and parseDesignResponse reads
			// indexes 0 to 3 in that order.
			return new Uri[] {CustomProvider.CONTENT_URI_WO_ACTION,
					CustomProvider.CONTENT_URI_WO_DESIGN,
					CustomProvider.CONTENT_URI_WO_STYLE,
					CustomProvider.CONTENT_URI_WO_NAV_BAR};
		case "Account":
			return new Uri[] {CustomProvider.CONTENT_URI_ACCOUNT_ACTION,
					CustomProvider.CONTENT_URI_ACCOUNT_DESIGN,
					CustomProvider.CONTENT_URI_ACCOUNT_STYLE,
					CustomProvider.CONTENT_URI_ACCOUNT_NAV_BAR};
		case "Maintenance_object":
			return new Uri[] {CustomProvider.CONTENT_URI_MO_ACTION,
					CustomProvider.CONTENT_URI_MO_DESIGN,
					CustomProvider.CONTENT_URI_MO_STYLE,
					CustomProvider.CONTENT_URI_MO_NAV_BAR};
		case "Transactions":
			switch (cType) {
			case "Information":
				return new Uri[] {CustomProvider.CONTENT_URI_INFORMATION_ACTION,
						CustomProvider.CONTENT_URI_INFORMATION_DESIGN,
						CustomProvider.CONTENT_URI_INFORMATION_STYLE,
						CustomProvider.CONTENT_URI_INFORMATION_NAV_BAR};
			case "Inventory":
				return new Uri[] {CustomProvider.CONTENT_URI_INVENTORY_ACTION,
						CustomProvider.CONTENT_URI_INVENTORY_DESIGN,
						CustomProvider.CONTENT_URI_INVENTORY_STYLE,
						CustomProvider.CONTENT_URI_INVENTORY_NAV_BAR};
			case "Removal":
				return new Uri[] {CustomProvider.CONTENT_URI_REMOVAL_ACTION,
						CustomProvider.CONTENT_URI_REMOVAL_DESIGN,
						CustomProvider.CONTENT_URI_REMOVAL_STYLE,
						CustomProvider.CONTENT_URI_REMOVAL_NAV_BAR};
			case "Return":
				return new Uri[] {CustomProvider.CONTENT_URI_RETURN_ACTION,
						CustomProvider.CONTENT_URI_RETURN_DESIGN,
						CustomProvider.CONTENT_URI_RETURN_STYLE,
						CustomProvider.CONTENT_URI_RETURN_NAV_BAR};
			case "Scrapping":
				return new Uri[] {CustomProvider.CONTENT_URI_SCRAPPING_ACTION,
						CustomProvider.CONTENT_URI_SCRAPPING_DESIGN,
						CustomProvider.CONTENT_URI_SCRAPPING_STYLE,
						CustomProvider.CONTENT_URI_SCRAPPING_NAV_BAR};
			}
			// An unmatched Transactions type leaves the inner switch here and reaches the null
			// return, like an unknown cTable.
			break;

		}
		return null;
	}

	/**
	 * Parses on the calling thread, so all complete rows are stored when it returns. An
	 * IOException goes to the caller; parser errors are only printed, with no broadcast, and
	 * tables already cleared and rows already inserted stay as they are.
	 */
	public void parseDesignResponse(InputStream inStream, String cTable,
			String cType) throws IOException {
		Uri[] tables = getDesignTables(cTable, cType);
		if (tables != null) {
			mUriAction = tables[0];
			mUriDesign = tables[1];
			mUriStyle = tables[2];
			mUriNavBar = tables[3];
		}

		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(inStream, new DefaultHandler() {
				// Each is non-null only between its Row start and end tags, which is what the null
				// checks in endElement test.
				ContentValues cvAction, cvDesign, cvStyle, cvNavBar;
				// Text of the element being read; endElement resets it after every closing tag.
				String msg = "";

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					super.startElement(uri, localName, qName, attributes);

					// A section start tag deletes every row of its table, so each section replaces
					// the stored table rather than adding to it. A formFieldStyle element inside
					// an APIDesignRow also matches the style check below and empties the style
					// table too.
					if (qName.equals("APIAction")) {
						mContext.getContentResolver().delete(mUriAction, null,
								null);
					}
					if (qName.equals("APIDesign")) {
						mContext.getContentResolver().delete(mUriDesign, null,
								null);
					}
					if (qName.equals("formFieldStyle")) {
						mContext.getContentResolver().delete(mUriStyle, null,
								null);
					}
					if (qName.equals("APINavBar")) {
						Log.d("desingitem", "Item: " + qName);
						mContext.getContentResolver().delete(mUriNavBar, null,
								null);
					}

					if (qName.equals("APIActionRow")) {
						cvAction = new ContentValues();
					}
					if (qName.equals("APIDesignRow")) {

						cvDesign = new ContentValues();
					}
					if (qName.equals("formFieldStyleRow")) {
						cvStyle = new ContentValues();
					}
					if (qName.equals("APINavBarRow")) {
						cvNavBar = new ContentValues();
					}
				}

				@Override
				public void characters(char[] ch, int start, int length)
						throws SAXException {
					super.characters(ch, start, length);
					// SAX may deliver one text node over several calls, so each piece is merged
					// into msg through XmlGenerator.parseCharacters instead of replacing it.
					if (ch != null) {
						msg = XmlGenerator
								.parseCharacters(msg, new String(ch, start,
										length));
					}
				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
					// Tag names shared between sections are told apart only by which row is open:
					// ActionID goes to the action or the design row and cTitle to the design or
					// the nav bar row, whichever is non-null, or both if both were open.
					super.endElement(uri, localName, qName);

					// start tab APIAction
					if (qName.equals("ActionID") && cvAction != null) {
						cvAction.put("ActionID", msg);

					}
					if (qName.equals("cType") && cvAction != null) {
						cvAction.put("cType", msg);

					}
					if (qName.equals("cTable") && cvAction != null) {
						cvAction.put("cTable", msg);
					}
					if (qName.equals("cSubType") && cvAction != null) {
						cvAction.put("cSubType", msg);
					}
					if (qName.equals("cCallAction") && cvAction != null) {
						cvAction.put("cCallAction", msg);
					}
					if (qName.equals("cField") && cvAction != null) {
						cvAction.put("cField", msg);
					}
					if (qName.equals("cValue") && cvAction != null) {
						cvAction.put("cValue", msg);
					}
					if (qName.equals("lBack") && cvAction != null) {
						cvAction.put("lBack", msg);
						msg = null;
					}

					if (qName.equals("lRefreshCaller") && cvAction != null) {
						cvAction.put("lRefreshCaller", msg);
					}
					// The row end inserts the values and nulls the row, so fields that appear
					// outside any row fail the null checks and are dropped.
					if (qName.equals("APIActionRow") && cvAction != null) {
						mContext.getContentResolver().insert(mUriAction,
								cvAction);
						cvAction = null;
					}
					// end tab APIAction

					// start tab APIDesign
					if (qName.equals("type") && cvDesign != null) {
						cvDesign.put("type", msg);
					}
					if (qName.equals("fieldID") && cvDesign != null) {
						// Design values go under column names that differ from the tags, for
						// example fieldID becomes field_id and cTitle becomes title.
						cvDesign.put("field_id", msg);
					}
					if (qName.equals("frameID") && cvDesign != null) {
						cvDesign.put("frame_id", msg);
					}
					if (qName.equals("position") && cvDesign != null) {
						// Stored as an Integer; every other field here is stored as text. A
						// position that is no integer is left out, and the row is still stored.
						try {
							cvDesign.put("position", Integer.parseInt(msg));
						} catch (NumberFormatException ignored) {
							// no position for this row
						}
					}
					if (qName.equals("cTitle") && cvDesign != null) {
						cvDesign.put("title", msg);
					}
					if (qName.equals("initialValue") && cvDesign != null) {
						cvDesign.put("init_value", msg);
					}
					if (qName.equals("possibleValues") && cvDesign != null) {
						cvDesign.put("possible_value", msg);
					}
					if (qName.equals("lReadOnly") && cvDesign != null) {
						cvDesign.put("i_read_only", msg);
					}
					if (qName.equals("formFieldStyle") && cvDesign != null) {
						cvDesign.put("form_field_stile", msg);
					}
					if (qName.equals("ActionID") && cvDesign != null) {
						cvDesign.put("action_id", msg);
					}
					if (qName.equals("cDetailsActionID") && cvDesign != null) {
						cvDesign.put("details_action_id", msg);
					}
					if (qName.equals("imageID") && cvDesign != null) {
						cvDesign.put("image_id", msg);
					}

					if (qName.equals("APIDesignRow") && cvDesign != null) {
						mContext.getContentResolver().insert(mUriDesign,
								cvDesign);
						cvDesign = null;
					}
					// end tab APIDesign

					// start tab formFieldStyle
					if (qName.equals("formFieldStyleID") && cvStyle != null) {
						cvStyle.put("form_field_id", msg);
					}
					if (qName.equals("activeColor") && cvStyle != null) {
						cvStyle.put("active_color", msg);
					}
					if (qName.equals("labelTextColor") && cvStyle != null) {
						cvStyle.put("label_text_color", msg);
					}
					if (qName.equals("labelBackgroundColor") && cvStyle != null) {
						cvStyle.put("label_background_color", msg);
					}
					if (qName.equals("labelFontSize") && cvStyle != null) {
						cvStyle.put("label_font_size", msg);
					}
					if (qName.equals("labelTextAlignment") && cvStyle != null) {
						cvStyle.put("label_text_alignment", msg);
					}
					if (qName.equals("labelOriginX") && cvStyle != null) {
						cvStyle.put("label_origin_x", msg);
					}
					if (qName.equals("labelWidth") && cvStyle != null) {
						cvStyle.put("label_width", msg);
					}
					if (qName.equals("valueTextColor") && cvStyle != null) {
						cvStyle.put("value_text_color", msg);
					}
					if (qName.equals("valueBackgroundColor") && cvStyle != null) {
						cvStyle.put("value_background_color", msg);
					}
					if (qName.equals("valueFontSize") && cvStyle != null) {
						cvStyle.put("value_font_size", msg);
					}
					if (qName.equals("valueTextAlignment") && cvStyle != null) {
						cvStyle.put("value_text_alignment", msg);
					}
					if (qName.equals("valueOriginX") && cvStyle != null) {
						cvStyle.put("value_origin_x", msg);
					}
					if (qName.equals("valueWidth") && cvStyle != null) {
						cvStyle.put("value_width", msg);
					}

					if (qName.equals("labelOriginY") && cvStyle != null) {
						cvStyle.put("label_origin_y", msg);
					}
					if (qName.equals("valueOriginY") && cvStyle != null) {
						cvStyle.put("value_origin_y", msg);
					}
					if (qName.equals("cellHeight") && cvStyle != null) {
						cvStyle.put("cell_height", msg);
					}

					if (qName.equals("formFieldStyleRow")) {
						mContext.getContentResolver().insert(mUriStyle, cvStyle);
						cvStyle = null;
					}
					// end tab formFieldStyle

					// start tab NavBar
					if (qName.equals("cTitle") && cvNavBar != null) {
						Log.d("mLogMSG", "title - " + msg);
						cvNavBar.put("cTitle", msg);
					}
					if (qName.equals("lBarcode") && cvNavBar != null) {
						cvNavBar.put("lBarcode", msg);
					}
					if (qName.equals("lPhoto") && cvNavBar != null) {
						cvNavBar.put("lPhoto", msg);
					}
					if (qName.equals("cBarcodeField") && cvNavBar != null) {
						cvNavBar.put("cBarcodeField", msg);
					}
					if (qName.equals("cBarcodeAction") && cvNavBar != null) {
						cvNavBar.put("cBarcodeAction", msg);
					}
					if (qName.equals("APINavBarRow") && cvNavBar != null) {
						mContext.getContentResolver().insert(mUriNavBar,
								cvNavBar);
						cvNavBar = null;
					}
					// end tab NavBar
					if (qName.equals("msgtext")) {
						// msgtext ends the exchange: its text is only logged, and the broadcast
						// reports success whatever it says.
						Log.d("mLog", "text = " + msg);
						Intent intent = new Intent("download_br");
						intent.putExtra("download_result",
								"download_finish_success");
						mContext.sendBroadcast(intent);
					}
					// Reset after every end tag, including tags no branch handles, so text never
					// carries over into the next element.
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
