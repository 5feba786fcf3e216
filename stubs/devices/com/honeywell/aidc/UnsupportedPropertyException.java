// Stand-in for Honeywell's AIDC device SDK, which no registry serves: only what the app calls.
package com.honeywell.aidc;

public class UnsupportedPropertyException extends Exception {
    public UnsupportedPropertyException(String message) {
        super(message);
    }
}
