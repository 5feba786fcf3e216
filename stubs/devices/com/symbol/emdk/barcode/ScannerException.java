// Stand-in for Zebra's EMDK device SDK, which no registry serves: only what ZebraScannerS calls.
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
    public ScannerException(String message) {
        super(message);
    }
}
