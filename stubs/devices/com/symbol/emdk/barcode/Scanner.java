// Stand-in for Zebra's EMDK device SDK, which no registry serves: only what ZebraScannerS calls.
// scan() and disableAll() make the stand-in device act, as a trigger pull and a device that turns
// its scanner off would.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scanner {

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    private static final List<Scanner> DEVICES = new CopyOnWriteArrayList<>();

    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private boolean enabled;
    private boolean reading;

    Scanner() {
        DEVICES.add(this);
    }

    /** A barcode read by every enabled scanner that waits for one. */
    public static void scan(String data) {
        for (Scanner scanner : DEVICES) {
            if (scanner.enabled && scanner.reading) {
                scanner.reading = false;
                List<ScanDataCollection.ScanData> list = new ArrayList<>();
                list.add(new ScanDataCollection.ScanData(data));
                for (DataListener listener : scanner.dataListeners) {
                    listener.onData(new ScanDataCollection(ScannerResults.SUCCESS, list));
                }
                scanner.status(StatusData.ScannerStates.IDLE);
            }
        }
    }

    /** The device turns every enabled scanner off. */
    public static void disableAll() {
        for (Scanner scanner : DEVICES) {
            if (scanner.enabled) {
                scanner.enabled = false;
                scanner.status(StatusData.ScannerStates.DISABLED);
            }
        }
    }

    private void status(StatusData.ScannerStates state) {
        for (StatusListener listener : statusListeners) {
            listener.onStatus(new StatusData(state));
        }
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Status and data listeners are called at once on the caller's thread in this stub, unlike
     * EMDK, which calls them from its own thread.
     */
    public void enable() throws ScannerException {
        enabled = true;
        status(StatusData.ScannerStates.IDLE);
    }

    public void disable() throws ScannerException {
        enabled = false;
        reading = false;
    }

    public void read() throws ScannerException {
        if (!enabled) {
            throw new ScannerException("scanner disabled");
        }
        reading = true;
    }

    public void release() {
        DEVICES.remove(this);
    }
}
