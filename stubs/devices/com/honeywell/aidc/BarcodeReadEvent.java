// Stand-in for Honeywell's AIDC device SDK, which no registry serves: only what the app calls.
package com.honeywell.aidc;

public class BarcodeReadEvent {
    private final String data;

    BarcodeReadEvent(String data) {
        this.data = data;
    }

    public String getBarcodeData() {
        return data;
    }
}
