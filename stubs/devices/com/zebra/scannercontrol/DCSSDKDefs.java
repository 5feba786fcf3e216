// Stand-in for Zebra's scanner control SDK (Bluetooth scanners), which no registry serves: only
// what ZebraBTScannerS calls.
package com.zebra.scannercontrol;

public class DCSSDKDefs {

    public enum DCSSDK_RESULT { DCSSDK_RESULT_SUCCESS, DCSSDK_RESULT_FAILURE }

    public enum DCSSDK_COMMAND_OPCODE { DCSSDK_SET_ACTION }

    public enum DCSSDK_MODE { DCSSDK_OPMODE_BT_NORMAL }

    public enum DCSSDK_EVENT {
        DCSSDK_EVENT_SCANNER_APPEARANCE(1),
        DCSSDK_EVENT_SCANNER_DISAPPEARANCE(2),
        DCSSDK_EVENT_SESSION_ESTABLISHMENT(4),
        DCSSDK_EVENT_SESSION_TERMINATION(8),
        DCSSDK_EVENT_BARCODE(16);

        public final int value;

        DCSSDK_EVENT(int value) {
            this.value = value;
        }
    }
}
