// Stand-in for Zebra's EMDK device SDK, which no registry serves: only what ZebraScannerS calls.
package com.symbol.emdk.barcode;

import java.util.List;

public class ScanDataCollection {

    /**
     * Holds only the data string; EMDK's ScanData also gives label type and timestamp.
     */
    public static class ScanData {
        private final String data;

        ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    private final ScannerResults result;
    private final List<ScanData> scanData;

    ScanDataCollection(ScannerResults result, List<ScanData> scanData) {
        this.result = result;
        this.scanData = scanData;
    }

    public ScannerResults getResult() {
        return result;
    }

    public List<ScanData> getScanData() {
        return scanData;
    }
}
