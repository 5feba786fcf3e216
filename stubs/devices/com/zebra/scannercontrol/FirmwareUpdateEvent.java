// Stand-in for Zebra's scanner control SDK (Bluetooth scanners), which no registry serves: only
// what ZebraBTScannerS calls.
package com.zebra.scannercontrol;

public class FirmwareUpdateEvent {
}
