// Stand-in for Honeywell's AIDC device SDK, which no registry serves: only what the app calls.
package com.honeywell.aidc;

public class ScannerUnavailableException extends Exception {
    public ScannerUnavailableException(String message) {
        super(message);
    }
}
