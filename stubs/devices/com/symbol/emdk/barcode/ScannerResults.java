// Stand-in for Zebra's EMDK device SDK, which no registry serves: only what ZebraScannerS calls.
package com.symbol.emdk.barcode;

public enum ScannerResults { SUCCESS, FAILURE }
