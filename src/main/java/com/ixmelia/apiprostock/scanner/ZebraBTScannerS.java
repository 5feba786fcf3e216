/*
 * Sticky background service that connects to a Zebra Bluetooth scanner through SDKHandler on its
 * own HandlerThread. Each start command can first send a beep action to the connected scanner. It
 * then posts a message, and handling that message sets up the SDK: delegate, event subscriptions,
 * Bluetooth normal mode and scanner detection. When a scanner appears while not connected, a new
 * thread opens a session with the first listed scanner, stores its id and broadcasts "connected".
 * Barcodes are broadcast on action "barcode_br_bt" under "result_barcode". isConnected, scannerID
 * and the barcode Intent are shared between the handler thread, SDK callbacks and that connect
 * thread.
 */
package com.ixmelia.apiprostock.scanner;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zebra.scannercontrol.DCSSDKDefs;
import com.zebra.scannercontrol.DCSScannerInfo;
import com.zebra.scannercontrol.FirmwareUpdateEvent;
import com.zebra.scannercontrol.IDcsSdkApiDelegate;
import com.zebra.scannercontrol.SDKHandler;

import java.util.ArrayList;
import java.util.List;

public class ZebraBTScannerS extends Service {

    /**
     * Set only by the session-established and scanner-disappeared callbacks; while true, a newly
     * appearing scanner does not start another connect thread.
     */
    private Boolean isConnected = false;
    /**
     * Written by the connect thread and read when building beep commands; it stays 0 until a
     * scanner has been found.
     */
    private int scannerID;

    private Intent barcode = new Intent("barcode_br_bt");
    private ServiceHandler mServiceHandler;
    private Looper mLooper;
    private SDKHandler sdkHandler;

    @Override
    public void onCreate() {

        barcode = new Intent("barcode_br_bt");

        // SDK setup in handleMessage runs on this thread's looper at background priority, off the
        // main thread.
        HandlerThread thread = new HandlerThread("Bluetooth Scanner connection", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        mLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent
        int beep = intent != null ? intent.getIntExtra("beep", -1) : -1;

        // -1 means no beep was asked. Beep 1 becomes opCode 5 and beep 4 becomes 8; any other
        // value keeps opCode -1 and is still sent.
        if (beep != -1) {

            // sdkHandler is created only by the first handled message, so a beep in the very first
            // start command is skipped.
            if (sdkHandler != null) {

                int opCode = -1;

                switch (beep) {
                    case 1: {
                        opCode = 5;
                        break;
                    }
                    case 4: {
                        opCode = 8;
                        break;
                    }
                }

                try {

                    StringBuilder outXML = new StringBuilder();

                    // For example beep 4 with scannerID 3 gives
                    // "<inArgs><scannerID>3</scannerID><cmdArgs><arg-int>8</arg-int></cmdArgs></inArgs>".
                    String inXML = "<inArgs><scannerID>" + scannerID + "</scannerID><cmdArgs><arg-int>" + Integer.toString(opCode) + "</arg-int></cmdArgs></inArgs>";

                    // The result is only logged; the reply written to outXML is not read.
                    DCSSDKDefs.DCSSDK_RESULT result = sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, inXML, outXML);

                    if (result == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
                        Log.d("mLog", "DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS)");
                    } else if (result == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE) {
                        Log.d("mLog", "DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE)");
                    }
                } catch (Exception e) {
                    Log.d("mLogEx", String.valueOf(e.getMessage()));
                }
            }
        }

        // Every start command posts a message, so SDK setup runs again on each start while reusing
        // the same SDKHandler; arg1 is not read by handleMessage.
        Message message = mServiceHandler.obtainMessage();
        message.arg1 = startId;
        mServiceHandler.sendMessage(message);

        // After the process is killed the system recreates the service and calls this again with a
        // null intent, which the beep check handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopSelf();
        // quitSafely lets messages already due finish and then ends the handler thread.
        mLooper.quitSafely();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private class ServiceHandler extends Handler implements IDcsSdkApiDelegate {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Created once and kept for the life of the service, so later messages only
            // re-register the delegate and settings.
            if (sdkHandler == null) {
                sdkHandler = new SDKHandler(getApplicationContext());
            }

            sdkHandler.dcssdkSetDelegate(this);

            // Built by OR-ing each event's bit value, so one int subscribes to all five events.
            int notifications_mask = 0;

            // Barcode, scanner appearance/disappearance and session events
            notifications_mask |= (DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value | DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value |
                    DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value | DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value
                    | DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value);

            // Subscribe to events set in notifications_mask
            sdkHandler.dcssdkSubsribeForEvents(notifications_mask);

            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL);

            //Variables initialized and SDK Initiated; Ask sdk to detect any available scanners

            sdkHandler.dcssdkEnableAvailableScannersDetection(true);
        }

        /**
         * Called by the SDK when a scanner is detected. The connect thread is built every time but
         * started only when no session is active.
         */
        public void dcssdkEventScannerAppeared(final DCSScannerInfo dcsScannerInfo) {

            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<DCSScannerInfo> scannerTreeList = new ArrayList<>();
                    // Available and active scanners are appended to the same list, and the first
                    // entry is the one connected.
                    sdkHandler.dcssdkGetAvailableScannersList(scannerTreeList);
                    sdkHandler.dcssdkGetActiveScannersList(scannerTreeList);

                    if (scannerTreeList.size() > 0) {
                        DCSScannerInfo id = scannerTreeList.get(0);
                        sdkHandler.dcssdkEstablishCommunicationSession(id.getScannerID());
                        // The id is stored after the session request, so a beep issued between
                        // these two steps still uses the old id.
                        scannerID = id.getScannerID();
                        synchronized (barcode) {
                            barcode.putExtra("result_barcode", "connected");
                            sendBroadcast(barcode);
                        }
                    }
                }
            });

            if (!isConnected) {
                th.start();
            }
        }

        public void dcssdkEventBarcode(byte[] barcodeData, int barcodeType, int fromScannerID) {

            // new String uses the platform default charset to turn the scanner's bytes into text.
            String data = new String(barcodeData);
            // The connect thread sends through the same Intent
            synchronized (barcode) {
                barcode.putExtra("result_barcode", data);
                sendBroadcast(barcode);
            }
        }

        @Override
        public void dcssdkEventImage(byte[] bytes, int i) {

        }

        @Override
        public void dcssdkEventVideo(byte[] bytes, int i) {

        }

        @Override
        public void dcssdkEventScannerDisappeared(int i) {
            // Clearing the flag lets the next appearance event start a new connect thread.
            isConnected = false;
        }

        @Override
        public void dcssdkEventCommunicationSessionEstablished(DCSScannerInfo dcsScannerInfo) {
            // Set once the SDK reports the session open, which blocks further connect attempts.
            isConnected = true;
        }

        @Override
        public void dcssdkEventCommunicationSessionTerminated(int i) {

        }


        @Override
        public void dcssdkEventAuxScannerAppeared(DCSScannerInfo dcsScannerInfo, DCSScannerInfo dcsScannerInfo1) {

        }

        @Override
        public void dcssdkEventFirmwareUpdate(FirmwareUpdateEvent firmwareUpdateEvent) {

        }
    }
}
