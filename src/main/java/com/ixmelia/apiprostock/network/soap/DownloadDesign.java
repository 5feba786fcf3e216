/*
 * Empties the stored browse design, then sends InternalMessenger messages 9, 4, 2 and 7 in that
 * order, each as its own sendMsg call.
 */
package com.ixmelia.apiprostock.network.soap;

import android.content.Context;

import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;

/**
 * Class for downloading design files from the server.
 */
public class DownloadDesign {

	public static void downloadDesign(Context context) {
		context.getContentResolver().delete(
				CustomProvider.CONTENT_URI_BROWSE_DESIGN, null, null);
		InternalMessenger.sendMsg(context, 9);
		InternalMessenger.sendMsg(context, 4);
		InternalMessenger.sendMsg(context, 2);
		InternalMessenger.sendMsg(context, 7);
	}
}
