// Stand-in for Honeywell's AIDC device SDK, which no registry serves: only what the app calls.
// scan() makes the stand-in device act: a barcode decoded by every claimed reader.
package com.honeywell.aidc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeReader {

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private static final List<BarcodeReader> CLAIMED = new CopyOnWriteArrayList<>();

    private final List<BarcodeListener> barcodeListeners = new CopyOnWriteArrayList<>();
    private final List<TriggerListener> triggerListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();

    BarcodeReader() {
    }

    public static void scan(String data) {
        for (BarcodeReader reader : CLAIMED) {
            for (BarcodeListener listener : reader.barcodeListeners) {
                listener.onBarcodeEvent(new BarcodeReadEvent(data));
            }
        }
    }

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        triggerListeners.add(listener);
    }

    public void removeTriggerListener(TriggerListener listener) {
        triggerListeners.remove(listener);
    }

    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        properties.put(name, value);
    }

    public void setProperties(Map<String, Object> newProperties) {
        properties.putAll(newProperties);
    }

    public void claim() throws ScannerUnavailableException {
        if (!CLAIMED.contains(this)) {
            CLAIMED.add(this);
        }
    }

    public void release() {
        CLAIMED.remove(this);
    }

    public void close() {
        release();
    }

    private void checkClaimed() throws ScannerNotClaimedException {
        if (!CLAIMED.contains(this)) {
            throw new ScannerNotClaimedException("reader not claimed");
        }
    }

    /**
     * In this stub, aim, light and decode only check the claim. In the SDK they switch the aimer,
     * the illuminator and decoding. Here scan() reaches claimed readers whether or not decode was
     * called.
     */
    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }
}
