/*
 * Lists browse records for one table in a RecyclerView, requesting them 20 at a time, and
 * optionally lets the user search, return a chosen row's key to the caller, or open details.
 * Intent extras describe the request, and getDesign reads the table's flags and colour from the
 * design provider. downloadData asks InternalMessenger for a page and clears the stored rows first
 * when the offset is 0. The list is rebuilt from CONTENT_URI_BROWSE_DATA whenever the cursor
 * loader delivers or the "key_by_barcode" broadcast reports success without data_exists. After
 * each rebuild the list scrolls back to the position saved in currentPosition.
 */
package com.ixmelia.apiprostock.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.adapters.StockControlListAdapter;
import com.ixmelia.apiprostock.constants.CustomConstants;
import com.ixmelia.apiprostock.models.StockControlModel;
import com.ixmelia.apiprostock.provider.CustomAsyncQueryHandler;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.ixmelia.apiprostock.sync.InternalMessenger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StockControlActivity extends ProgressLoading
        implements StockControlListAdapter.ItemTouch, View.OnClickListener{

    private CustomAsyncQueryHandler mQueryHandler;
    /**
     * Request parameters copied from the launching intent; sp_key is also the title unless it is
     * empty, in which case title is used.
     */
    private String sp_key, cTable, cType, cSubType, title;
    private String mActionTable, mActionType, mActionSubType;
    /**
     * Both come from getDesign: isDetailsable is copied into every model, and isSearchable decides
     * whether the search menu is inflated.
     */
    private boolean isDetailsable, isSearchable;
    private String selectionColor;
    private FloatingActionButton mFbSelect;
    private RecyclerView mRvStockControl;
    private LinearLayoutManager mLayoutManager;
    private StockControlListAdapter mAdapter;

    private String loading = "Loading";
    private String cKey;
    /**
     * First visible position at the moment the last page was requested; every adapter rebuild
     * scrolls back to it.
     */
    private int currentPosition;

    /**
     * Offset of the next page to request; 0 means a fresh listing that clears the stored rows.
     */
    private int skipRecs = 0;
    /**
     * Escaped query text, sent with every page request, including scroll paging.
     */
    private String searchString = "";
    private List<StockControlModel> mModelList;

    /**
     * Set from the design's lSelect flag, or forced on when sp_key is empty and cSubType is "1";
     * the select button is wired only in the empty-sp_key case.
     */
    private boolean isSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_control);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mQueryHandler = new CustomAsyncQueryHandler(getContentResolver());

        // Loads the localized "Loading" text before any progress dialog can need it.
        replaceLanguage();

        sp_key = getIntent().getStringExtra("sp_key");
        cTable = getIntent().getStringExtra("cTable");
        cType = getIntent().getStringExtra("cType");
        cSubType = getIntent().getStringExtra("cSubType");
        title = getIntent().getStringExtra("title");

        // Must run before the empty-sp_key check, which may find isSelectable already true, and
        // before the adapter copies selectionColor and isDetailsable into the models.
        getDesign(cTable);
        setTitle(sp_key);

        if (sp_key.equals("")){
            setTitle(title);
            if (cSubType.equals("1")) {
                isSelectable = true;
            }
            if (isSelectable) {
                mFbSelect = findViewById(R.id.fb_stock_control_select);
                mFbSelect.setOnClickListener(this);
            }
        }

        // The first page is requested before the RecyclerView exists; rows reach the list later
        // through the loader or the broadcast.
        downloadData(skipRecs);

        mRvStockControl = findViewById(R.id.rv_stock_control);
        mLayoutManager = new LinearLayoutManager(this);
        mRvStockControl.setLayoutManager(mLayoutManager);
        mRvStockControl.setHasFixedSize(true);
        mRvStockControl.addOnScrollListener(
                new RecyclerView.OnScrollListener(){
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // mModelList is already set by setAdapterForRV before any scroll. Paging
                        // continues only while the offset is below the loaded row count: with 35
                        // rows loaded, offset 20 passes and becomes 40, after which 40 < 35 fails,
                        // so a short last page ends paging.
                        if (skipRecs < mModelList.size()){
                            int visibleItemCount = mLayoutManager.getChildCount();
                            int totalItemCount = mLayoutManager.getItemCount();
                            int pastVisibleItem =
                                    mLayoutManager.findFirstVisibleItemPosition();
                            // End of the list reached: request the next page of 20 records
                            if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                                skipRecs += 20;
                                Log.d("mLog", "skipRecs - " + skipRecs);
                                downloadData(skipRecs);
                                // Saved so the rebuilt adapter puts the user back where they were
                                // rather than at the top.
                                currentPosition = pastVisibleItem;
                                Log.d("mLogPosition", "currentPosition - " + currentPosition);
                            }
                        }
                    }
                });

        setAdapterForRV();

        // Loader id 1 watches the browse table so that changes to it trigger a rebuild.
        getSupportLoaderManager().initLoader(1, null, listLoader);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isSearchable) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
            MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
            final SearchView searchView = (SearchView) myActionMenuItem.getActionView();

            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            // Kept visible so that tapping it resets the search even when the field is empty.
            closeButton.setVisibility(View.VISIBLE);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d("mLog","query - " + query);
                    skipRecs = 0;
                    downloadData(skipRecs);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // '&' is replaced first so the ampersands of later entities are not escaped
                    // again; a single quote is doubled, so a'b&c becomes a''b&amp;c.
                    searchString = newText.replace("&","&amp;").replace("<","&lt;")
                            .replace(">","&gt;").replace("'","''").replace("\"","&quot;");
                    // Returning false lets SearchView perform its default handling of the change.
                    return false;
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the filter, reloads from offset 0, and empties the field without
                    // submitting it.
                    searchString = "";
                    skipRecs = 0;
                    downloadData(skipRecs);
                    searchView.setQuery("",false);
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so updates arrive only while the activity
        // is visible; other apps cannot deliver to it.
        ContextCompat.registerReceiver(this, syncBR, new IntentFilter("key_by_barcode"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(syncBR);
    }

    private BroadcastReceiver syncBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String syncStatus = intent.getStringExtra("sync_br");
            boolean dataExist = intent.getBooleanExtra("data_exists", false);
            // "start" shows progress with the localized text, "Success" rebuilds the list only
            // when data_exists is false, and any other status just hides the progress.
            switch (syncStatus) {
                case "start":
                    showProgressDialog(loading);
                    break;
                case "Success":
                    if (!dataExist){
                        setAdapterForRV();
                    }
                    hideProgressDialog();
                    break;
                default:
                    hideProgressDialog();
                    break;
            }
        }
    };

    LoaderManager.LoaderCallbacks<Cursor> listLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            return new CursorLoader(getApplicationContext()
                    , CustomProvider.CONTENT_URI_BROWSE_DATA, null, null, null,null);
        }
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // The delivered cursor is ignored; setAdapterForRV runs a fresh query instead.
            setAdapterForRV();
        }
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * A new adapter replaces the old one on every call. This needs mRvStockControl, which is only
     * assigned after the first page request in onCreate.
     */
    private void setAdapterForRV() {
        mAdapter = new StockControlListAdapter(getStockControlList(),
                this, getApplicationContext());
        mRvStockControl.setAdapter(mAdapter);
        Objects.requireNonNull(mRvStockControl.getLayoutManager()).scrollToPosition(currentPosition);
    }

    private List<StockControlModel> getStockControlList() {
        // A fresh list on every call, so positions passed to onItemTouch index the list behind the
        // current adapter.
        mModelList = new ArrayList<>();
        Cursor cursor = getContentResolver()
                .query(CustomProvider.CONTENT_URI_BROWSE_DATA, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String cKey = cursor.getString(cursor.getColumnIndex("cKey"));
                String cText = cursor.getString(cursor.getColumnIndex("cText"));
                String cRowID = cursor.getString(cursor.getColumnIndex("cRowid"));
                String cImageId = cursor.getString(cursor.getColumnIndex("cImageID"));
                StockControlModel stockControlModel =
                        new StockControlModel(_id, cKey, cText, cImageId, cRowID,
                                selectionColor, isDetailsable);
                mModelList.add(stockControlModel);
                Log.d("mLog","cText = " + cText);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return mModelList;
    }

    /**
     * Only the "Loading" ref is used here; without that row the English default stays.
     */
    private void replaceLanguage() {
        Cursor c = getContentResolver().query(CustomProvider.CONTENT_URI_LANGUAGE,null,null,null,null);
        if (c != null && c.moveToFirst()) {
            do {
                switch (c.getString(c.getColumnIndex("ref"))){
                    case "Loading":
                        loading = c.getString(c.getColumnIndex("txt"));
                        break;
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void onItemTouch(String action, int position) {
        // Recorded for every action, so the select button and a long press both return the last
        // touched row.
        cKey = mModelList.get(position).getcKey();
        switch (action) {
            case "action_select":
                // The button exists only when it was wired in onCreate.
                if (mFbSelect != null) {
                    mFbSelect.setVisibility(View.VISIBLE);
                }
                break;
            case "action_long_select":
                selectItem();
                break;
            case "action_details":
                String cRowid = mModelList.get(position).getcRowid();
                // Sends message 11 with the design's action table, type and subtype plus the row
                // id, then opens TransactionA with the browse table name as "detail_key".
                InternalMessenger.sendMsg(getApplicationContext(), 11
                        , mActionTable, mActionType, mActionSubType, cRowid);
                Intent intent = new Intent(getApplicationContext(), TransactionA.class);
                intent.putExtra("detail_key", cTable);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fb_stock_control_select) {
            selectItem();
        }
    }

    private void selectItem(){
        Intent intent = new Intent("browse_data");
        intent.putExtra("c_key", cKey);
        // C_KEY_RESULT_CODE and the "c_key" extra carry the key of the last touched row back to the
        // caller.
        setResult(CustomConstants.C_KEY_RESULT_CODE,intent);
        // Finishing via onBackPressed after setResult is what delivers the result to the caller.
        onBackPressed();
    }

    private void downloadData(int skipRecs) {
        // Offset 0 starts a new listing, so the stored browse rows are deleted before the request;
        // larger offsets leave existing rows in place.
        if (skipRecs == 0) {
            Log.d("mLog", "##### delete browse date (skipRecs = 0)#####");
            mQueryHandler.startDelete(0, null, CustomProvider.CONTENT_URI_BROWSE_DATA, null, null);
        }
        // Message 6 carries the request parameters, the current search text and the offset.
        InternalMessenger.sendMsg(getApplicationContext(), 6
                , sp_key, cTable, cType, cSubType, searchString, skipRecs);
    }

    private void getDesign(String cTable){
        // Single quotes are doubled so cTable stays inside the literal; a null cTable becomes the
        // text "null" through String.valueOf.
        String selection = "cTable = '" + String.valueOf(cTable).replace("'", "''") + "'";
        Cursor c = getContentResolver()
                .query(CustomProvider.CONTENT_URI_BROWSE_DESIGN,null,selection,null,null);
        if (c != null && c.moveToFirst()) {
            // Only the action fields, selectionColor and the lSelect/lDetails/lSearch flags are
            // read. When several rows match, the last row wins.
            do {
                mActionTable = c.getString(c.getColumnIndex("Action_cTable"));
                mActionType = c.getString(c.getColumnIndex("Action_cType"));
                mActionSubType = c.getString(c.getColumnIndex("Action_cSubType"));
                String lSelect = c.getString(c.getColumnIndex("lSelect"));
                String lDetails = c.getString(c.getColumnIndex("lDetails"));
                String lSearch = c.getString(c.getColumnIndex("lSearch"));
                selectionColor = c.getString(c.getColumnIndex("selectionColor"));
                // parseBoolean gives true only for "true" in any letter case, so null or any other
                // text leaves the feature off.
                isSelectable = Boolean.parseBoolean(lSelect);
                isDetailsable = Boolean.parseBoolean(lDetails);
                isSearchable = Boolean.parseBoolean(lSearch);
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
    }
}
