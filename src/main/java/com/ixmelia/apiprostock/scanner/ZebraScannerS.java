/*
 * Runs the device's default EMDK barcode scanner as a started service. onCreate asks for the EMDK
 * manager, which arrives later in onOpened; onOpened then claims, listens to and enables the
 * scanner. Each IDLE status re-arms the scanner with read(), and onData broadcasts every
 * successful scan. A DISABLED status broadcasts SCANNER_DISABLE and stops the service. onClosed
 * and onDestroy release the scanner, and onDestroy also releases the manager.
 */
package com.ixmelia.apiprostock.scanner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ixmelia.apiprostock.constants.CustomConstants;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerResults;
import com.symbol.emdk.barcode.StatusData;

/**
 * The internal scanner of Zebra and Motorola devices, through EMDK. Claims the default scanner and
 * broadcasts each barcode as "com.symbol.emdk" with extra "barcode"; a scanner that disables
 * itself is reported as "scanner_disable" and the service stops, so that the next start claims it
 * again.
 */
public class ZebraScannerS extends Service implements EMDKManager.EMDKListener,
        Scanner.DataListener, Scanner.StatusListener {

    /**
     * Both are null until onOpened runs. scanner goes back to null after releaseScanner.
     */
    private EMDKManager emdkManager;
    private Scanner scanner;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is handed over asynchronously through onOpened, not returned here.
        EMDKManager.getEMDKManager(getApplicationContext(), this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service can't be bound; it only works through startService and broadcasts.
        return null;
    }

    @Override
    public void onOpened(EMDKManager manager) {
        emdkManager = manager;
        BarcodeManager barcodeManager = (BarcodeManager) manager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);
        scanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT);
        scanner.addDataListener(this);
        scanner.addStatusListener(this);
        try {
            // If enable throws, the error is logged and the listeners stay attached, but no scan
            // data comes in.
            scanner.enable();
        } catch (ScannerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClosed() {
        releaseScanner();
    }

    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        // Collections whose result is anything other than SUCCESS are dropped, and each scanned
        // item in a successful one is sent as its own broadcast.
        if (scanDataCollection.getResult() == ScannerResults.SUCCESS) {
            for (ScanDataCollection.ScanData data : scanDataCollection.getScanData()) {
                sendBarcode(data.getData());
            }
        }
    }

    @Override
    public void onStatus(StatusData statusData) {
        switch (statusData.getState()) {
            case IDLE:
                // ready again after each scan
                try {
                    scanner.read();
                } catch (ScannerException e) {
                    e.printStackTrace();
                }
                break;
            case DISABLED:
                sendBarcode(CustomConstants.SCANNER_DISABLE);
                // Stopping lets the next startService create the service again and claim the
                // scanner anew.
                stopSelf();
                break;
            default:
                break;
        }
    }

    private void sendBarcode(String barcode) {
        Intent intent = new Intent(CustomConstants.SYMBOL_EMDK);
        intent.putExtra(CustomConstants.BARCODE, barcode);
        sendBroadcast(intent);
    }

    private void releaseScanner() {
        // The null check means that when onClosed runs before onDestroy, the scanner is released
        // only once.
        if (scanner != null) {
            scanner.removeDataListener(this);
            scanner.removeStatusListener(this);
            try {
                scanner.disable();
            } catch (ScannerException e) {
                e.printStackTrace();
            }
            scanner.release();
            scanner = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseScanner();
        if (emdkManager != null) {
            emdkManager.release();
            emdkManager = null;
        }
    }
}
