/*
 * Provides AsyncQueryHandler under this package, taking only a ContentResolver and adding no
 * behaviour.
 */
package com.ixmelia.apiprostock.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public class CustomAsyncQueryHandler extends AsyncQueryHandler {

    public CustomAsyncQueryHandler(ContentResolver cr) {super(cr);}

}
