package com.ixmelia.apiprostock;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Android parcels an intent as it is sent; Robolectric hands the receivers the sender's own object
 * later, so a sender that reuses one Intent (InternalMessenger's test and login results, the
 * scanner services) would have its later extras show in its earlier broadcasts. This sends a copy,
 * as the platform does.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowSentIntentCopy extends ShadowContextImpl {

    @Override
    @Implementation
    protected void sendBroadcast(Intent intent) {
        super.sendBroadcast(new Intent(intent));
    }
}
