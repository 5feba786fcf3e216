// Stand-in for Zebra's scanner control SDK (Bluetooth scanners), which no registry serves: only
// what ZebraBTScannerS calls.
// scannerAppears() and scan() make the stand-in device act: a paired scanner coming into range,
// and a barcode read by every scanner in session.
package com.zebra.scannercontrol;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKHandler {

    private static final List<SDKHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final List<Integer> AVAILABLE = new CopyOnWriteArrayList<>();

    private final List<Integer> active = new CopyOnWriteArrayList<>();
    private IDcsSdkApiDelegate delegate;
    private int events;
    private boolean detecting;

    public SDKHandler(Context context) {
        HANDLERS.add(this);
    }

    public static void scannerAppears(int scannerID) {
        if (!AVAILABLE.contains(scannerID)) {
            AVAILABLE.add(scannerID);
        }
        for (SDKHandler handler : HANDLERS) {
            if (handler.detecting && handler.subscribed(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE)) {
                handler.delegate.dcssdkEventScannerAppeared(new DCSScannerInfo(scannerID));
            }
        }
    }

    public static void scan(String data) {
        for (SDKHandler handler : HANDLERS) {
            if (handler.subscribed(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE)) {
                for (int scannerID : handler.active) {
                    // The barcode type is always 0 in this stub, whereas the SDK passes the
                    // decoded symbology.
                    handler.delegate.dcssdkEventBarcode(data.getBytes(), 0, scannerID);
                }
            }
        }
    }

    private boolean subscribed(DCSSDKDefs.DCSSDK_EVENT event) {
        return delegate != null && (events & event.value) != 0;
    }

    public void dcssdkSetDelegate(IDcsSdkApiDelegate delegate) {
        this.delegate = delegate;
    }

    public void dcssdkSubsribeForEvents(int mask) {
        events |= mask;
    }

    /**
     * This stub ignores the mode, which the SDK uses to choose the kind of scanner it works with.
     */
    public void dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE mode) {
    }

    public void dcssdkEnableAvailableScannersDetection(boolean enable) {
        detecting = enable;
    }

    public void dcssdkGetAvailableScannersList(List<DCSScannerInfo> list) {
        for (int scannerID : AVAILABLE) {
            if (!active.contains(scannerID)) {
                list.add(new DCSScannerInfo(scannerID));
            }
        }
    }

    public void dcssdkGetActiveScannersList(List<DCSScannerInfo> list) {
        for (int scannerID : active) {
            list.add(new DCSScannerInfo(scannerID));
        }
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerID) {
        if (!AVAILABLE.contains(scannerID)) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        if (!active.contains(scannerID)) {
            active.add(scannerID);
        }
        if (subscribed(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT)) {
            delegate.dcssdkEventCommunicationSessionEstablished(new DCSScannerInfo(scannerID));
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * This stub ignores the opcode and sends nothing. It only reports success when the XML names
     * an active scanner, and it leaves outXML untouched.
     */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXML, StringBuilder outXML) {
        for (int scannerID : active) {
            if (inXML.contains("<scannerID>" + scannerID + "</scannerID>")) {
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
            }
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
    }
}
