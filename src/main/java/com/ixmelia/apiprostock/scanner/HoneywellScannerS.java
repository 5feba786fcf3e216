/*
 * Background service that owns a Honeywell barcode reader and rebroadcasts its scans. onCreate
 * asks AidcManager for a manager asynchronously. The callback creates the reader, registers the
 * service as barcode and trigger listener, switches the trigger to client control, enables a set
 * of symbologies and claims the reader. Trigger events then switch aiming, illumination and
 * decoding, and each decoded barcode is broadcast with action "com.honeywell.aidc.scanner" and
 * extra "result_barcode". onDestroy gives back whatever the callback managed to set up.
 */
package com.ixmelia.apiprostock.scanner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.HashMap;
import java.util.Map;

public class HoneywellScannerS extends Service implements BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener {

    private AidcManager honeywellManager;
    private BarcodeReader honeywellReader;

    /**
     * One Intent is reused for every broadcast, and each read overwrites its result_barcode extra.
     */
    private Intent barcode = new Intent("com.honeywell.aidc.scanner");

    public HoneywellScannerS() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        barcode = new Intent("com.honeywell.aidc.scanner");

        //region Asynchronous creation of the AidcManager object
        AidcManager.create(this, new AidcManager.CreatedCallback() {
            @Override
            public void onCreated(AidcManager aidcManager) {

                // This callback arrives later than onCreate returns, so both fields may still be
                // null when onDestroy runs; that is why onDestroy checks them.
                honeywellManager = aidcManager;

                // If creation throws, the exception is dropped, the reader stays null and the
                // whole listener and property setup below is skipped.
                try {
                    honeywellReader = honeywellManager.createBarcodeReader();
                } catch (Exception e) {
                }

                if (honeywellReader != null) {
                    honeywellReader.addBarcodeListener(HoneywellScannerS.this);

                    try {
                        // In client control the trigger does not start a scan by itself; it only
                        // raises trigger events, and onTriggerEvent drives the scan.
                        honeywellReader.setProperty("TRIG_CONTROL_MODE", "clientControl");
                    } catch (UnsupportedPropertyException e) {
                    }

                    // register trigger state change listener
                    honeywellReader.addTriggerListener(HoneywellScannerS.this);

                    // All these property names are applied together in one setProperties call
                    // after the map is filled.
                    Map<String, Object> props = new HashMap<>();
                    // Set Symbologies On/Off
                    props.put("DEC_CODE128_ENABLED", true);
                    props.put("DEC_GS1_128_ENABLED", true);
                    props.put("DEC_QR_ENABLED", true);
                    props.put("DEC_CODE39_ENABLED", true);
                    props.put("DEC_DATAMATRIX_ENABLED", true);
                    props.put("DEC_UPCA_ENABLE", true);
                    props.put("DEC_EAN13_ENABLED", true);
                    props.put("DEC_AZTEC_ENABLED", true);
                    props.put("DEC_CODABAR_ENABLED", true);
                    props.put("DEC_I25_ENABLED", true);
                    props.put("DEC_PDF417_ENABLED", true);
                    props.put("check", false);
                    props.put("DEC_CODE39_CHECK_DIGIT_MODE", false);
                    // Turn on center decoding
                    props.put("DEC_WINDOW_MODE", true);
                    // Disable bad read response
                    props.put("NTF_BAD_READ_ENABLED", false);
                    // Apply the settings
                    honeywellReader.setProperties(props);

                    try {
                        // Claiming gives this service the scanner. If it is unavailable the reader
                        // stays unclaimed, and later trigger calls throw
                        // ScannerNotClaimedException, which onTriggerEvent catches.
                        honeywellReader.claim();
                    } catch (ScannerUnavailableException e) {
                    }
                }
            }
        });
        //endregion
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader is given back and the manager closed, as StockTransactions does when it stops
        if (honeywellReader != null) {
            // The claim is released first, then the listeners are removed, and the reader is
            // closed before its manager.
            honeywellReader.release();
            honeywellReader.removeBarcodeListener(this);
            honeywellReader.removeTriggerListener(this);
            honeywellReader.close();
        }
        if (honeywellManager != null) {
            honeywellManager.close();
        }
    }

    @Override
    public void onBarcodeEvent(final BarcodeReadEvent event) {

        String data = event.getBarcodeData();

        // Each decoded string goes out as a broadcast so receivers get the scan without binding to
        // the service.
        barcode.putExtra("result_barcode", data);
        sendBroadcast(barcode);
    }

    @Override
    public void onFailureEvent(BarcodeFailureEvent barcodeFailureEvent) {

    }

    @Override
    public void onTriggerEvent(TriggerStateChangeEvent event) {

        try {
            // The same state is passed to all three calls: true on press and false on release
            // start or stop aimer, light and decoding together.
            honeywellReader.aim(event.getState());
            honeywellReader.light(event.getState());
            honeywellReader.decode(event.getState());
        } catch (ScannerNotClaimedException | ScannerUnavailableException e) {
        }
    }
}
