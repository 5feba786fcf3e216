/*
 * Lists the stock transactions stored in the app's content provider and sends barcode scans from
 * several scanner types into TransactionA. A CursorLoader watches the transactions URI, and each
 * load, like each connectivity broadcast, rebuilds the RecyclerView adapter from a fresh query in
 * getList. The Zebra internal and Bluetooth services start once in onCreate and stop in onDestroy.
 * The Honeywell reader is created in onStart and released in onStop, together with the four
 * receivers, so scans reach this screen only while it is visible. Every scan path passes
 * last_transaction as "transaction_key", and taps on list rows are resolved by position in mList.
 */
package com.ixmelia.apiprostock.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.adapters.TransactionsListAdapter;
import com.ixmelia.apiprostock.models.TransactionsModel;
import com.ixmelia.apiprostock.network.Connection;
import com.ixmelia.apiprostock.options.ChoiceOptionsForAllTransactionsD;
import com.ixmelia.apiprostock.options.OptionsTransactions;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.scanner.ZebraBTScannerS;
import com.ixmelia.apiprostock.scanner.ZebraScannerS;
import com.ixmelia.apiprostock.settings.SettingsA;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockTransactions extends AppCompatActivity implements View.OnClickListener,
        TransactionsListAdapter.ItemTouch, BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener {

    private ImageButton mIbSettings, mIbAdd, mIbOptions;
    private TextView mTvTitle;
    /**
     * The transaction type read from preferences by setCurrentTransaction, defaulting to
     * "Removal". The FAB, the add button and every scan receiver forward it as the
     * "transaction_key" extra.
     */
    protected String last_transaction;
    /**
     * Read in onCreate and again on every preference change, with an empty string when a key is
     * absent. Only the FAB and the add button forward these two values; the scan receivers do not.
     */
    private String last_remark, last_date;
    private SharedPreferences mPreferences;
    private RecyclerView mRvStockTrans;
    private TransactionsListAdapter mAdapter;
    /**
     * Replaced on each getList call. onItemTouch uses the adapter position as an index into this
     * list, so it has to be the same list that the current adapter was built from.
     */
    private List<TransactionsModel> mList;
    private OptionsTransactions mOT;
    private Uri navBarUri;
    /**
     * Non-null only when the matching service was started, so onDestroy stops only the services
     * that were actually launched.
     */
    private Intent mZebraScannerS, mBTScannerS;

    // for honeywell barcodeScanner
    private AidcManager honeywellManager;
    private BarcodeReader honeywellReader;
    /**
     * One intent is reused for every Honeywell read: onBarcodeEvent overwrites its
     * "result_barcode" extra and broadcasts it, and the honeywell receiver listens for this
     * action.
     */
    private Intent barcode = new Intent("com.honeywell.aidc.scanner");

    /**
     * Listens to every key in the "Transactions" preferences, so the title and nav bar URI follow
     * whatever transaction type is saved there, and the next form gets the last date and remark
     * that TransactionA saved. It is kept in a field because SharedPreferences
     * holds registered listeners only weakly.
     */
    SharedPreferences.OnSharedPreferenceChangeListener sharedPrefListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
                    // Reads through the mPreferences field rather than the callback argument; they
                    // are the same object because the listener is registered on mPreferences.
                    last_date = mPreferences.getString("last_date", "");
                    last_remark = mPreferences.getString("last_remark", "");
                    // Runs for every changed key, including last_date and last_remark, so the nav
                    // bar provider is queried again even when only those two keys change.
                    setCurrentTransaction();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transactions);

        // using sharedPreference
        mPreferences = getSharedPreferences("Transactions", MODE_PRIVATE);

        // Built with the application context; onItemTouch uses it to verify, commit or delete a
        // transaction.
        mOT = new OptionsTransactions(getApplicationContext());

        last_date = mPreferences.getString("last_date", "");
        last_remark = mPreferences.getString("last_remark", "");

        mIbSettings = findViewById(R.id.ib_toolbar_stock_settings);
        mTvTitle = findViewById(R.id.tv_toolbar_stock_title);
        mIbAdd = findViewById(R.id.ib_toolbar_stock_add);
        mIbOptions = findViewById(R.id.ib_toolbar_stock_options);

        // All four toolbar views share the one onClick switch, which dispatches on the view id.
        mIbSettings.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mIbAdd.setOnClickListener(this);
        mIbOptions.setOnClickListener(this);

        // using sharedPreference
        mPreferences.registerOnSharedPreferenceChangeListener(sharedPrefListener);
        // Must come after mTvTitle is found, because it writes the title. Registering a listener
        // does not replay the current values, so this explicit call sets the initial title and
        // URI.
        setCurrentTransaction();

        // for RV
        mRvStockTrans = findViewById(R.id.rv_stock_transaction);
        // The layout manager is set once here; setAdapterForRV only swaps adapters, so later
        // rebuilds keep it.
        mRvStockTrans.setLayoutManager(new LinearLayoutManager(this));

        // for RV
        setAdapterForRV();

        // for Zebra Bluetooth and internal scanners
        initZebraBtScanner();
        // Both Zebra services start once per activity creation, and each starts only when its own
        // check passes.
        initZebraScanner();

        // fab
        FloatingActionButton fab = findViewById(R.id.fab_stock_transaction);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras as the toolbar add button, plus "start_scan" set to "true".
                Intent mIntent = new Intent(getApplicationContext(), TransactionA.class);
                mIntent.putExtra("transaction_key", last_transaction);
                mIntent.putExtra("last_date", last_date);
                mIntent.putExtra("last_remark", last_remark);
                mIntent.putExtra("start_scan", "true");
                startActivity(mIntent);
            }
        });

        // for RV
        getSupportLoaderManager().initLoader(1, null, listLoader);

    }

    @Override
    protected void onStart() {
        // Everything registered here is undone in onStop, so scanner events and broadcasts reach
        // this activity only between onStart and onStop.
        super.onStart();
        // for honeywell barcodeScanner
        initHoneywellScanner(); // setup barcodeScanner

        // for RV
        registerReceiver(network_br, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // for Symbol scanner
        registerAppReceiver(symbol, new IntentFilter("com.symbol.emdk"));

        // for Zebra BT scanner
        registerAppReceiver(barcodeBR_BT, new IntentFilter("barcode_br_bt"));

        // for honeywell barcodeScanner
        registerAppReceiver(honeywell, new IntentFilter("com.honeywell.aidc.scanner"));
    }

    /**
     * On API 33 and above, receivers are registered as not exported, so only broadcasts sent from
     * inside the app reach them; older releases use the plain overload. network_br does not go
     * through this helper because it listens for a system broadcast.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // for honeywell barcodeScanner
        if (honeywellReader != null) {
            // The reader is released, its listeners removed and it is then closed. Both Honeywell
            // fields are nulled so the next onStart builds a fresh manager and reader.
            honeywellReader.release();

            // unregister barcode event listener honeywellReader.
            honeywellReader.removeBarcodeListener(this);

            // unregister trigger state change listener
            honeywellReader.removeTriggerListener(this);

            // close honeywellReader
            honeywellReader.close();
            honeywellReader = null;
        }
        if (honeywellManager != null) {
            // close AidcManager to disconnect from the scanner service.
            // once closed, the object can no longer be used.
            honeywellManager.close();
            honeywellManager = null;
        }

        // for RV
        unregisterReceiver(network_br);

        // for Symbol scanner
        unregisterReceiver(symbol);

        // for Zebra BT scanner
        unregisterReceiver(barcodeBR_BT);

        // for honeywell barcodeScanner
        unregisterReceiver(honeywell);
    }


    /**
     * The Bluetooth service starts only when Connection.checkBTDevices returns true; otherwise
     * mBTScannerS stays null.
     */
    private void initZebraBtScanner() {
        // connect to Bluetooth scanner selected
        if (Connection.checkBTDevices()) {
            mBTScannerS = new Intent(getApplicationContext(), ZebraBTScannerS.class);
            startService(mBTScannerS);
        }
    }

    /**
     * The manufacturer check uses contains, so any manufacturer string that includes either text
     * matches. The symbol receiver also calls this on "scanner_disable", which starts the service
     * again and reassigns mZebraScannerS.
     */
    private void initZebraScanner() {
        // on Zebra / Motorola devices start the internal barcode receiver service
        if (Build.MANUFACTURER.contains("Zebra Technologies") ||
                Build.MANUFACTURER.contains("Motorola Solution")) {
            mZebraScannerS = new Intent(getApplicationContext(), ZebraScannerS.class);
            startService(mZebraScannerS);
        }
    }

    private void initHoneywellScanner() {
        // On other manufacturers honeywellReader stays null, so onStop skips its release block and
        // onTriggerEvent is never registered.
        if (Build.MANUFACTURER.contains("Honeywell")) {
            // raise honeywellReader.claim() in onStart()

            // set barcode broadcast
            barcode = new Intent("com.honeywell.aidc.scanner");

            // create the AidcManager providing a Context and a
            // CreatedCallback implementation.
            AidcManager.create(this, new AidcManager.CreatedCallback() {

                // AidcManager.create returns before this callback runs, so the reader, its
                // listeners and its settings all exist only after onCreated fires.
                @Override
                public void onCreated(AidcManager aidcManager) {
                    honeywellManager = aidcManager;
                    // use the honeywellManager to create BarcodeReader
                    try {
                        // If creation throws, honeywellReader stays null, and the rest of the
                        // setup (listeners, settings and claim) is skipped.
                        honeywellReader = honeywellManager.createBarcodeReader();
                    } catch (Exception e) {
                    }
                    if (honeywellReader != null) {
                        // register BarcodeReadListener
                        honeywellReader.addBarcodeListener(StockTransactions.this);

                        // set the trigger mode to manual mode
                        try {
                            // With client control the scan trigger does nothing by itself;
                            // onTriggerEvent must turn aiming, light and decoding on and off for
                            // each trigger change.
                            honeywellReader.setProperty("TRIG_CONTROL_MODE", "clientControl");
                        } catch (UnsupportedPropertyException e) {
                            // this exception will occur if the property
                            // can not be set
                        }

                        // register TriggerStateChangeListener
                        honeywellReader.addTriggerListener(StockTransactions.this);

                        //  set the properties as a batch
                        Map<String, Object> newSettings = new HashMap<>();
                        // The symbology settings are collected in one map and applied by a single
                        // setProperties call further down.
                        newSettings.put("DEC_CODE128_ENABLED", true);
                        newSettings.put("DEC_GS1_128_ENABLED", true);
                        newSettings.put("DEC_QR_ENABLED", true);
                        newSettings.put("DEC_CODE39_ENABLED", true);
                        newSettings.put("DEC_DATAMATRIX_ENABLED", true);
                        newSettings.put("DEC_UPCA_ENABLE", true);
                        newSettings.put("DEC_EAN13_ENABLED", true);
                        newSettings.put("DEC_AZTEC_ENABLED", true);
                        newSettings.put("DEC_CODABAR_ENABLED", true);
                        newSettings.put("DEC_I25_ENABLED", true);
                        newSettings.put("DEC_PDF417_ENABLED", true);
                        newSettings.put("check", false);
                        // set Code 39 check digit mode to disabled
                        newSettings.put("DEC_CODE39_CHECK_DIGIT_MODE", false);
                        newSettings.put("DEC_WINDOW_MODE", true);
                        // disable bad read notification
                        newSettings.put("NTF_BAD_READ_ENABLED", false);

                        // apply the settings
                        honeywellReader.setProperties(newSettings);

                        // claim honeywellReader
                        try {
                            // A reader must be claimed before aim, light or decode will work. If
                            // claim throws ScannerUnavailableException, setup ends without a
                            // claimed reader.
                            honeywellReader.claim();
                        } catch (ScannerUnavailableException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Any connectivity change rebuilds the adapter from a new provider query, so the list is
     * refreshed whenever the network state changes.
     */
    private BroadcastReceiver network_br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setAdapterForRV();
        }
    };

    private BroadcastReceiver barcodeBR_BT = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Bluetooth service sends both status and scan data through the same
            // "result_barcode" extra. A missing extra is ignored.
            String result_barcode = intent.getStringExtra("result_barcode");
            if (result_barcode == null) {
                return;
            }
            // The exact value "connected" is treated as a status message and shown as a toast; any
            // other value is handled as a scanned code.
            if (result_barcode.equals("connected")) {
                Toast.makeText(context, "Scanner connected!", Toast.LENGTH_SHORT).show();
            } else {
                Intent mIntent = new Intent(getApplicationContext(), TransactionA.class);
                mIntent.putExtra("transaction_key", last_transaction);
                mIntent.putExtra("barcode", result_barcode);
                startActivity(mIntent);
            }
        }
    };

    /**
     * Handles the internal Zebra/Symbol scanner. The value "scanner_disable" restarts the scanner
     * service, and any other non-null value is a barcode that opens TransactionA.
     */
    private BroadcastReceiver symbol = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("barcode");
            Log.d("mLog", "br - " + barcode);
            if (barcode == null) {
                return;
            }
            switch (barcode) {
                case "scanner_disable":
                    initZebraScanner();
                    break;
                default:
                    Intent mIntent = new Intent(getApplicationContext(), TransactionA.class);
                    mIntent.putExtra("transaction_key", last_transaction);
                    mIntent.putExtra("barcode", barcode);
                    startActivity(mIntent);
                    break;
            }
        }
    };

    /**
     * Receives the broadcasts that onBarcodeEvent sends, so Honeywell reads reach TransactionA
     * through the same receiver path as the other scanners.
     */
    private BroadcastReceiver honeywell = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("result_barcode");
            Log.d("mLog", "br - " + barcode);
            if (barcode == null) {
                return;
            }
            Intent mIntent = new Intent(getApplicationContext(), TransactionA.class);
            mIntent.putExtra("transaction_key", last_transaction);
            mIntent.putExtra("barcode", barcode);
            startActivity(mIntent);
        }
    };

    /**
     * Watches the transactions URI. The cursor handed to onLoadFinished is not read;
     * setAdapterForRV runs its own query, so the loader acts only as a change trigger for
     * rebuilding the list.
     */
    LoaderManager.LoaderCallbacks<Cursor> listLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new CursorLoader(getApplicationContext(),
                    CustomProvider.CONTENT_URI_TRANSACTION, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            setAdapterForRV();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Creates a new adapter on every refresh and passes this activity as the ItemTouch callback,
     * so row taps arrive in onItemTouch.
     */
    private void setAdapterForRV() {
        mAdapter = new TransactionsListAdapter(getList(), this, getApplicationContext());
        mRvStockTrans.setAdapter(mAdapter);
    }

    /**
     * Builds one TransactionsModel per provider row, in cursor order, which the adapter positions
     * then follow. When the cursor is null or has no rows, the result is an empty list.
     */
    private List<TransactionsModel> getList() {
        mList = new ArrayList<>();
        Cursor c = getContentResolver().query(CustomProvider.CONTENT_URI_TRANSACTION, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            do {
                int trans_id = c.getInt(c.getColumnIndex("_id"));
                String verified = c.getString(c.getColumnIndex("lVerified"));
                String sub_del_key = c.getString(c.getColumnIndex("Barcode"));
                String SP_key = c.getString(c.getColumnIndex("SP_key"));
                String transType = c.getString(c.getColumnIndex("transType"));
                String lMismatch = c.getString(c.getColumnIndex("lMismatch"));
                String lCorrect = c.getString(c.getColumnIndex("lCorrect"));
                String quantity = c.getString(c.getColumnIndex("Quantity"));
                String sp_name = c.getString(c.getColumnIndex("SP_name"));
                String message_text = c.getString(c.getColumnIndex("messageText"));
                // A row with no usable SP_key (null, empty, or only a line separator) shows its
                // Barcode value in red bold markup instead. For example, SP_key "ABC" is wrapped
                // in bold markup only.
                if (SP_key == null || SP_key.equals("") || SP_key.equals(System.lineSeparator())) {
                    SP_key = "<font color=\"red\"><b>" + sub_del_key + "<b></font>";
                } else {
                    SP_key = "<b>" + SP_key + "<b>";
                }
                TransactionsModel model = new TransactionsModel(trans_id, verified,
                        SP_key, transType, quantity, sp_name, message_text, lMismatch, lCorrect);
                mList.add(model);
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return mList;
    }

    @Override
    public void onItemTouch(String item, int id) {
        // The id is a list position, not a database id; the transaction id is taken from the model
        // at that position.
        int trans_id = mList.get(id).getTransID();
        String transaction_type = mList.get(id).getTransType();
        String message_text = mList.get(id).getMessageText();

        switch (item) {
            case "verify":
                // Verify and commit run only when Connection.checkNetwork reports a connection;
                // otherwise only a toast is shown.
                if (Connection.checkNetwork(getApplicationContext())) {
                    mOT.updateItemValue(trans_id, transaction_type);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;
            case "item":
                Intent mIntent = new Intent(getApplicationContext(), TransactionA.class);
                mIntent.putExtra("transaction_key", transaction_type);
                mIntent.putExtra("itemID", trans_id);
                startActivity(mIntent);
                break;
            case "commit":
                if (Connection.checkNetwork(getApplicationContext())) {
                    // Same call as verify but with an extra true argument; both are skipped when
                    // there is no network.
                    mOT.updateItemValue(trans_id, transaction_type, true);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;
            case "status":
                if (message_text != null) {
                    // Line separators are stripped from the message, so a message that holds only
                    // separators produces no toast.
                    message_text = message_text.replace(System.lineSeparator(), "");
                    if (message_text != null && !message_text.equals("")) {
                        Toast.makeText(this, message_text, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case "remove":
                // Remove is the only row action that runs without a network check.
                mOT.deleteItem(trans_id);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_toolbar_stock_settings:
                Intent mIntent = new Intent(getApplicationContext(), SettingsA.class);
                startActivity(mIntent);
                break;
            case R.id.tv_toolbar_stock_title:
                // Tapping the title opens the transaction type picker.
                ChoiceTransactionDialog mChoiceTransactionDialog = new ChoiceTransactionDialog();
                mChoiceTransactionDialog.show(getSupportFragmentManager(),
                        "choiceTransactionDialog");
                break;
            case R.id.ib_toolbar_stock_add:
                // Same as the FAB but without "start_scan", so TransactionA gets the transaction
                // type, date and remark only.
                Intent mIntent_add = new Intent(getApplicationContext(), TransactionA.class);
                mIntent_add.putExtra("transaction_key", last_transaction);
                mIntent_add.putExtra("last_date", last_date);
                mIntent_add.putExtra("last_remark", last_remark);
                startActivity(mIntent_add);
                break;
            case R.id.ib_toolbar_stock_options:
                ChoiceOptionsForAllTransactionsD mCOFATD = new ChoiceOptionsForAllTransactionsD();
                mCOFATD.show(getSupportFragmentManager(), "choiceOptionsForAllTransactionsD");
                break;
        }

    }

    /**
     * Sets the title to "Removal" first, then picks the nav bar URI from last_transaction, with
     * any unknown value falling back to the Removal URI. The title is then replaced by cTitle from
     * the first row of that URI. For example, "Inventory" selects the inventory URI, but if that
     * query returns no rows the title stays "Removal".
     */
    private void setCurrentTransaction() {
        mTvTitle.setText("Removal");
        last_transaction = mPreferences.getString("last_transaction", "Removal");

        switch (last_transaction) {
            case "Removal":
                navBarUri = CustomProvider.CONTENT_URI_REMOVAL_NAV_BAR;
                break;
            case "Return":
                navBarUri = CustomProvider.CONTENT_URI_RETURN_NAV_BAR;
                break;
            case "Inventory":
                navBarUri = CustomProvider.CONTENT_URI_INVENTORY_NAV_BAR;
                break;
            case "Scrapping":
                navBarUri = CustomProvider.CONTENT_URI_SCRAPPING_NAV_BAR;
                break;
            case "Information":
                navBarUri = CustomProvider.CONTENT_URI_INFORMATION_NAV_BAR;
                break;
            default:
                navBarUri = CustomProvider.CONTENT_URI_REMOVAL_NAV_BAR;
                mTvTitle.setText("Removal");
                break;
        }

        // Only the first row is read; any further rows are ignored.
        Cursor c = getContentResolver().query(navBarUri, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            String title = c.getString(c.getColumnIndex("cTitle"));
            mTvTitle.setText(title);
        }
        if (c != null) {
            c.close();
        }
    }

    @Override
    protected void onDestroy() {
        // The preference listener is removed only here, so it keeps updating the title and fields
        // while the activity is stopped but not yet destroyed.
        super.onDestroy();

        // for using shared preference
        mPreferences.unregisterOnSharedPreferenceChangeListener(sharedPrefListener);

        Log.d("mLog", "onDestroy( - ");

        if (mBTScannerS != null) {
            stopService(mBTScannerS);
        }
        if (mZebraScannerS != null) {
            stopService(mZebraScannerS);
        }
    }

    @Override
    public void onBarcodeEvent(BarcodeReadEvent barcodeReadEvent) {
        // The read is not handled here directly but rebroadcast through the shared intent, so it
        // reaches TransactionA only while the honeywell receiver is registered between onStart and
        // onStop.
        String barcodeStr = barcodeReadEvent.getBarcodeData();
        barcode.putExtra("result_barcode", barcodeStr);
        sendBroadcast(barcode);
    }

    @Override
    public void onTriggerEvent(TriggerStateChangeEvent triggerStateChangeEvent) {
        // The same trigger state goes to all three calls, so pressing the trigger starts aiming,
        // illumination and decoding together and releasing it stops all three. Failures are caught
        // and ignored.
        try {
            // turn on/off aimer, illumination and decoding
            honeywellReader.aim(triggerStateChangeEvent.getState());
            honeywellReader.light(triggerStateChangeEvent.getState());
            honeywellReader.decode(triggerStateChangeEvent.getState());
        } catch (ScannerNotClaimedException e) {
            // an attempt to use the scanner without having
            // claimed it
        } catch (ScannerUnavailableException e) {
            // could not aim, turn on illumination and/or
            // begin decoding
        }
    }

    /**
     * Failed reads are ignored; the bad-read notification is also turned off in the reader
     * settings.
     */
    @Override
    public void onFailureEvent(BarcodeFailureEvent barcodeFailureEvent) {
    }
}
