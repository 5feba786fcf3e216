// Stand-in for Zebra's EMDK device SDK, which no registry serves: only what ZebraScannerS calls.
package com.symbol.emdk.barcode;

public class BarcodeManager {

    public enum DeviceIdentifier { DEFAULT }

    public Scanner getDevice(DeviceIdentifier identifier) {
        return new Scanner();
    }
}
