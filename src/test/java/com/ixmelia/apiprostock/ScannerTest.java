/*
 * Tests how StockTransactions and TransactionA pick a scanner service and react to scans. The
 * cases are a bonded Bluetooth scanner named CS4070, Zebra and Honeywell devices chosen by
 * manufacturer, and barcodes broadcast into an open form. Static calls on the scanner SDK classes
 * drive connection events and scans. Resulting navigation is read from the activities'
 * started-activity and started-service queues.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.honeywell.aidc.BarcodeReader;
import com.ixmelia.apiprostock.constants.CustomConstants;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.main.TransactionA;
import com.ixmelia.apiprostock.scanner.HoneywellScannerS;
import com.ixmelia.apiprostock.scanner.ZebraBTScannerS;
import com.ixmelia.apiprostock.scanner.ZebraScannerS;
import com.symbol.emdk.barcode.Scanner;
import com.zebra.scannercontrol.SDKHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends AppHarness {

    private static String startedService(StockTransactions list) {
        // getNextStartedService removes the intent from the queue, so each call yields the next
        // service started.
        Intent service = shadowOf(list).getNextStartedService();
        return service == null ? null : service.getComponent().getClassName();
    }

    @Test
    public void bluetoothScannerConnectsAndItsScanOpensATransaction() throws Exception {
        // The connect permission, an enabled adapter and a bonded device named CS4070 make the
        // list start ZebraBTScannerS.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scanner = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scanner).setName(CustomConstants.CS4070);
        shadowOf(adapter).setBondedDevices(Collections.singleton(scanner));

        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        assertEquals(ZebraBTScannerS.class.getName(), startedService(list));
        Robolectric.buildService(ZebraBTScannerS.class).create().startCommand(0, 1);
        // scannerAppears is repeated on each poll until the "Scanner connected!" toast shows.
        waitFor(() -> {
            SDKHandler.scannerAppears(7);
            return "Scanner connected!".equals(ShadowToast.getTextOfLatestToast());
        });
        SDKHandler.scan("4006381333931");
        Intent opened = waitForStarted(list, TransactionA.class);
        assertEquals("4006381333931", opened.getStringExtra("barcode"));
        // The scan opens TransactionA with the barcode and the Removal kind.
        assertEquals("Removal", opened.getStringExtra("transaction_key"));
    }

    @Test
    public void internalScannerScanOpensATransactionAndADisabledScannerIsRestarted() throws Exception {
        // The Zebra manufacturer makes the list start ZebraScannerS.
        ShadowBuild.setManufacturer("Zebra Technologies");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        assertEquals(ZebraScannerS.class.getName(), startedService(list));
        Robolectric.buildService(ZebraScannerS.class).create();

        Scanner.scan("5901234123457");
        assertEquals("5901234123457", waitForStarted(list, TransactionA.class).getStringExtra("barcode"));
        // After the scanners are disabled, the list is expected to start ZebraScannerS again
        // without opening another transaction.
        Scanner.disableAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ZebraScannerS.class.getName(), startedService(list));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void honeywellScanOpensATransaction() throws Exception {
        ShadowBuild.setManufacturer("Honeywell");
        StockTransactions list = Robolectric.buildActivity(StockTransactions.class).setup().get();
        BarcodeReader.scan("8711253001202");
        assertEquals("8711253001202", waitForStarted(list, TransactionA.class).getStringExtra("barcode"));
    }

    @Test
    public void scansFillTheOpenForm() throws Exception {
        loggedIn();
        ShadowBuild.setManufacturer("Honeywell");
        TransactionA form = Robolectric.buildActivity(TransactionA.class,
                new Intent().putExtra("transaction_key", "Removal").putExtra("start_scan", "true")).setup().get();
        // start_scan "true" puts focus on the Barcode field.
        assertEquals(true, TransactionTest.field(form, "Barcode").hasFocus());

        app.sendBroadcast(new Intent(CustomConstants.SYMBOL_EMDK).putExtra("barcode", "111"));
        // The SCANNER_DISABLE value is a control message and must not replace "111" in the field.
        app.sendBroadcast(new Intent(CustomConstants.SYMBOL_EMDK).putExtra("barcode", CustomConstants.SCANNER_DISABLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("111", TransactionTest.field(form, "Barcode").getText().toString());

        app.sendBroadcast(new Intent(CustomConstants.BARCODE_BC_BT).putExtra("result_barcode", "222"));
        // Likewise "connected" is a status and leaves "222" in the field.
        app.sendBroadcast(new Intent(CustomConstants.BARCODE_BC_BT).putExtra("result_barcode", "connected"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("222", TransactionTest.field(form, "Barcode").getText().toString());

        // The services started by the form, in order: HoneywellScannerS, ZebraScannerS again, then
        // ZebraBTScannerS with BEEP_ACTION 1, and no more.
        Intent honeywell = shadowOf(form).getNextStartedService();
        assertEquals(HoneywellScannerS.class.getName(), honeywell.getComponent().getClassName());
        Intent restarted = shadowOf(form).getNextStartedService();
        assertEquals(ZebraScannerS.class.getName(), restarted.getComponent().getClassName());
        Intent beep = shadowOf(form).getNextStartedService();
        assertEquals(ZebraBTScannerS.class.getName(), beep.getComponent().getClassName());
        assertEquals(1, beep.getIntExtra(CustomConstants.BEEP_ACTION, -1));
        assertEquals(null, shadowOf(form).getNextStartedService());

        // While the Honeywell service exists, its reader's scans reach the form.
        ServiceController<HoneywellScannerS> reader = Robolectric.buildService(HoneywellScannerS.class).create();
        BarcodeReader.scan("333");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("333", TransactionTest.field(form, "Barcode").getText().toString());
        // a stopped service gives the reader back
        reader.destroy();
        BarcodeReader.scan("444");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("333", TransactionTest.field(form, "Barcode").getText().toString());
    }
}
