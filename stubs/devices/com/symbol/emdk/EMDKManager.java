// Stand-in for Zebra's EMDK device SDK, which no registry serves: only what ZebraScannerS calls.
package com.symbol.emdk;

import android.content.Context;

import com.symbol.emdk.barcode.BarcodeManager;

public class EMDKManager {

    public enum FEATURE_TYPE { BARCODE }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private BarcodeManager barcodeManager;

    /** Opens at once: the stand-in device is always there. */
    public static void getEMDKManager(Context context, EMDKListener listener) {
        listener.onOpened(new EMDKManager());
    }

    public Object getInstance(FEATURE_TYPE feature) {
        if (barcodeManager == null) {
            barcodeManager = new BarcodeManager();
        }
        return barcodeManager;
    }

    public void release() {
        barcodeManager = null;
    }
}
