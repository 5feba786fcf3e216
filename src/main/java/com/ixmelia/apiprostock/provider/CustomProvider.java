/*
 * Serves one local SQLite database through Android's ContentResolver, tying each of 39 public
 * content URIs to one table. A caller passes a CONTENT_URI_* constant to query, insert, delete or
 * update; sUriMatcher turns the path into an int code, and each method's switch picks the table
 * for that code, so path string, match code, switch case and table constant must change together.
 * Reads register the returned cursor for change notices on the request URI, and writes send
 * notifyChange on that same URI so open cursors reload. The nested helper creates every table on
 * first open and rebuilds them all when its version changes.
 */
package com.ixmelia.apiprostock.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Android creates this provider and calls onCreate before any query, insert, delete or update
 * reaches it. Those four methods can be called from binder threads, and all of them share the one
 * helper kept in mIXMELIAStock. No method here adds its own locking around the database.
 */
public class CustomProvider extends ContentProvider {

    /**
     * ************ Constants and variables ****************************************************
     */
    public static final String CONTENT_AUTHORITY = "com.ixmelia.apiprostock.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Each path string is used twice: as the last segment of a public CONTENT_URI_* value and as
     * the pattern registered with sUriMatcher. Renaming one changes the URI that every caller must
     * use, and the matching URI constant and addURI call pick the change up automatically because
     * both read this same field.
     */
    private static final String DESIGN_LIST_PATH = "design_list";
    /**
     * The path is "transaction", but the table it reaches is named "Transactions"; only the switch
     * cases connect the two, so callers never see the table name.
     */
    private static final String TRANSACTION_PATH = "transaction";
    /**
     * The removal, return, inventory, scrapping, information, wo, account and mo groups each
     * repeat the same four suffixes, action, design, style and nav_bar, and each suffix maps to a
     * table with the same column layout in every group.
     */
    private static final String REMOVAL_ACTION_PATH = "removal_action";
    private static final String REMOVAL_DESIGN_PATH = "removal_design";
    private static final String REMOVAL_STYLE_PATH = "removal_style";
    private static final String REMOVAL_NAV_BAR_PATH = "removal_nav_bar";
    private static final String RETURN_ACTION_PATH = "return_action";
    private static final String RETURN_DESIGN_PATH = "return_design";
    private static final String RETURN_STYLE_PATH = "return_style";
    private static final String RETURN_NAV_BAR_PATH = "return_nav_bar";
    private static final String INVENTORY_ACTION_PATH = "inventory_action";
    private static final String INVENTORY_DESIGN_PATH = "inventory_design";
    private static final String INVENTORY_STYLE_PATH = "inventory_style";
    private static final String INVENTORY_NAV_BAR_PATH = "inventory_nav_bar";
    private static final String SCRAPPING_ACTION_PATH = "scrapping_action";
    private static final String SCRAPPING_DESIGN_PATH = "scrapping_design";
    private static final String SCRAPPING_STYLE_PATH = "scrapping_style";
    private static final String SCRAPPING_NAV_BAR_PATH = "scrapping_nav_bar";
    private static final String INFORMATION_ACTION_PATH = "information_action";
    private static final String INFORMATION_DESIGN_PATH = "information_design";
    private static final String INFORMATION_STYLE_PATH = "information_style";
    private static final String INFORMATION_NAV_BAR_PATH = "information_nav_bar";
    private static final String WO_ACTION_PATH = "wo_action";
    private static final String WO_DESIGN_PATH = "wo_design";
    private static final String WO_STYLE_PATH = "wo_style";
    private static final String WO_NAV_BAR_PATH = "wo_nav_bar";
    private static final String ACCOUNT_ACTION_PATH = "account_action";
    private static final String ACCOUNT_DESIGN_PATH = "account_design";
    private static final String ACCOUNT_STYLE_PATH = "account_style";
    private static final String ACCOUNT_NAV_BAR_PATH = "account_nav_bar";
    private static final String MO_ACTION_PATH = "mo_action";
    private static final String MO_DESIGN_PATH = "mo_design";
    private static final String MO_STYLE_PATH = "mo_style";
    private static final String MO_NAV_BAR_PATH = "mo_nav_bar";
    /**
     * The last five paths stand alone rather than in groups of four; each still maps to exactly
     * one table through its own switch case in every method.
     */
    private static final String DETAILS_PATH = "details";
    private static final String BROWSE_DESIGN_PATH = "browse_design";
    private static final String BROWSE_DATA_PATH = "browse_data";
    private static final String FILE_LIST_PATH = "file_list";
    private static final String LANGUAGE_PATH = "language";
    /**
     * The only instance state of the provider. It is assigned in onCreate and read by query,
     * insert, delete and update, so those methods depend on the platform having called onCreate
     * first. The helper opens the database file lazily and keeps the opened connection, so
     * repeated getReadableDatabase or getWritableDatabase calls reuse it.
     */
    private IXMELIAStock mIXMELIAStock;

    public static final Uri CONTENT_URI_DESIGN_LIST =
            BASE_CONTENT_URI.buildUpon().appendPath(DESIGN_LIST_PATH).build();
    /**
     * Resolves to ".../transaction". After a successful insert the provider answers with this URI
     * plus the new row id, for example ".../transaction/42" for row 42.
     */
    public static final Uri CONTENT_URI_TRANSACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(TRANSACTION_PATH).build();
    /**
     * The four removal URIs end in removal_action, removal_design, removal_style and
     * removal_nav_bar; every other group follows the same suffix pattern with its own prefix.
     */
    public static final Uri CONTENT_URI_REMOVAL_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(REMOVAL_ACTION_PATH).build();
    public static final Uri CONTENT_URI_REMOVAL_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(REMOVAL_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_REMOVAL_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(REMOVAL_STYLE_PATH).build();
    public static final Uri CONTENT_URI_REMOVAL_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(REMOVAL_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_RETURN_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(RETURN_ACTION_PATH).build();
    public static final Uri CONTENT_URI_RETURN_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(RETURN_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_RETURN_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(RETURN_STYLE_PATH).build();
    public static final Uri CONTENT_URI_RETURN_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(RETURN_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_INVENTORY_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(INVENTORY_ACTION_PATH).build();
    public static final Uri CONTENT_URI_INVENTORY_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(INVENTORY_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_INVENTORY_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(INVENTORY_STYLE_PATH).build();
    public static final Uri CONTENT_URI_INVENTORY_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(INVENTORY_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_SCRAPPING_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(SCRAPPING_ACTION_PATH).build();
    public static final Uri CONTENT_URI_SCRAPPING_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(SCRAPPING_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_SCRAPPING_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(SCRAPPING_STYLE_PATH).build();
    public static final Uri CONTENT_URI_SCRAPPING_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(SCRAPPING_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_INFORMATION_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(INFORMATION_ACTION_PATH).build();
    public static final Uri CONTENT_URI_INFORMATION_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(INFORMATION_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_INFORMATION_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(INFORMATION_STYLE_PATH).build();
    public static final Uri CONTENT_URI_INFORMATION_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(INFORMATION_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_WO_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(WO_ACTION_PATH).build();
    public static final Uri CONTENT_URI_WO_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(WO_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_WO_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(WO_STYLE_PATH).build();
    public static final Uri CONTENT_URI_WO_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(WO_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_ACCOUNT_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(ACCOUNT_ACTION_PATH).build();
    public static final Uri CONTENT_URI_ACCOUNT_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(ACCOUNT_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_ACCOUNT_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(ACCOUNT_STYLE_PATH).build();
    public static final Uri CONTENT_URI_ACCOUNT_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(ACCOUNT_NAV_BAR_PATH).build();
    public static final Uri CONTENT_URI_MO_ACTION =
            BASE_CONTENT_URI.buildUpon().appendPath(MO_ACTION_PATH).build();
    public static final Uri CONTENT_URI_MO_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(MO_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_MO_STYLE =
            BASE_CONTENT_URI.buildUpon().appendPath(MO_STYLE_PATH).build();
    public static final Uri CONTENT_URI_MO_NAV_BAR =
            BASE_CONTENT_URI.buildUpon().appendPath(MO_NAV_BAR_PATH).build();
    /**
     * Resolves to ".../details", the only URI that reaches the table holding cTable, cField and
     * cValue triples.
     */
    public static final Uri CONTENT_URI_DETAILS =
            BASE_CONTENT_URI.buildUpon().appendPath(DETAILS_PATH).build();
    /**
     * Resolves to ".../browse_design"; queries through it come back sorted by _id, whatever
     * sortOrder the caller passes.
     */
    public static final Uri CONTENT_URI_BROWSE_DESIGN =
            BASE_CONTENT_URI.buildUpon().appendPath(BROWSE_DESIGN_PATH).build();
    public static final Uri CONTENT_URI_BROWSE_DATA =
            BASE_CONTENT_URI.buildUpon().appendPath(BROWSE_DATA_PATH).build();
    /**
     * Resolves to ".../file_list"; like the browse URIs, its query ignores the caller's sortOrder
     * and sorts by _id.
     */
    public static final Uri CONTENT_URI_FILE_LIST =
            BASE_CONTENT_URI.buildUpon().appendPath(FILE_LIST_PATH).build();
    /**
     * Resolves to ".../language", reaching the table of ref and txt pairs sorted by _id.
     */
    public static final Uri CONTENT_URI_LANGUAGE =
            BASE_CONTENT_URI.buildUpon().appendPath(LANGUAGE_PATH).build();


    /**
     * Match codes are arbitrary ints that only have to differ from each other and from
     * UriMatcher.NO_MATCH, which is -1. Since they are constants used as switch labels, two equal
     * values would stop the class compiling with a duplicate case label.
     */
    private static final int DESIGN_LIST = 50;
    private static final int TRANSACTION = 100;
    /**
     * Within each group the codes step by 5: action, design, style and nav_bar get 200, 205, 210
     * and 215 here, and the same offsets repeat for the groups at 300 through 900.
     */
    private static final int REMOVAL_ACTION = 200;
    private static final int REMOVAL_DESIGN = 205;
    private static final int REMOVAL_STYLE = 210;
    private static final int REMOVAL_NAV_BAR = 215;
    private static final int RETURN_ACTION = 300;
    private static final int RETURN_DESIGN = 305;
    private static final int RETURN_STYLE = 310;
    private static final int RETURN_NAV_BAR = 315;
    private static final int INVENTORY_ACTION = 400;
    private static final int INVENTORY_DESIGN = 405;
    private static final int INVENTORY_STYLE = 410;
    private static final int INVENTORY_NAV_BAR = 415;
    private static final int SCRAPPING_ACTION = 500;
    private static final int SCRAPPING_DESIGN = 505;
    private static final int SCRAPPING_STYLE = 510;
    private static final int SCRAPPING_NAV_BAR = 515;
    private static final int INFORMATION_ACTION = 600;
    private static final int INFORMATION_DESIGN = 605;
    private static final int INFORMATION_STYLE = 610;
    private static final int INFORMATION_NAV_BAR = 615;
    private static final int WO_ACTION = 700;
    private static final int WO_DESIGN = 705;
    private static final int WO_STYLE = 710;
    private static final int WO_NAV_BAR = 715;
    private static final int ACCOUNT_ACTION = 800;
    private static final int ACCOUNT_DESIGN = 805;
    private static final int ACCOUNT_STYLE = 810;
    private static final int ACCOUNT_NAV_BAR = 815;
    private static final int MO_ACTION = 900;
    private static final int MO_DESIGN = 905;
    private static final int MO_STYLE = 910;
    private static final int MO_NAV_BAR = 915;
    /**
     * DETAILS sits at 950, between the mo group's 915 and BROWSE_DESIGN's 1000, so every code in
     * this list stays distinct.
     */
    private static final int DETAILS = 950;
    private static final int BROWSE_DESIGN = 1000;
    private static final int BROWSE_DATA = 1100;
    private static final int FILE_LIST = 1200;
    private static final int LANGUAGE = 1300;

    /**
     * Build a {@link UriMatcher} that recognizes URIs
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Runs once when the class loads, after sUriMatcher has been built, because static
        // initialisers execute in textual order. Each pattern is a bare single segment with no "#"
        // or "*" wildcard, so ".../design_list" matches while ".../design_list/5" returns
        // NO_MATCH.
        sUriMatcher.addURI(CONTENT_AUTHORITY, DESIGN_LIST_PATH, DESIGN_LIST);
        // Registered like the rest. As a result, the id-bearing URI that insert returns for this
        // path, such as ".../transaction/42", does not match any code if it is passed back to
        // query, insert, delete or update.
        sUriMatcher.addURI(CONTENT_AUTHORITY, TRANSACTION_PATH, TRANSACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, REMOVAL_ACTION_PATH, REMOVAL_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, REMOVAL_DESIGN_PATH, REMOVAL_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, REMOVAL_STYLE_PATH, REMOVAL_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, REMOVAL_NAV_BAR_PATH, REMOVAL_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, RETURN_ACTION_PATH, RETURN_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, RETURN_DESIGN_PATH, RETURN_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, RETURN_STYLE_PATH, RETURN_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, RETURN_NAV_BAR_PATH, RETURN_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INVENTORY_ACTION_PATH, INVENTORY_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INVENTORY_DESIGN_PATH, INVENTORY_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INVENTORY_STYLE_PATH, INVENTORY_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INVENTORY_NAV_BAR_PATH, INVENTORY_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, SCRAPPING_ACTION_PATH, SCRAPPING_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, SCRAPPING_DESIGN_PATH, SCRAPPING_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, SCRAPPING_STYLE_PATH, SCRAPPING_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, SCRAPPING_NAV_BAR_PATH, SCRAPPING_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INFORMATION_ACTION_PATH, INFORMATION_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INFORMATION_DESIGN_PATH, INFORMATION_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INFORMATION_STYLE_PATH, INFORMATION_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, INFORMATION_NAV_BAR_PATH, INFORMATION_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, WO_ACTION_PATH, WO_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, WO_DESIGN_PATH, WO_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, WO_STYLE_PATH, WO_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, WO_NAV_BAR_PATH, WO_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, ACCOUNT_ACTION_PATH, ACCOUNT_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, ACCOUNT_DESIGN_PATH, ACCOUNT_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, ACCOUNT_STYLE_PATH, ACCOUNT_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, ACCOUNT_NAV_BAR_PATH, ACCOUNT_NAV_BAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, MO_ACTION_PATH, MO_ACTION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, MO_DESIGN_PATH, MO_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, MO_STYLE_PATH, MO_STYLE);
        sUriMatcher.addURI(CONTENT_AUTHORITY, MO_NAV_BAR_PATH, MO_NAV_BAR);
        // Registration order does not affect matching here, because no two patterns share a path;
        // each lookup compares the single segment exactly against these strings.
        sUriMatcher.addURI(CONTENT_AUTHORITY, DETAILS_PATH, DETAILS);
        sUriMatcher.addURI(CONTENT_AUTHORITY, BROWSE_DESIGN_PATH, BROWSE_DESIGN);
        sUriMatcher.addURI(CONTENT_AUTHORITY, BROWSE_DATA_PATH, BROWSE_DATA);
        sUriMatcher.addURI(CONTENT_AUTHORITY, FILE_LIST_PATH, FILE_LIST);
        // The last of 39 registrations, one per path constant and per switch case. A path added
        // without an addURI line would fall to the default branch in every method.
        sUriMatcher.addURI(CONTENT_AUTHORITY, LANGUAGE_PATH, LANGUAGE);
    }

    /**
     * Create the content provider and the database object.
     */
    @Override
    public boolean onCreate() {
        // Building the helper does not open or create the database file; that happens on the first
        // getReadableDatabase or getWritableDatabase call, so the helper's onCreate or onUpgrade
        // runs on whichever thread makes the first request, not here.
        mIXMELIAStock = new IXMELIAStock(getContext());
        // Returning true tells the platform the provider loaded; nothing in this method can fail
        // in a way that would make it return false.
        return true;
    }

    /**
     * Perform a query given a URI.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri,
                        @Nullable String[] projection,
                        @Nullable String selection,
                        @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {

        // Get readable database
        SQLiteDatabase database = mIXMELIAStock.getReadableDatabase();

        // Declared once and assigned in whichever case matches; each case returns directly, so the
        // variable never carries a value from one case to another.
        Cursor cursor;


        // Fetched once so each case can reach the ContentResolver for setNotificationUri; the
        // platform gives a non-null context once onCreate has run.
        Context context = getContext();

        // match yields one of the 39 codes, or -1 for an unknown authority or path, which falls to
        // the default label and on to the null return after the switch.
        switch (sUriMatcher.match(uri)) {

            // Every argument comes from the caller: a null projection returns all four columns,
            // _id, cTable, cType and cSubType, and a null sortOrder leaves row order up to SQLite.
            // groupBy and having are null, so each table row yields one cursor row, with no limit.
            case DESIGN_LIST:
                cursor = database.query(
                        IXMELIAStock.DESIGN_LIST_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                // Registers the cursor to hear notifyChange calls on this exact URI. insert and
                // delete notify the same URI they were called with, so a loader holding this
                // cursor reloads after a write made with the same constant.
                cursor.setNotificationUri(context.getContentResolver(), uri);
                // The cursor passes to the caller, who must close it. Closing the database instead
                // would break the other cursors that share the helper's single connection.
                return cursor;

            // The caller's sortOrder is dropped and the order is fixed to "_id DESC". Because _id
            // is AUTOINCREMENT, the newest row comes first: rows with ids 1, 2 and 3 are returned
            // as 3, 2, 1.
            case TRANSACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.TRANSACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        "_id DESC"
                );
                // The same URI receives notifyChange from insert, delete and the update branch, so
                // a list of transactions built on this cursor refreshes after any of those three
                // writes.
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ordering uses REMOVAL_ACTION_ID, whose value is "_id", ascending, and the caller's
            // sortOrder is ignored. Rows inserted with ids 4, 5 and 6 come back as 4, 5, 6.
            case REMOVAL_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.REMOVAL_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.REMOVAL_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Sorted by position, which the table declares INTEGER. With that affinity, a value
            // stored as the text "10" is kept as the number 10, so position 2 sorts before 10.
            // Rows with a NULL position come first, because SQLite orders NULL before numbers when
            // ascending.
            case REMOVAL_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.REMOVAL_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.REMOVAL_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // The caller's sortOrder is honoured here. Every style column is TEXT, so ordering by
            // label_width compares strings: "100" sorts before "20".
            case REMOVAL_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.REMOVAL_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // The caller's sortOrder is honoured. If the selection has "?" placeholders,
            // selectionArgs fills them in order, and Android rejects the call with
            // IllegalArgumentException when more arguments are supplied than the statement has
            // placeholders.
            case REMOVAL_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.REMOVAL_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Same fixed ascending _id order as the removal action branch; RETURN_ACTION_ID also
            // holds "_id", so a caller's sortOrder has no effect.
            case RETURN_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.RETURN_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.RETURN_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ordered by the INTEGER position column, so a row inserted later with position 1
            // still comes before an earlier row with position 3.
            case RETURN_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.RETURN_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.RETURN_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // sortOrder passes straight through. An unknown column name in projection, selection
            // or sortOrder makes SQLite throw during the query; nothing here catches it, so it
            // reaches the caller.
            case RETURN_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.RETURN_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Returns the nav bar rows of the return group in the caller's order. With no
            // selection, the cursor holds every row of the table.
            case RETURN_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.RETURN_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Fixed _id ascending order through INVENTORY_ACTION_ID. Because AUTOINCREMENT never
            // reuses ids, this matches insertion order, even after rows have been deleted.
            case INVENTORY_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INVENTORY_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.INVENTORY_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Position order again. Rows that share a position value have no tiebreak, so their
            // relative order within the cursor is whatever SQLite produces.
            case INVENTORY_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INVENTORY_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.INVENTORY_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // The caller's sortOrder decides the order. A projection naming only some columns, for
            // example {"_id", "label_width"}, returns just those two columns.
            case INVENTORY_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INVENTORY_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Caller-ordered nav bar rows. The flag columns lBarcode and lPhoto are TEXT, so a
            // selection such as "lBarcode = ?" compares them as strings.
            case INVENTORY_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INVENTORY_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Fixed ascending order on SCRAPPING_ACTION_ID, which is "_id". A caller asking for
            // "_id DESC" still gets ascending rows, since sortOrder is not passed to the query.
            case SCRAPPING_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.SCRAPPING_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.SCRAPPING_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Sorted by the INTEGER position column, so mixed inputs such as 1, "5" and 12 come
            // back numerically as 1, 5, 12.
            case SCRAPPING_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.SCRAPPING_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.SCRAPPING_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // sortOrder passes through unchanged. A null sortOrder gives no ORDER BY clause, and
            // SQLite then promises no particular order.
            case SCRAPPING_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.SCRAPPING_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Caller-ordered rows of the scrapping nav bar table; the cursor is registered below
            // on this same URI, so deletes made through it refresh it.
            case SCRAPPING_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.SCRAPPING_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ascending _id order is fixed through INFORMATION_ACTION_ID. cCallAction is the one
            // INTEGER column in action tables, so a selection such as "cCallAction = 1" compares
            // it as a number.
            case INFORMATION_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INFORMATION_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.INFORMATION_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ordered by position. Because that column has INTEGER affinity, a selection such as
            // "position > 5" compares numbers, unlike the TEXT columns of the style tables.
            case INFORMATION_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INFORMATION_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.INFORMATION_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // The caller's sortOrder is used. If the caller orders by value_font_size, the sort
            // compares text, because the column is TEXT: "9" sorts after "12".
            case INFORMATION_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INFORMATION_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Caller-ordered. With both selection and selectionArgs null, the cursor covers the
            // whole information nav bar table.
            case INFORMATION_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.INFORMATION_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Fixed ascending _id order via WO_ACTION_ID. The ActionID column is a separate TEXT
            // value; ordering by it would need this branch to be changed.
            case WO_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.WO_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.WO_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ordered by the INTEGER position column; the title, init_value and other design
            // fields are returned exactly as stored, without conversion.
            case WO_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.WO_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.WO_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // sortOrder passes through. Two clauses can be combined in it, for example
            // "label_origin_y, label_origin_x", and both compare as text.
            case WO_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.WO_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Caller-ordered nav bar rows. The cursor's change registration is made on this URI
            // below, matching the notifyChange calls in insert and delete.
            case WO_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.WO_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ascending _id order, fixed through ACCOUNT_ACTION_ID. The caller's sortOrder
            // argument is ignored, as in the other action branches.
            case ACCOUNT_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.ACCOUNT_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.ACCOUNT_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Sorted by position, the INTEGER column, so design rows come out in the numeric order
            // of their stored positions, not the order they were inserted.
            case ACCOUNT_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.ACCOUNT_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.ACCOUNT_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // The caller's sortOrder is honoured. Projection and selection reach SQLite unchanged,
            // so any column of the account style table can be filtered.
            case ACCOUNT_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.ACCOUNT_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Caller-ordered. As in every branch, groupBy and having are null, so no rows are
            // merged.
            case ACCOUNT_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.ACCOUNT_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Fixed ascending _id order through MO_ACTION_ID. For example, a table whose ids are
            // 2, 7 and 9, after row 3 was deleted, returns 2, 7, 9.
            case MO_ACTION:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.MO_ACTION_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.MO_ACTION_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ordered by the INTEGER position column. Deleting a design row leaves a gap, such as
            // 1, 3, because nothing in this provider renumbers positions.
            case MO_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.MO_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.MO_DESIGN_POSITION
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // The caller's sortOrder is used unchanged for the mo style table.
            case MO_STYLE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.MO_STYLE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Caller-ordered rows of the mo nav bar table, with the caller's projection and
            // selection.
            case MO_NAV_BAR:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.MO_NAV_BAR_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Unlike the other standalone tables, details keeps the caller's sortOrder. A
            // selection such as "cTable = ?" with one argument narrows it to one table's field and
            // value pairs.
            case DETAILS:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.DETAILS_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Fixed _id ascending order through BROWSE_DESIGN_ID, whatever the caller passes as
            // sortOrder.
            case BROWSE_DESIGN:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.BROWSE_DESIGN_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.BROWSE_DESIGN_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ascending _id order via BROWSE_DATA_ID, so rows appear in the order they were
            // inserted, since AUTOINCREMENT ids only grow.
            case BROWSE_DATA:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.BROWSE_DATA_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.BROWSE_DATA_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Sorted by FILE_LIST_ID, which is "_id". fileSize and modifyTime are TEXT, so
            // ordering by them would compare strings, but this branch does not use them.
            case FILE_LIST:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.FILE_LIST_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.FILE_LIST_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Ascending _id order through LANGUAGE_ID. A selection on ref, such as "ref = ?",
            // picks out the txt value for one reference.
            case LANGUAGE:
                // There is no SQL portion here. Base the results from the passed parameters.
                cursor = database.query(
                        IXMELIAStock.LANGUAGE_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        IXMELIAStock.LANGUAGE_ID
                );
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Reached only when match returned -1 or a code with no case. The empty default falls
            // out of the switch to the null return.
            default:

        }
        // ContentResolver hands this null back as the query result, so a caller using an
        // unregistered URI gets null, not an exception.
        return null;
    }

    /**
     * Insert a new record into the database.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        // Get writeable database
        SQLiteDatabase db = mIXMELIAStock.getWritableDatabase();
        // Used only for the ContentResolver that sends the change notice once the row is written.
        Context context = getContext();

        // Holds the row id that db.insert reports; SQLiteDatabase.insert catches SQL errors itself
        // and reports them as -1 instead of throwing.
        long id;
        Uri returnValue;

        // Maps the incoming URI to its table. Only the bare path forms match, so inserting through
        // an id-bearing URI falls through to the null return.
        switch (sUriMatcher.match(uri)) {

            // nullColumnHack is null, so the values must name at least one column. With empty
            // values SQLite cannot form the INSERT, the insert fails, id is -1, and the URI built
            // below becomes ".../design_list/-1".
            case DESIGN_LIST:
                id = db.insert(
                        IXMELIAStock.DESIGN_LIST_TABLE,
                        null,
                        values
                );
                // Built from the constant, not the incoming URI, so the result is always the bare
                // path plus the id: a new row 5 yields ".../design_list/5".
                returnValue = ContentUris.withAppendedId(CONTENT_URI_DESIGN_LIST, id);
                // Notifies the URI the caller used, with no observer to skip and syncToNetwork
                // false. Cursors from query registered on the same URI get onChange and reload.
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // An explicit _id in values is stored as given. If that id already exists, the primary
            // key rejects the row and id is -1. Otherwise AUTOINCREMENT assigns the next id, which
            // query's "_id DESC" ordering shows first.
            case TRANSACTION:
                id = db.insert(
                        IXMELIAStock.TRANSACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_TRANSACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Keys in values must be columns of removal_action. An unknown key makes SQLite reject
            // the statement, and db.insert reports that as -1 instead of throwing.
            case REMOVAL_ACTION:
                id = db.insert(
                        IXMELIAStock.REMOVAL_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_REMOVAL_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // A new design row's place in query results comes from its position value, not its id:
            // inserting position 3 after position 5 still lists it first.
            case REMOVAL_DESIGN:
                id = db.insert(
                        IXMELIAStock.REMOVAL_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_REMOVAL_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Numbers put into ContentValues for these TEXT columns are stored as text, so an
            // Integer 20 for label_width is read back as "20".
            case REMOVAL_STYLE:
                id = db.insert(
                        IXMELIAStock.REMOVAL_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_REMOVAL_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // A Boolean in ContentValues is bound as 1 or 0, and the TEXT affinity of lBarcode or
            // lPhoto stores it as "1" or "0".
            case REMOVAL_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.REMOVAL_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_REMOVAL_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The returned URI carries the new _id, not the ActionID column; a caller needing
            // ActionID must read it back with a query.
            case RETURN_ACTION:
                id = db.insert(
                        IXMELIAStock.RETURN_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_RETURN_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Omitting position from values stores NULL there, and query's position ordering then
            // lists that row before all rows that have a number.
            case RETURN_DESIGN:
                id = db.insert(
                        IXMELIAStock.RETURN_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_RETURN_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Each insert adds a new row; nothing in this branch checks for an existing row with
            // the same form_field_id, so repeats accumulate.
            case RETURN_STYLE:
                id = db.insert(
                        IXMELIAStock.RETURN_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_RETURN_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The notice goes to ".../return_nav_bar", and cursors registered on that URI by query
            // reload; other tables' cursors are not told.
            case RETURN_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.RETURN_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_RETURN_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // cCallAction is INTEGER, so a value put as the text "3" is converted and stored as
            // the number 3, while the other action columns keep text.
            case INVENTORY_ACTION:
                id = db.insert(
                        IXMELIAStock.INVENTORY_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INVENTORY_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // After a successful insert, id is the new row's _id. With AUTOINCREMENT it is at
            // least one more than any id the table has held, even rows deleted since.
            case INVENTORY_DESIGN:
                id = db.insert(
                        IXMELIAStock.INVENTORY_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INVENTORY_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Keys absent from values are stored as NULL, since the CREATE statement gives no
            // column a default or NOT NULL rule.
            case INVENTORY_STYLE:
                id = db.insert(
                        IXMELIAStock.INVENTORY_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INVENTORY_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Like every insert branch, this one writes one row per call; bulk loading goes
            // through ContentProvider's default bulkInsert, which calls insert once for each
            // ContentValues.
            case INVENTORY_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.INVENTORY_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INVENTORY_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Builds ".../scrapping_action/n" from the new id n, for example 12, and returns it to
            // the caller.
            case SCRAPPING_ACTION:
                id = db.insert(
                        IXMELIAStock.SCRAPPING_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_SCRAPPING_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // position values given as text such as "7" are stored as the integer 7 because of the
            // column's INTEGER affinity.
            case SCRAPPING_DESIGN:
                id = db.insert(
                        IXMELIAStock.SCRAPPING_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_SCRAPPING_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // All seventeen style value columns are TEXT, so values keep their textual form
            // exactly as the caller supplied them.
            case SCRAPPING_STYLE:
                id = db.insert(
                        IXMELIAStock.SCRAPPING_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_SCRAPPING_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Inserts into scrapping_nav_bar and notifies ".../scrapping_nav_bar", so open cursors
            // on that URI reload.
            case SCRAPPING_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.SCRAPPING_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_SCRAPPING_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The ActionID column takes whatever text is supplied, and no uniqueness is enforced,
            // so two rows may carry the same ActionID.
            case INFORMATION_ACTION:
                id = db.insert(
                        IXMELIAStock.INFORMATION_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INFORMATION_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // New information design rows take their display order from position in query,
            // whatever their insertion order.
            case INFORMATION_DESIGN:
                id = db.insert(
                        IXMELIAStock.INFORMATION_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INFORMATION_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Stores one style row for the information group; nothing links it to a design row
            // except values the caller puts in form_field_id.
            case INFORMATION_STYLE:
                id = db.insert(
                        IXMELIAStock.INFORMATION_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INFORMATION_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Returns ".../information_nav_bar/n" for new row n after notifying
            // ".../information_nav_bar".
            case INFORMATION_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.INFORMATION_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_INFORMATION_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The same shape as the other action inserts; the wo_action table shares its column
            // names with every *_action table.
            case WO_ACTION:
                id = db.insert(
                        IXMELIAStock.WO_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_WO_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The wo design table accepts the same column keys as every other design table, so one
            // ContentValues layout fits all eight.
            case WO_DESIGN:
                id = db.insert(
                        IXMELIAStock.WO_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_WO_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Inserts a wo style row; all of its columns besides _id are TEXT.
            case WO_STYLE:
                id = db.insert(
                        IXMELIAStock.WO_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_WO_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The notice targets the wo nav bar URI only; observers of other wo URIs see no
            // change.
            case WO_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.WO_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_WO_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // For an account action row, the returned URI carries the new _id; ActionID, cType and
            // the other values are stored as text.
            case ACCOUNT_ACTION:
                id = db.insert(
                        IXMELIAStock.ACCOUNT_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_ACCOUNT_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The inserted design row is ordered by its position value when it is read back
            // through ".../account_design".
            case ACCOUNT_DESIGN:
                id = db.insert(
                        IXMELIAStock.ACCOUNT_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_ACCOUNT_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Writes one account style row and announces it on ".../account_style".
            case ACCOUNT_STYLE:
                id = db.insert(
                        IXMELIAStock.ACCOUNT_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_ACCOUNT_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Account nav bar rows take cTitle, lBarcode, lPhoto, cBarcodeField and
            // cBarcodeAction, all TEXT.
            case ACCOUNT_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.ACCOUNT_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_ACCOUNT_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Inserts into mo_action; query on the same URI lists the new row last, because that
            // query sorts by ascending _id.
            case MO_ACTION:
                id = db.insert(
                        IXMELIAStock.MO_ACTION_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_MO_ACTION, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // The mo design row gets its display order from position when it is read back.
            case MO_DESIGN:
                id = db.insert(
                        IXMELIAStock.MO_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_MO_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Adds an mo style row; no existing row is updated or replaced.
            case MO_STYLE:
                id = db.insert(
                        IXMELIAStock.MO_STYLE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_MO_STYLE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Returns ".../mo_nav_bar/n" after notifying ".../mo_nav_bar".
            case MO_NAV_BAR:
                id = db.insert(
                        IXMELIAStock.MO_NAV_BAR_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_MO_NAV_BAR, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Each details row holds one cTable, cField and cValue triple; inserting the same
            // triple twice stores two rows.
            case DETAILS:
                id = db.insert(
                        IXMELIAStock.DETAILS_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_DETAILS, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Browse design rows hold twenty-one TEXT columns besides _id; every flag and size is
            // stored as text.
            case BROWSE_DESIGN:
                id = db.insert(
                        IXMELIAStock.BROWSE_DESIGN_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_BROWSE_DESIGN, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Browse data rows come back in insertion order, because its query sorts by _id and
            // ids only grow.
            case BROWSE_DATA:
                id = db.insert(
                        IXMELIAStock.BROWSE_DATA_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_BROWSE_DATA, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Data_Body is TEXT, so file content must be supplied as a string; SQLite stores it
            // whole within its size limits.
            case FILE_LIST:
                id = db.insert(
                        IXMELIAStock.FILE_LIST_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_FILE_LIST, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Stores one ref and txt pair; nothing prevents two rows sharing a ref, and a query by
            // ref would then return both.
            case LANGUAGE:
                id = db.insert(
                        IXMELIAStock.LANGUAGE_TABLE,
                        null,
                        values
                );
                returnValue = ContentUris.withAppendedId(CONTENT_URI_LANGUAGE, id);
                context.getContentResolver().notifyChange(uri, null, false);
                return returnValue;

            // Unmatched URIs leave the switch without writing and without any notice.
            default:

        }
        // ContentResolver.insert passes this null back, so an unknown URI is reported as null, not
        // as an exception.
        return null;
    }

    /**
     * Delete a record from the database.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {

        // Get writeable database
        SQLiteDatabase db = mIXMELIAStock.getWritableDatabase();
        // Needed only to send notifyChange after each delete.
        Context context = getContext();

        // The selection is passed unchanged to the delete call. A null selection removes every row
        // of the matched table.

        int rowsDeleted;

        // Selects the table; any URI not registered in sUriMatcher deletes nothing and returns 0.
        switch (sUriMatcher.match(uri)) {

            case DESIGN_LIST:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.DESIGN_LIST_TABLE, selection, selectionArgs);
                // The notice is sent even when rowsDeleted is 0, so observers reload after a
                // delete that matched no row.
                context.getContentResolver().notifyChange(uri, null, false);
                // The count of removed rows goes back to the caller through
                // ContentResolver.delete.
                return rowsDeleted;

            // After rows are deleted here, AUTOINCREMENT still hands out higher ids: if the
            // highest id ever used was 10, the next insert gets 11.
            case TRANSACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.TRANSACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // A selection on ActionID, such as "ActionID = ?", removes every row with that value,
            // since ActionID is not unique.
            case REMOVAL_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.REMOVAL_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removing design rows leaves their position values where they were; a table with
            // positions 1, 2, 3 that loses row 2 reads back 1, 3.
            case REMOVAL_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.REMOVAL_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Style rows are removed independently; deleting a design row does not remove the
            // style row for its form field.
            case REMOVAL_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.REMOVAL_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Clearing all nav bar rows for the removal group takes a null selection.
            case REMOVAL_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.REMOVAL_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes from return_action and notifies ".../return_action".
            case RETURN_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.RETURN_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // The return design table keeps its positions unchanged after a delete; later inserts
            // use whatever positions the caller gives.
            case RETURN_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.RETURN_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // The rows removed are the ones the caller's selection matches in return_style;
            // selectionArgs are bound to "?" in order.
            case RETURN_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.RETURN_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Returns the number of return nav bar rows removed.
            case RETURN_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.RETURN_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Inventory action rows removed here do not free their ids for reuse, because the
            // table uses AUTOINCREMENT.
            case INVENTORY_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INVENTORY_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deleting inventory design rows notifies ".../inventory_design", and cursors on that
            // URI reload.
            case INVENTORY_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INVENTORY_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Matches rows of inventory_style; the text comparisons in the selection follow the
            // TEXT affinity of its columns.
            case INVENTORY_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INVENTORY_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes from inventory_nav_bar; with no matching rows, the count is 0 and the notice
            // still goes out.
            case INVENTORY_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INVENTORY_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes scrapping action rows matching the selection.
            case SCRAPPING_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.SCRAPPING_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Scrapping design deletes notify their own URI only.
            case SCRAPPING_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.SCRAPPING_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes scrapping style rows and returns how many went.
            case SCRAPPING_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.SCRAPPING_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes scrapping nav bar rows by the caller's selection.
            case SCRAPPING_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.SCRAPPING_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Information action rows are removed by selection; for example "_id = ?" with {"4"}
            // removes at most one row, since _id is unique.
            case INFORMATION_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INFORMATION_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Information design rows removed here leave gaps in position numbering.
            case INFORMATION_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INFORMATION_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes information style rows matching the selection.
            case INFORMATION_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INFORMATION_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes from information_nav_bar and reports the count.
            case INFORMATION_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.INFORMATION_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes wo action rows by selection and notifies ".../wo_action".
            case WO_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.WO_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Wo design deletes leave the remaining positions unchanged.
            case WO_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.WO_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Returns the count of wo style rows removed.
            case WO_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.WO_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes wo nav bar rows matching the selection.
            case WO_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.WO_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes account action rows and notifies ".../account_action".
            case ACCOUNT_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.ACCOUNT_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Account design rows keep their positions after others are deleted.
            case ACCOUNT_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.ACCOUNT_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes account style rows matching the selection.
            case ACCOUNT_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.ACCOUNT_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Returns how many account nav bar rows were removed.
            case ACCOUNT_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.ACCOUNT_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes mo action rows by selection.
            case MO_ACTION:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.MO_ACTION_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Mo design deletes notify only ".../mo_design".
            case MO_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.MO_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes mo style rows matching the selection.
            case MO_STYLE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.MO_STYLE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes mo nav bar rows and returns the count.
            case MO_NAV_BAR:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.MO_NAV_BAR_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // A selection on cTable, such as "cTable = ?", removes every details row for that one
            // table name.
            case DETAILS:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.DETAILS_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deletes browse design rows; browse data rows are separate and stay.
            case BROWSE_DESIGN:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.BROWSE_DESIGN_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes browse data rows matching the selection; a null selection empties the table.
            case BROWSE_DATA:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.BROWSE_DATA_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Deleting file list rows also drops their Data_Body text, since it is stored in the
            // same row.
            case FILE_LIST:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.FILE_LIST_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Removes language rows; a selection on ref clears every txt stored under that
            // reference.
            case LANGUAGE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = db.delete(IXMELIAStock.LANGUAGE_TABLE, selection, selectionArgs);
                context.getContentResolver().notifyChange(uri, null, false);
                return rowsDeleted;

            // Unregistered URIs leave the switch without touching the database or sending a
            // notice.
            default:

        }
        // ContentResolver.delete reports this 0 to callers of an unknown URI.
        return 0;
    }

    /**
     * Update a record in the database.
     */
    @Override
    public int update(@NonNull Uri uri,
                      @Nullable ContentValues values,
                      @Nullable String selection,
                      @Nullable String[] selectionArgs) {

        // Get writeable database
        SQLiteDatabase db = mIXMELIAStock.getWritableDatabase();
        // Needed for both the change notice and the application context used by the error toast.
        Context context = getContext();

        // Starts at 0, and that is the value returned for every code except TRANSACTION, and also
        // when the transaction update throws.
        int rowsUpdated = 0;

        // Only the TRANSACTION label below reaches the database; every other label breaks out with
        // rowsUpdated still 0.
        switch (sUriMatcher.match(uri)) {

            case DESIGN_LIST:
                break;

            // Writes values into Transactions rows matched by selection and selectionArgs; a null
            // selection applies the values to every row in the table.
            case TRANSACTION:
                // Any exception from the update, such as an SQLiteException for a column key not
                // in Transactions, is caught, so the caller receives 0 rather than an exception.
                try {
                    // db.update returns how many rows matched and were changed; with values whose
                    // keys are all unknown the statement fails and control jumps to the catch.
                    rowsUpdated = db.update(
                            IXMELIAStock.TRANSACTION_TABLE,
                            values,
                            selection,
                            selectionArgs
                    );
                } catch (Exception ex) {
                    // getMessage may be null, and string concatenation then writes the word null,
                    // giving "Error detected: null" followed by a newline.
                    final String errorMessage = "Error detected: " + ex.getMessage() + "\n";
                    // Kept in a final local so the anonymous Runnable can read it after update has
                    // returned; the application context stays valid for the whole process.
                    final Context showToastContext = context.getApplicationContext();

                    // update may run on a binder thread that has no Looper, and Toast.makeText
                    // needs a Looper thread, so the toast is posted to the main thread's queue.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            // Shown for Toast.LENGTH_LONG on the main thread once the posted
                            // Runnable runs, which may be after update has already returned.
                            Toast.makeText(showToastContext, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                }

                // Runs after the try block whether the update succeeded or failed, so observers of
                // ".../transaction" reload even when no row changed.
                context.getContentResolver().notifyChange(uri, null, false);

                break;

            case REMOVAL_ACTION:
                break;

            case REMOVAL_DESIGN:
                break;

            case REMOVAL_STYLE:
                break;

            case REMOVAL_NAV_BAR:
                break;

            case RETURN_ACTION:
                break;

            case RETURN_DESIGN:
                break;

            case RETURN_STYLE:
                break;

            case RETURN_NAV_BAR:
                break;

            case INVENTORY_ACTION:
                break;

            case INVENTORY_DESIGN:
                break;

            case INVENTORY_STYLE:
                break;

            case INVENTORY_NAV_BAR:
                break;

            case SCRAPPING_ACTION:
                break;

            case SCRAPPING_DESIGN:
                break;

            case SCRAPPING_STYLE:
                break;

            case SCRAPPING_NAV_BAR:
                break;

            case INFORMATION_ACTION:
                break;

            case INFORMATION_DESIGN:
                break;

            case INFORMATION_STYLE:
                break;

            case INFORMATION_NAV_BAR:
                break;

            case WO_ACTION:
                break;

            case WO_DESIGN:
                break;

            case WO_STYLE:
                break;

            case WO_NAV_BAR:
                break;

            case ACCOUNT_ACTION:
                break;

            case ACCOUNT_DESIGN:
                break;

            case ACCOUNT_STYLE:
                break;

            case ACCOUNT_NAV_BAR:
                break;

            case MO_ACTION:
                break;

            case MO_DESIGN:
                break;

            case MO_STYLE:
                break;

            case MO_NAV_BAR:
                break;

            case DETAILS:
                break;

            case BROWSE_DESIGN:
                break;

            case BROWSE_DATA:
                break;

            case FILE_LIST:
                break;

            case LANGUAGE:
                break;

            default:

        }

        // Holds db.update's count only when the transaction update succeeded; every other path
        // returns 0.
        return rowsUpdated;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Return null for not implemented functions
        return null;
    }

    /********************************************************************************************
     * Inner class
     *
     *  Defines the database (SQLite) schema
     ********************************************************************************************/

    private static class IXMELIAStock extends SQLiteOpenHelper {

        /**
         * Passes the file name, no CursorFactory and version 16 to SQLiteOpenHelper. The name and
         * version are read before their declarations appear in the text, which is allowed because
         * both are compile-time constants. When a stored version is lower than 16, onUpgrade runs;
         * when it is higher, the inherited onDowngrade throws.
         */
        IXMELIAStock(Context context) {
            super(context, API_PRO_STOCK_DB_NAME, null, API_PRO_STOCK_DB_VERSION);
        }

        // Database tables
        private static final String DESIGN_LIST_TABLE = "Design_list";
        /**
         * The table is "Transactions" while its path is "transaction". TRANSACTION is an SQLite
         * keyword, so a table with that exact name would need quoting in the raw SQL built below.
         */
        private static final String TRANSACTION_TABLE = "Transactions";
        /**
         * From here on, each table name equals its URI path string, but the two are kept in
         * separate constants, so renaming one does not rename the other.
         */
        private static final String REMOVAL_ACTION_TABLE = "removal_action";
        private static final String REMOVAL_DESIGN_TABLE = "removal_design";
        private static final String REMOVAL_STYLE_TABLE = "removal_style";
        private static final String REMOVAL_NAV_BAR_TABLE = "removal_nav_bar";
        private static final String RETURN_ACTION_TABLE = "return_action";
        private static final String RETURN_DESIGN_TABLE = "return_design";
        private static final String RETURN_STYLE_TABLE = "return_style";
        private static final String RETURN_NAV_BAR_TABLE = "return_nav_bar";
        private static final String INVENTORY_ACTION_TABLE = "inventory_action";
        private static final String INVENTORY_DESIGN_TABLE = "inventory_design";
        private static final String INVENTORY_STYLE_TABLE = "inventory_style";
        private static final String INVENTORY_NAV_BAR_TABLE = "inventory_nav_bar";
        private static final String SCRAPPING_ACTION_TABLE = "scrapping_action";
        private static final String SCRAPPING_DESIGN_TABLE = "scrapping_design";
        private static final String SCRAPPING_STYLE_TABLE = "scrapping_style";
        private static final String SCRAPPING_NAV_BAR_TABLE = "scrapping_nav_bar";
        private static final String INFORMATION_ACTION_TABLE = "information_action";
        private static final String INFORMATION_DESIGN_TABLE = "information_design";
        private static final String INFORMATION_STYLE_TABLE = "information_style";
        private static final String INFORMATION_NAV_BAR_TABLE = "information_nav_bar";
        private static final String WO_ACTION_TABLE = "wo_action";
        private static final String WO_DESIGN_TABLE = "wo_design";
        private static final String WO_STYLE_TABLE = "wo_style";
        private static final String WO_NAV_BAR_TABLE = "wo_nav_bar";
        private static final String ACCOUNT_ACTION_TABLE = "account_action";
        private static final String ACCOUNT_DESIGN_TABLE = "account_design";
        private static final String ACCOUNT_STYLE_TABLE = "account_style";
        private static final String ACCOUNT_NAV_BAR_TABLE = "account_nav_bar";
        private static final String MO_ACTION_TABLE = "mo_action";
        private static final String MO_DESIGN_TABLE = "mo_design";
        private static final String MO_STYLE_TABLE = "mo_style";
        private static final String MO_NAV_BAR_TABLE = "mo_nav_bar";
        private static final String DETAILS_TABLE = "details";
        private static final String BROWSE_DESIGN_TABLE = "browse_design";
        private static final String BROWSE_DATA_TABLE = "browse_data";
        private static final String FILE_LIST_TABLE = "file_list";
        private static final String LANGUAGE_TABLE = "language";

        // Database version
        private static final int API_PRO_STOCK_DB_VERSION = 16;
        /**
         * The database file name; SQLiteOpenHelper places it in the app's private databases
         * directory. Changing it leaves the old file behind and starts an empty database.
         */
        private static final String API_PRO_STOCK_DB_NAME = "IxmeLiaStock.db";

        // Common column names
        private static final String COL_ID = "_id";

        // Column names - Design_list table
        private static final String DESIGN_LIST_ID = COL_ID;
        /**
         * Design_list has three TEXT columns besides _id; SQLite compares table and column names
         * case-insensitively, so "design_list" in raw SQL would reach the same table.
         */
        private static final String DESIGN_LIST_C_TABLE = "cTable";
        private static final String DESIGN_LIST_C_TYPE = "cType";
        private static final String DESIGN_LIST_C_SUB_TYPE = "cSubType";

        // Column names - Transactions table
        private static final String TRANSACTION_ID = COL_ID;
        /**
         * The declaration order of these constants differs from the column order in
         * SQL_CREATE_TRANSACTION; with a null projection, cursor column indexes follow the CREATE
         * order, so index-based reads must follow that order.
         */
        private static final String TRANSACTION_DATE = "Trans_date";
        private static final String TRANSACTION_BARCODE = "Barcode";
        private static final String TRANSACTION_DEBTOR = "Debtor";
        private static final String TRANSACTION_DEBTOR_CODE = "Debtor_code";
        private static final String TRANSACTION_DEBTOR_KEY = "Debtor_key";
        private static final String TRANSACTION_DEBTOR_NAME = "Debtor_name";
        private static final String TRANSACTION_MSG_TEXT = "messageText";
        /**
         * Quantity and the other quantity columns are TEXT, so a selection such as "Quantity > 5"
         * compares as text: "10" is not greater than "5", because "1" sorts before "5".
         */
        private static final String TRANSACTION_QUANTITY = "Quantity";
        private static final String TRANSACTION_QUANTITY_AT_DISP = "Quantity_at_disp";
        private static final String TRANSACTION_QUANTITY_PHYSICAL = "Quantity_physical";
        private static final String TRANSACTION_REMARK = "Remark";
        /**
         * seq and transSeq are the only INTEGER columns in Transactions besides _id, so
         * comparisons on them are numeric.
         */
        private static final String TRANSACTION_SEQ = "seq";
        private static final String TRANSACTION_SP_KEY = "SP_key";
        private static final String TRANSACTION_SP_NAME = "SP_name";
        private static final String TRANSACTION_SP_NAME_2 = "SP_name_2";
        private static final String TRANSACTION_STOCK_KEY = "Stock_key";
        private static final String TRANSACTION_STOCK_LOCATION_KEY = "Stock_location_key";
        private static final String TRANSACTION_TIME_STAMP = "timeStamp";
        private static final String TRANSACTION_TRANS_SEQ = "transSeq";
        private static final String TRANSACTION_TRANS_TYPE = "transType";
        private static final String TRANSACTION_USER_NAME = "userName";
        /**
         * These three flag columns are TEXT, so Boolean values put through ContentValues are read
         * back as "1" or "0".
         */
        private static final String TRANSACTION_L_CORRECT = "lCorrect";
        private static final String TRANSACTION_L_MISMATCH = "lMismatch";
        private static final String TRANSACTION_L_VERIFIED = "lVerified";

        // Column names - Removal action table
        private static final String REMOVAL_ACTION_ID = COL_ID;
        /**
         * ActionID is a TEXT column kept apart from _id; the action tables use _id for ordering
         * and ActionID only as stored data.
         */
        private static final String REMOVAL_ACTION_CUSTOM_ID = "ActionID";
        private static final String REMOVAL_ACTION_C_TYPE = "cType";
        private static final String REMOVAL_ACTION_C_TABLE = "cTable";
        private static final String REMOVAL_ACTION_C_SUB_TYPE = "cSubType";
        /**
         * cCallAction is the one column in the action tables created as INTEGER; all the others
         * are TEXT.
         */
        private static final String REMOVAL_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String REMOVAL_ACTION_C_FIELD = "cField";
        private static final String REMOVAL_ACTION_C_VALUE = "cValue";
        private static final String REMOVAL_ACTION_I_BACK = "lBack";
        private static final String REMOVAL_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - Removal design table
        private static final String REMOVAL_DESIGN_ID = COL_ID;
        /**
         * position is declared INTEGER in the design tables, which is what makes the query's ORDER
         * BY position numeric.
         */
        private static final String REMOVAL_DESIGN_TYPE = "type";
        private static final String REMOVAL_DESIGN_FIELD_ID = "field_id";
        private static final String REMOVAL_DESIGN_FRAME_ID = "frame_id";
        private static final String REMOVAL_DESIGN_POSITION = "position";
        private static final String REMOVAL_DESIGN_TITLE = "title";
        private static final String REMOVAL_DESIGN_INIT_VALUE = "init_value";
        private static final String REMOVAL_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String REMOVAL_DESIGN_I_READ_ONLY = "i_read_only";
        /**
         * The column string is spelled form_field_stile; any raw SQL, projection or ContentValues
         * key must use that exact spelling.
         */
        private static final String REMOVAL_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String REMOVAL_DESIGN_ACTION_ID = "action_id";
        private static final String REMOVAL_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String REMOVAL_DESIGN_IMAGE_ID = "image_id";

        // Column names - Removal style table
        private static final String REMOVAL_STYLE_ID = COL_ID;
        /**
         * All seventeen style columns besides _id are TEXT, including sizes, widths and origins,
         * so they sort and compare as strings.
         */
        private static final String REMOVAL_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String REMOVAL_STYLE_ACTIVE_COLOR = "active_color";
        private static final String REMOVAL_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String REMOVAL_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String REMOVAL_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String REMOVAL_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String REMOVAL_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String REMOVAL_STYLE_LABEL_WIDTH = "label_width";
        private static final String REMOVAL_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String REMOVAL_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String REMOVAL_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String REMOVAL_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String REMOVAL_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String REMOVAL_STYLE_VALUE_WIDTH = "value_width";
        private static final String REMOVAL_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String REMOVAL_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String REMOVAL_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - Removal nav bar table
        private static final String REMOVAL_NAV_BAR_ID = COL_ID;
        /**
         * The nav bar tables have five TEXT columns; lBarcode and lPhoto, as TEXT, keep flags as
         * strings.
         */
        private static final String REMOVAL_NAV_BAR_C_TITLE = "cTitle";
        private static final String REMOVAL_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String REMOVAL_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String REMOVAL_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String REMOVAL_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - Return action table
        private static final String RETURN_ACTION_ID = COL_ID;
        /**
         * The return action columns reuse the removal action names exactly, so one projection
         * array works against either table.
         */
        private static final String RETURN_ACTION_CUSTOM_ID = "ActionID";
        private static final String RETURN_ACTION_C_TYPE = "cType";
        private static final String RETURN_ACTION_C_TABLE = "cTable";
        private static final String RETURN_ACTION_C_SUB_TYPE = "cSubType";
        private static final String RETURN_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String RETURN_ACTION_C_FIELD = "cField";
        private static final String RETURN_ACTION_C_VALUE = "cValue";
        private static final String RETURN_ACTION_I_BACK = "lBack";
        private static final String RETURN_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - Return design table
        private static final String RETURN_DESIGN_ID = COL_ID;
        /**
         * Same column names as the removal design table; only the table the query reaches differs.
         */
        private static final String RETURN_DESIGN_TYPE = "type";
        private static final String RETURN_DESIGN_FIELD_ID = "field_id";
        private static final String RETURN_DESIGN_FRAME_ID = "frame_id";
        private static final String RETURN_DESIGN_POSITION = "position";
        private static final String RETURN_DESIGN_TITLE = "title";
        private static final String RETURN_DESIGN_INIT_VALUE = "init_value";
        private static final String RETURN_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String RETURN_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String RETURN_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String RETURN_DESIGN_ACTION_ID = "action_id";
        private static final String RETURN_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String RETURN_DESIGN_IMAGE_ID = "image_id";

        // Column names - Return style table
        private static final String RETURN_STYLE_ID = COL_ID;
        /**
         * Identical column list to removal style; cursors from either table can be read with the
         * same column names.
         */
        private static final String RETURN_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String RETURN_STYLE_ACTIVE_COLOR = "active_color";
        private static final String RETURN_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String RETURN_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String RETURN_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String RETURN_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String RETURN_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String RETURN_STYLE_LABEL_WIDTH = "label_width";
        private static final String RETURN_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String RETURN_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String RETURN_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String RETURN_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String RETURN_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String RETURN_STYLE_VALUE_WIDTH = "value_width";
        private static final String RETURN_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String RETURN_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String RETURN_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - Return nav bar table
        private static final String RETURN_NAV_BAR_ID = COL_ID;
        /**
         * Same five nav bar columns as the other groups.
         */
        private static final String RETURN_NAV_BAR_C_TITLE = "cTitle";
        private static final String RETURN_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String RETURN_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String RETURN_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String RETURN_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - Inventory action table
        private static final String INVENTORY_ACTION_ID = COL_ID;
        /**
         * Inventory action columns repeat the shared action layout, with ActionID TEXT and
         * cCallAction INTEGER.
         */
        private static final String INVENTORY_ACTION_CUSTOM_ID = "ActionID";
        private static final String INVENTORY_ACTION_C_TYPE = "cType";
        private static final String INVENTORY_ACTION_C_TABLE = "cTable";
        private static final String INVENTORY_ACTION_C_SUB_TYPE = "cSubType";
        private static final String INVENTORY_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String INVENTORY_ACTION_C_FIELD = "cField";
        private static final String INVENTORY_ACTION_C_VALUE = "cValue";
        private static final String INVENTORY_ACTION_I_BACK = "lBack";
        private static final String INVENTORY_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - Inventory design table
        private static final String INVENTORY_DESIGN_ID = COL_ID;
        /**
         * Inventory design reuses the design layout, with an INTEGER position.
         */
        private static final String INVENTORY_DESIGN_TYPE = "type";
        private static final String INVENTORY_DESIGN_FIELD_ID = "field_id";
        private static final String INVENTORY_DESIGN_FRAME_ID = "frame_id";
        private static final String INVENTORY_DESIGN_POSITION = "position";
        private static final String INVENTORY_DESIGN_TITLE = "title";
        private static final String INVENTORY_DESIGN_INIT_VALUE = "init_value";
        private static final String INVENTORY_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String INVENTORY_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String INVENTORY_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String INVENTORY_DESIGN_ACTION_ID = "action_id";
        private static final String INVENTORY_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String INVENTORY_DESIGN_IMAGE_ID = "image_id";

        // Column names - Inventory style table
        private static final String INVENTORY_STYLE_ID = COL_ID;
        /**
         * Inventory style repeats the seventeen TEXT style columns.
         */
        private static final String INVENTORY_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String INVENTORY_STYLE_ACTIVE_COLOR = "active_color";
        private static final String INVENTORY_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String INVENTORY_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String INVENTORY_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String INVENTORY_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String INVENTORY_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String INVENTORY_STYLE_LABEL_WIDTH = "label_width";
        private static final String INVENTORY_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String INVENTORY_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String INVENTORY_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String INVENTORY_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String INVENTORY_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String INVENTORY_STYLE_VALUE_WIDTH = "value_width";
        private static final String INVENTORY_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String INVENTORY_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String INVENTORY_STYLE_CELL_HEIGHT = "cell_height";

        // Column names - Inventory nav bar table
        private static final String INVENTORY_NAV_BAR_ID = COL_ID;
        /**
         * Inventory nav bar repeats the five nav bar columns.
         */
        private static final String INVENTORY_NAV_BAR_C_TITLE = "cTitle";
        private static final String INVENTORY_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String INVENTORY_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String INVENTORY_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String INVENTORY_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - Scrapping action table
        private static final String SCRAPPING_ACTION_ID = COL_ID;
        /**
         * Scrapping action uses the shared action column names.
         */
        private static final String SCRAPPING_ACTION_CUSTOM_ID = "ActionID";
        private static final String SCRAPPING_ACTION_C_TYPE = "cType";
        private static final String SCRAPPING_ACTION_C_TABLE = "cTable";
        private static final String SCRAPPING_ACTION_C_SUB_TYPE = "cSubType";
        private static final String SCRAPPING_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String SCRAPPING_ACTION_C_FIELD = "cField";
        private static final String SCRAPPING_ACTION_C_VALUE = "cValue";
        private static final String SCRAPPING_ACTION_I_BACK = "lBack";
        private static final String SCRAPPING_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - Scrapping design table
        private static final String SCRAPPING_DESIGN_ID = COL_ID;
        /**
         * Scrapping design uses the shared design column names.
         */
        private static final String SCRAPPING_DESIGN_TYPE = "type";
        private static final String SCRAPPING_DESIGN_FIELD_ID = "field_id";
        private static final String SCRAPPING_DESIGN_FRAME_ID = "frame_id";
        private static final String SCRAPPING_DESIGN_POSITION = "position";
        private static final String SCRAPPING_DESIGN_TITLE = "title";
        private static final String SCRAPPING_DESIGN_INIT_VALUE = "init_value";
        private static final String SCRAPPING_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String SCRAPPING_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String SCRAPPING_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String SCRAPPING_DESIGN_ACTION_ID = "action_id";
        private static final String SCRAPPING_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String SCRAPPING_DESIGN_IMAGE_ID = "image_id";

        // Column names - Scrapping style table
        private static final String SCRAPPING_STYLE_ID = COL_ID;
        /**
         * Scrapping style uses the shared style column names.
         */
        private static final String SCRAPPING_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String SCRAPPING_STYLE_ACTIVE_COLOR = "active_color";
        private static final String SCRAPPING_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String SCRAPPING_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String SCRAPPING_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String SCRAPPING_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String SCRAPPING_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String SCRAPPING_STYLE_LABEL_WIDTH = "label_width";
        private static final String SCRAPPING_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String SCRAPPING_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String SCRAPPING_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String SCRAPPING_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String SCRAPPING_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String SCRAPPING_STYLE_VALUE_WIDTH = "value_width";
        private static final String SCRAPPING_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String SCRAPPING_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String SCRAPPING_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - Scrapping nav bar table
        private static final String SCRAPPING_NAV_BAR_ID = COL_ID;
        /**
         * Scrapping nav bar uses the shared nav bar column names.
         */
        private static final String SCRAPPING_NAV_BAR_C_TITLE = "cTitle";
        private static final String SCRAPPING_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String SCRAPPING_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String SCRAPPING_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String SCRAPPING_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - Information action table
        private static final String INFORMATION_ACTION_ID = COL_ID;
        /**
         * Information action follows the same action layout.
         */
        private static final String INFORMATION_ACTION_CUSTOM_ID = "ActionID";
        private static final String INFORMATION_ACTION_C_TYPE = "cType";
        private static final String INFORMATION_ACTION_C_TABLE = "cTable";
        private static final String INFORMATION_ACTION_C_SUB_TYPE = "cSubType";
        private static final String INFORMATION_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String INFORMATION_ACTION_C_FIELD = "cField";
        private static final String INFORMATION_ACTION_C_VALUE = "cValue";
        private static final String INFORMATION_ACTION_I_BACK = "lBack";
        private static final String INFORMATION_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - Information design table
        private static final String INFORMATION_DESIGN_ID = COL_ID;
        /**
         * Information design follows the same design layout.
         */
        private static final String INFORMATION_DESIGN_TYPE = "type";
        private static final String INFORMATION_DESIGN_FIELD_ID = "field_id";
        private static final String INFORMATION_DESIGN_FRAME_ID = "frame_id";
        private static final String INFORMATION_DESIGN_POSITION = "position";
        private static final String INFORMATION_DESIGN_TITLE = "title";
        private static final String INFORMATION_DESIGN_INIT_VALUE = "init_value";
        private static final String INFORMATION_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String INFORMATION_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String INFORMATION_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String INFORMATION_DESIGN_ACTION_ID = "action_id";
        private static final String INFORMATION_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String INFORMATION_DESIGN_IMAGE_ID = "image_id";

        // Column names - Information style table
        private static final String INFORMATION_STYLE_ID = COL_ID;
        /**
         * Information style follows the same style layout.
         */
        private static final String INFORMATION_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String INFORMATION_STYLE_ACTIVE_COLOR = "active_color";
        private static final String INFORMATION_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String INFORMATION_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String INFORMATION_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String INFORMATION_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String INFORMATION_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String INFORMATION_STYLE_LABEL_WIDTH = "label_width";
        private static final String INFORMATION_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String INFORMATION_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String INFORMATION_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String INFORMATION_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String INFORMATION_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String INFORMATION_STYLE_VALUE_WIDTH = "value_width";
        private static final String INFORMATION_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String INFORMATION_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String INFORMATION_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - Information nav bar table
        private static final String INFORMATION_NAV_BAR_ID = COL_ID;
        /**
         * Information nav bar follows the same nav bar layout.
         */
        private static final String INFORMATION_NAV_BAR_C_TITLE = "cTitle";
        private static final String INFORMATION_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String INFORMATION_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String INFORMATION_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String INFORMATION_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - WO action table
        private static final String WO_ACTION_ID = COL_ID;
        /**
         * Wo action keeps the shared action columns.
         */
        private static final String WO_ACTION_CUSTOM_ID = "ActionID";
        private static final String WO_ACTION_C_TYPE = "cType";
        private static final String WO_ACTION_C_TABLE = "cTable";
        private static final String WO_ACTION_C_SUB_TYPE = "cSubType";
        private static final String WO_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String WO_ACTION_C_FIELD = "cField";
        private static final String WO_ACTION_C_VALUE = "cValue";
        private static final String WO_ACTION_I_BACK = "lBack";
        private static final String WO_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - WO design table
        private static final String WO_DESIGN_ID = COL_ID;
        /**
         * Wo design keeps the shared design columns.
         */
        private static final String WO_DESIGN_TYPE = "type";
        private static final String WO_DESIGN_FIELD_ID = "field_id";
        private static final String WO_DESIGN_FRAME_ID = "frame_id";
        private static final String WO_DESIGN_POSITION = "position";
        private static final String WO_DESIGN_TITLE = "title";
        private static final String WO_DESIGN_INIT_VALUE = "init_value";
        private static final String WO_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String WO_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String WO_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String WO_DESIGN_ACTION_ID = "action_id";
        private static final String WO_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String WO_DESIGN_IMAGE_ID = "image_id";

        // Column names - WO style table
        private static final String WO_STYLE_ID = COL_ID;
        /**
         * Wo style keeps the shared style columns.
         */
        private static final String WO_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String WO_STYLE_ACTIVE_COLOR = "active_color";
        private static final String WO_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String WO_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String WO_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String WO_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String WO_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String WO_STYLE_LABEL_WIDTH = "label_width";
        private static final String WO_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String WO_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String WO_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String WO_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String WO_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String WO_STYLE_VALUE_WIDTH = "value_width";
        private static final String WO_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String WO_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String WO_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - WO nav bar table
        private static final String WO_NAV_BAR_ID = COL_ID;
        /**
         * Wo nav bar keeps the shared nav bar columns.
         */
        private static final String WO_NAV_BAR_C_TITLE = "cTitle";
        private static final String WO_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String WO_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String WO_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String WO_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - Account action table
        private static final String ACCOUNT_ACTION_ID = COL_ID;
        /**
         * Account action has the same columns as every other action table.
         */
        private static final String ACCOUNT_ACTION_CUSTOM_ID = "ActionID";
        private static final String ACCOUNT_ACTION_C_TYPE = "cType";
        private static final String ACCOUNT_ACTION_C_TABLE = "cTable";
        private static final String ACCOUNT_ACTION_C_SUB_TYPE = "cSubType";
        private static final String ACCOUNT_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String ACCOUNT_ACTION_C_FIELD = "cField";
        private static final String ACCOUNT_ACTION_C_VALUE = "cValue";
        private static final String ACCOUNT_ACTION_I_BACK = "lBack";
        private static final String ACCOUNT_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - Account design table
        private static final String ACCOUNT_DESIGN_ID = COL_ID;
        /**
         * Account design has the same columns as every other design table.
         */
        private static final String ACCOUNT_DESIGN_TYPE = "type";
        private static final String ACCOUNT_DESIGN_FIELD_ID = "field_id";
        private static final String ACCOUNT_DESIGN_FRAME_ID = "frame_id";
        private static final String ACCOUNT_DESIGN_POSITION = "position";
        private static final String ACCOUNT_DESIGN_TITLE = "title";
        private static final String ACCOUNT_DESIGN_INIT_VALUE = "init_value";
        private static final String ACCOUNT_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String ACCOUNT_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String ACCOUNT_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String ACCOUNT_DESIGN_ACTION_ID = "action_id";
        private static final String ACCOUNT_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String ACCOUNT_DESIGN_IMAGE_ID = "image_id";

        // Column names - Account style table
        private static final String ACCOUNT_STYLE_ID = COL_ID;
        /**
         * Account style has the same columns as every other style table.
         */
        private static final String ACCOUNT_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String ACCOUNT_STYLE_ACTIVE_COLOR = "active_color";
        private static final String ACCOUNT_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String ACCOUNT_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String ACCOUNT_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String ACCOUNT_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String ACCOUNT_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String ACCOUNT_STYLE_LABEL_WIDTH = "label_width";
        private static final String ACCOUNT_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String ACCOUNT_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String ACCOUNT_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String ACCOUNT_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String ACCOUNT_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String ACCOUNT_STYLE_VALUE_WIDTH = "value_width";
        private static final String ACCOUNT_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String ACCOUNT_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String ACCOUNT_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - Account nav bar table
        private static final String ACCOUNT_NAV_BAR_ID = COL_ID;
        /**
         * Account nav bar has the same columns as every other nav bar table.
         */
        private static final String ACCOUNT_NAV_BAR_C_TITLE = "cTitle";
        private static final String ACCOUNT_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String ACCOUNT_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String ACCOUNT_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String ACCOUNT_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - MO action table
        private static final String MO_ACTION_ID = COL_ID;
        /**
         * Mo action completes the eight action tables with the shared layout.
         */
        private static final String MO_ACTION_CUSTOM_ID = "ActionID";
        private static final String MO_ACTION_C_TYPE = "cType";
        private static final String MO_ACTION_C_TABLE = "cTable";
        private static final String MO_ACTION_C_SUB_TYPE = "cSubType";
        private static final String MO_ACTION_C_CALL_ACTION = "cCallAction";
        private static final String MO_ACTION_C_FIELD = "cField";
        private static final String MO_ACTION_C_VALUE = "cValue";
        private static final String MO_ACTION_I_BACK = "lBack";
        private static final String MO_ACTION_I_REFRESH_CALLER = "lRefreshCaller";

        // Column names - MO design table
        private static final String MO_DESIGN_ID = COL_ID;
        /**
         * Mo design completes the eight design tables.
         */
        private static final String MO_DESIGN_TYPE = "type";
        private static final String MO_DESIGN_FIELD_ID = "field_id";
        private static final String MO_DESIGN_FRAME_ID = "frame_id";
        private static final String MO_DESIGN_POSITION = "position";
        private static final String MO_DESIGN_TITLE = "title";
        private static final String MO_DESIGN_INIT_VALUE = "init_value";
        private static final String MO_DESIGN_POSSIBLE_VALUE = "possible_value";
        private static final String MO_DESIGN_I_READ_ONLY = "i_read_only";
        private static final String MO_DESIGN_FORM_FIELD_STILE = "form_field_stile";
        private static final String MO_DESIGN_ACTION_ID = "action_id";
        private static final String MO_DESIGN_DETAILS_ACTION_ID = "details_action_id";
        private static final String MO_DESIGN_IMAGE_ID = "image_id";

        // Column names - MO style table
        private static final String MO_STYLE_ID = COL_ID;
        /**
         * Mo style completes the eight style tables.
         */
        private static final String MO_STYLE_FORM_FIELD_ID = "form_field_id";
        private static final String MO_STYLE_ACTIVE_COLOR = "active_color";
        private static final String MO_STYLE_LABEL_TEXT_COLOR = "label_text_color";
        private static final String MO_STYLE_LABEL_BACKGROUND_COLOR = "label_background_color";
        private static final String MO_STYLE_LABEL_FONT_SIZE = "label_font_size";
        private static final String MO_STYLE_LABEL_TEXT_ALIGNMENT = "label_text_alignment";
        private static final String MO_STYLE_LABEL_ORIGIN_X = "label_origin_x";
        private static final String MO_STYLE_LABEL_WIDTH = "label_width";
        private static final String MO_STYLE_VALUE_TEXT_COLOR = "value_text_color";
        private static final String MO_STYLE_VALUE_BACKGROUND_COLOR = "value_background_color";
        private static final String MO_STYLE_VALUE_FONT_SIZE = "value_font_size";
        private static final String MO_STYLE_VALUE_TEXT_ALIGNMENT = "value_text_alignment";
        private static final String MO_STYLE_VALUE_ORIGIN_X = "value_origin_x";
        private static final String MO_STYLE_VALUE_WIDTH = "value_width";
        private static final String MO_STYLE_LABEL_ORIGIN_Y = "label_origin_y";
        private static final String MO_STYLE_VALUE_ORIGIN_Y = "value_origin_y";
        private static final String MO_STYLE_CELL_HEIGHT = "cell_height";


        // Column names - MO nav bar table
        private static final String MO_NAV_BAR_ID = COL_ID;
        /**
         * Mo nav bar completes the eight nav bar tables.
         */
        private static final String MO_NAV_BAR_C_TITLE = "cTitle";
        private static final String MO_NAV_BAR_I_BARCODE = "lBarcode";
        private static final String MO_NAV_BAR_I_PHOTO = "lPhoto";
        private static final String MO_NAV_BAR_C_BARCODE_FIELD = "cBarcodeField";
        private static final String MO_NAV_BAR_C_BARCODE_ACTION = "cBarcodeAction";

        // Column names - Details table
        private static final String DETAILS_ID = COL_ID;
        /**
         * The details table stores one row per cTable, cField and cValue triple, all TEXT.
         */
        private static final String DETAILS_C_TABLE = "cTable";
        private static final String DETAILS_C_FIELD = "cField";
        private static final String DETAILS_C_VALUE = "cValue";

        // Column names - Browse design table
        private static final String BROWSE_DESIGN_ID = COL_ID;
        /**
         * Browse design reuses some names from other tables, such as cTitle and ActionID, while
         * its cellHeight differs from the style tables' cell_height.
         */
        private static final String BROWSE_DESIGN_C_TABLE = "cTable";
        private static final String BROWSE_DESIGN_ACTION_ID = "ActionID";
        private static final String BROWSE_DESIGN_ACTION_C_TABLE = "Action_cTable";
        private static final String BROWSE_DESIGN_ACTION_C_TYPE = "Action_cType";
        private static final String BROWSE_DESIGN_ACTION_C_SUB_TYPE = "Action_cSubType";
        private static final String BROWSE_DESIGN_I_SELECT = "lSelect";
        private static final String BROWSE_DESIGN_I_DETAILS = "lDetails";
        private static final String BROWSE_DESIGN_I_NEW = "lNew";
        private static final String BROWSE_DESIGN_I_DELETE = "lDelete";
        private static final String BROWSE_DESIGN_I_SEARCH = "lSearch";
        private static final String BROWSE_DESIGN_I_CALL_BACK_REFRESH = "lCallbackRefresh";
        private static final String BROWSE_DESIGN_I_EDIT = "lEdit";
        private static final String BROWSE_DESIGN_DETAILS_ACTION_ID = "cDetailsActionID";
        private static final String BROWSE_DESIGN_NEW_ACTION_ID = "cNewActionID";
        private static final String BROWSE_DESIGN_DELETE_ACTION_ID = "cDeleteActionID";
        private static final String BROWSE_DESIGN_EDIT_ACTION_ID = "cEditActionID";
        private static final String BROWSE_DESIGN_SELECTION_COLOR = "selectionColor";
        /**
         * This is the same "cTitle" string as the nav bar title columns; it is only a shared name,
         * not a link between the tables.
         */
        private static final String BROWSE_DESIGN_TITLE = "cTitle";
        private static final String BROWSE_DESIGN_CELL_HEIGHT = "cellHeight";
        private static final String BROWSE_DESIGN_IMAGE_AREA_WIDTH = "imageAreaWidth";
        private static final String BROWSE_DESIGN_SENSITIVE_BORDER_POS = "sensitiveBorderPos";

        // Column names - Browse data table
        private static final String BROWSE_DATA_ID = COL_ID;
        /**
         * sp_key is lowercase here, while Transactions uses SP_key; SQLite treats column names
         * case-insensitively within a table.
         */
        private static final String BROWSE_DATA_SP_KEY = "sp_key";
        private static final String BROWSE_DATA_C_TEXT = "cText";
        private static final String BROWSE_DATA_C_ROW_ID = "cRowid";
        private static final String BROWSE_DATA_C_KEY = "cKey";
        private static final String BROWSE_DATA_C_IMAGE_ID = "cImageID";

        // Column names - File list table
        private static final String FILE_LIST_ID = COL_ID;
        /**
         * fileID is a TEXT column separate from _id; fileSize and modifyTime are TEXT too, so
         * numeric comparisons on them act on strings.
         */
        private static final String FILE_LIST_CUSTOM_ID = "fileID";
        private static final String FILE_LIST_NAME = "fileName";
        private static final String FILE_LIST_SIZE = "fileSize";
        private static final String FILE_LIST_MODIFY_TIME = "modifyTime";
        /**
         * Data_Body holds the file content as TEXT in the same row as its name and size.
         */
        private static final String FILE_LIST_DATA_BODY = "Data_Body";

        // Column names - Language table
        private static final String LANGUAGE_ID = COL_ID;
        /**
         * The language table holds ref and txt strings besides _id.
         */
        private static final String LANGUAGE_REF = "ref";
        private static final String LANGUAGE_TXT = "txt";

        // SQL statements
        private static final String SQL_DROP_DESIGN_LIST = "DROP TABLE IF EXISTS " + DESIGN_LIST_TABLE;
        /**
         * Each DROP uses IF EXISTS, so onUpgrade succeeds even if a table is missing from the
         * stored file.
         */
        private static final String SQL_DROP_TRANSACTION = "DROP TABLE IF EXISTS " + TRANSACTION_TABLE;
        private static final String SQL_DROP_REMOVAL_ACTION = "DROP TABLE IF EXISTS " + REMOVAL_ACTION_TABLE;
        private static final String SQL_DROP_REMOVAL_DESIGN = "DROP TABLE IF EXISTS " + REMOVAL_DESIGN_TABLE;
        private static final String SQL_DROP_REMOVAL_STYLE = "DROP TABLE IF EXISTS " + REMOVAL_STYLE_TABLE;
        private static final String SQL_DROP_REMOVAL_NAV_BAR = "DROP TABLE IF EXISTS " + REMOVAL_NAV_BAR_TABLE;
        private static final String SQL_DROP_RETURN_ACTION = "DROP TABLE IF EXISTS " + RETURN_ACTION_TABLE;
        private static final String SQL_DROP_RETURN_DESIGN = "DROP TABLE IF EXISTS " + RETURN_DESIGN_TABLE;
        private static final String SQL_DROP_RETURN_STYLE = "DROP TABLE IF EXISTS " + RETURN_STYLE_TABLE;
        private static final String SQL_DROP_RETURN_NAV_BAR = "DROP TABLE IF EXISTS " + RETURN_NAV_BAR_TABLE;
        private static final String SQL_DROP_INVENTORY_ACTION = "DROP TABLE IF EXISTS " + INVENTORY_ACTION_TABLE;
        private static final String SQL_DROP_INVENTORY_DESIGN = "DROP TABLE IF EXISTS " + INVENTORY_DESIGN_TABLE;
        private static final String SQL_DROP_INVENTORY_STYLE = "DROP TABLE IF EXISTS " + INVENTORY_STYLE_TABLE;
        private static final String SQL_DROP_INVENTORY_NAV_BAR = "DROP TABLE IF EXISTS " + INVENTORY_NAV_BAR_TABLE;
        private static final String SQL_DROP_SCRAPPING_ACTION = "DROP TABLE IF EXISTS " + SCRAPPING_ACTION_TABLE;
        private static final String SQL_DROP_SCRAPPING_DESIGN = "DROP TABLE IF EXISTS " + SCRAPPING_DESIGN_TABLE;
        private static final String SQL_DROP_SCRAPPING_STYLE = "DROP TABLE IF EXISTS " + SCRAPPING_STYLE_TABLE;
        private static final String SQL_DROP_SCRAPPING_NAV_BAR = "DROP TABLE IF EXISTS " + SCRAPPING_NAV_BAR_TABLE;
        private static final String SQL_DROP_INFORMATION_ACTION = "DROP TABLE IF EXISTS " + INFORMATION_ACTION_TABLE;
        private static final String SQL_DROP_INFORMATION_DESIGN = "DROP TABLE IF EXISTS " + INFORMATION_DESIGN_TABLE;
        private static final String SQL_DROP_INFORMATION_STYLE = "DROP TABLE IF EXISTS " + INFORMATION_STYLE_TABLE;
        private static final String SQL_DROP_INFORMATION_NAV_BAR = "DROP TABLE IF EXISTS " + INFORMATION_NAV_BAR_TABLE;
        private static final String SQL_DROP_WO_ACTION = "DROP TABLE IF EXISTS " + WO_ACTION_TABLE;
        private static final String SQL_DROP_WO_DESIGN = "DROP TABLE IF EXISTS " + WO_DESIGN_TABLE;
        private static final String SQL_DROP_WO_STYLE = "DROP TABLE IF EXISTS " + WO_STYLE_TABLE;
        private static final String SQL_DROP_WO_NAV_BAR = "DROP TABLE IF EXISTS " + WO_NAV_BAR_TABLE;
        private static final String SQL_DROP_ACCOUNT_ACTION = "DROP TABLE IF EXISTS " + ACCOUNT_ACTION_TABLE;
        private static final String SQL_DROP_ACCOUNT_DESIGN = "DROP TABLE IF EXISTS " + ACCOUNT_DESIGN_TABLE;
        private static final String SQL_DROP_ACCOUNT_STYLE = "DROP TABLE IF EXISTS " + ACCOUNT_STYLE_TABLE;
        private static final String SQL_DROP_ACCOUNT_NAV_BAR = "DROP TABLE IF EXISTS " + ACCOUNT_NAV_BAR_TABLE;
        private static final String SQL_DROP_MO_ACTION = "DROP TABLE IF EXISTS " + MO_ACTION_TABLE;
        private static final String SQL_DROP_MO_DESIGN = "DROP TABLE IF EXISTS " + MO_DESIGN_TABLE;
        private static final String SQL_DROP_MO_STYLE = "DROP TABLE IF EXISTS " + MO_STYLE_TABLE;
        private static final String SQL_DROP_MO_NAV_BAR = "DROP TABLE IF EXISTS " + MO_NAV_BAR_TABLE;
        private static final String SQL_DROP_DETAILS = "DROP TABLE IF EXISTS " + DETAILS_TABLE;
        private static final String SQL_DROP_BROWSE_DESIGN = "DROP TABLE IF EXISTS " + BROWSE_DESIGN_TABLE;
        private static final String SQL_DROP_BROWSE_DATA = "DROP TABLE IF EXISTS " + BROWSE_DATA_TABLE;
        private static final String SQL_DROP_FILE_LIST = "DROP TABLE IF EXISTS " + FILE_LIST_TABLE;
        private static final String SQL_DROP_LANGUAGE = "DROP TABLE IF EXISTS " + LANGUAGE_TABLE;

        /**
         * INTEGER PRIMARY KEY makes _id the rowid, and AUTOINCREMENT records the highest id used
         * in sqlite_sequence, so a deleted id is never handed out again.
         */
        private static final String SQL_CREATE_DESIGN_LIST =
                "CREATE TABLE " + DESIGN_LIST_TABLE + " (" +
                        DESIGN_LIST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        DESIGN_LIST_C_TABLE + " TEXT," +
                        DESIGN_LIST_C_TYPE + " TEXT," +
                        DESIGN_LIST_C_SUB_TYPE + " TEXT" +
                        ")";

        /**
         * The CREATE order, with Barcode before Trans_date, sets the column order that a null
         * projection returns.
         */
        private static final String SQL_CREATE_TRANSACTION =
                "CREATE TABLE " + TRANSACTION_TABLE + " (" +
                        TRANSACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        TRANSACTION_BARCODE + " TEXT," +
                        TRANSACTION_DATE + " TEXT," +
                        TRANSACTION_DEBTOR + " TEXT," +
                        TRANSACTION_DEBTOR_CODE + " TEXT," +
                        TRANSACTION_DEBTOR_KEY + " TEXT," +
                        TRANSACTION_DEBTOR_NAME + " TEXT," +
                        TRANSACTION_L_CORRECT + " TEXT," +
                        TRANSACTION_L_MISMATCH + " TEXT," +
                        TRANSACTION_L_VERIFIED + " TEXT," +
                        TRANSACTION_MSG_TEXT + " TEXT," +
                        TRANSACTION_QUANTITY + " TEXT," +
                        TRANSACTION_QUANTITY_PHYSICAL + " TEXT," +
                        TRANSACTION_QUANTITY_AT_DISP + " TEXT," +
                        TRANSACTION_REMARK + " TEXT," +
                        TRANSACTION_SEQ + " INTEGER," +
                        TRANSACTION_SP_KEY + " TEXT," +
                        TRANSACTION_SP_NAME + " TEXT," +
                        TRANSACTION_SP_NAME_2 + " TEXT," +
                        TRANSACTION_STOCK_KEY + " TEXT," +
                        TRANSACTION_STOCK_LOCATION_KEY + " TEXT," +
                        TRANSACTION_TIME_STAMP + " TEXT," +
                        TRANSACTION_TRANS_SEQ + " INTEGER," +
                        TRANSACTION_TRANS_TYPE + " TEXT," +
                        TRANSACTION_USER_NAME + " TEXT" +
                        ")";

        /**
         * The action layout: ten columns with _id; cCallAction is INTEGER, the rest TEXT.
         */
        private static final String SQL_CREATE_REMOVAL_ACTION =
                "CREATE TABLE " + REMOVAL_ACTION_TABLE + " (" +
                        REMOVAL_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        REMOVAL_ACTION_CUSTOM_ID + " TEXT," +
                        REMOVAL_ACTION_C_TYPE + " TEXT," +
                        REMOVAL_ACTION_C_TABLE + " TEXT," +
                        REMOVAL_ACTION_C_SUB_TYPE + " TEXT," +
                        REMOVAL_ACTION_C_CALL_ACTION + " INTEGER," +
                        REMOVAL_ACTION_C_FIELD + " TEXT," +
                        REMOVAL_ACTION_C_VALUE + " TEXT," +
                        REMOVAL_ACTION_I_BACK + " TEXT," +
                        REMOVAL_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout: fourteen columns with _id, where position is INTEGER and everything
         * else is TEXT.
         */
        private static final String SQL_CREATE_REMOVAL_DESIGN =
                "CREATE TABLE " + REMOVAL_DESIGN_TABLE + " (" +
                        REMOVAL_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        REMOVAL_DESIGN_TYPE + " TEXT," +
                        REMOVAL_DESIGN_FIELD_ID + " TEXT," +
                        REMOVAL_DESIGN_FRAME_ID + " TEXT," +
                        REMOVAL_DESIGN_POSITION + " INTEGER," +
                        REMOVAL_DESIGN_TITLE + " TEXT," +
                        REMOVAL_DESIGN_INIT_VALUE + " TEXT," +
                        REMOVAL_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        REMOVAL_DESIGN_I_READ_ONLY + " TEXT," +
                        REMOVAL_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        REMOVAL_DESIGN_ACTION_ID + " TEXT," +
                        REMOVAL_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        REMOVAL_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout: _id plus seventeen TEXT columns, so nothing here gets numeric
         * affinity.
         */
        private static final String SQL_CREATE_REMOVAL_STYLE =
                "CREATE TABLE " + REMOVAL_STYLE_TABLE + " (" +
                        REMOVAL_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        REMOVAL_STYLE_FORM_FIELD_ID + " TEXT," +
                        REMOVAL_STYLE_ACTIVE_COLOR + " TEXT," +
                        REMOVAL_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        REMOVAL_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        REMOVAL_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        REMOVAL_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        REMOVAL_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        REMOVAL_STYLE_LABEL_WIDTH + " TEXT," +
                        REMOVAL_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        REMOVAL_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        REMOVAL_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        REMOVAL_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        REMOVAL_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        REMOVAL_STYLE_VALUE_WIDTH + " TEXT," +
                        REMOVAL_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        REMOVAL_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        REMOVAL_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout: _id plus five TEXT columns.
         */
        private static final String SQL_CREATE_REMOVAL_NAV_BAR =
                "CREATE TABLE " + REMOVAL_NAV_BAR_TABLE + " (" +
                        REMOVAL_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        REMOVAL_NAV_BAR_C_TITLE + " TEXT," +
                        REMOVAL_NAV_BAR_I_BARCODE + " TEXT," +
                        REMOVAL_NAV_BAR_I_PHOTO + " TEXT," +
                        REMOVAL_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        REMOVAL_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The same action layout, for the return group.
         */
        private static final String SQL_CREATE_RETURN_ACTION =
                "CREATE TABLE " + RETURN_ACTION_TABLE + " (" +
                        RETURN_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RETURN_ACTION_CUSTOM_ID + " TEXT," +
                        RETURN_ACTION_C_TYPE + " TEXT," +
                        RETURN_ACTION_C_TABLE + " TEXT," +
                        RETURN_ACTION_C_SUB_TYPE + " TEXT," +
                        RETURN_ACTION_C_CALL_ACTION + " INTEGER," +
                        RETURN_ACTION_C_FIELD + " TEXT," +
                        RETURN_ACTION_C_VALUE + " TEXT," +
                        RETURN_ACTION_I_BACK + " TEXT," +
                        RETURN_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The same design layout, for the return group.
         */
        private static final String SQL_CREATE_RETURN_DESIGN =
                "CREATE TABLE " + RETURN_DESIGN_TABLE + " (" +
                        RETURN_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RETURN_DESIGN_TYPE + " TEXT," +
                        RETURN_DESIGN_FIELD_ID + " TEXT," +
                        RETURN_DESIGN_FRAME_ID + " TEXT," +
                        RETURN_DESIGN_POSITION + " INTEGER," +
                        RETURN_DESIGN_TITLE + " TEXT," +
                        RETURN_DESIGN_INIT_VALUE + " TEXT," +
                        RETURN_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        RETURN_DESIGN_I_READ_ONLY + " TEXT," +
                        RETURN_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        RETURN_DESIGN_ACTION_ID + " TEXT," +
                        RETURN_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        RETURN_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The same style layout, for the return group.
         */
        private static final String SQL_CREATE_RETURN_STYLE =
                "CREATE TABLE " + RETURN_STYLE_TABLE + " (" +
                        RETURN_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RETURN_STYLE_FORM_FIELD_ID + " TEXT," +
                        RETURN_STYLE_ACTIVE_COLOR + " TEXT," +
                        RETURN_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        RETURN_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        RETURN_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        RETURN_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        RETURN_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        RETURN_STYLE_LABEL_WIDTH + " TEXT," +
                        RETURN_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        RETURN_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        RETURN_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        RETURN_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        RETURN_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        RETURN_STYLE_VALUE_WIDTH + " TEXT," +
                        RETURN_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        RETURN_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        RETURN_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The same nav bar layout, for the return group.
         */
        private static final String SQL_CREATE_RETURN_NAV_BAR =
                "CREATE TABLE " + RETURN_NAV_BAR_TABLE + " (" +
                        RETURN_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RETURN_NAV_BAR_C_TITLE + " TEXT," +
                        RETURN_NAV_BAR_I_BARCODE + " TEXT," +
                        RETURN_NAV_BAR_I_PHOTO + " TEXT," +
                        RETURN_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        RETURN_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The action layout for the inventory group.
         */
        private static final String SQL_CREATE_INVENTORY_ACTION =
                "CREATE TABLE " + INVENTORY_ACTION_TABLE + " (" +
                        INVENTORY_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INVENTORY_ACTION_CUSTOM_ID + " TEXT," +
                        INVENTORY_ACTION_C_TYPE + " TEXT," +
                        INVENTORY_ACTION_C_TABLE + " TEXT," +
                        INVENTORY_ACTION_C_SUB_TYPE + " TEXT," +
                        INVENTORY_ACTION_C_CALL_ACTION + " INTEGER," +
                        INVENTORY_ACTION_C_FIELD + " TEXT," +
                        INVENTORY_ACTION_C_VALUE + " TEXT," +
                        INVENTORY_ACTION_I_BACK + " TEXT," +
                        INVENTORY_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout for the inventory group.
         */
        private static final String SQL_CREATE_INVENTORY_DESIGN =
                "CREATE TABLE " + INVENTORY_DESIGN_TABLE + " (" +
                        INVENTORY_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INVENTORY_DESIGN_TYPE + " TEXT," +
                        INVENTORY_DESIGN_FIELD_ID + " TEXT," +
                        INVENTORY_DESIGN_FRAME_ID + " TEXT," +
                        INVENTORY_DESIGN_POSITION + " INTEGER," +
                        INVENTORY_DESIGN_TITLE + " TEXT," +
                        INVENTORY_DESIGN_INIT_VALUE + " TEXT," +
                        INVENTORY_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        INVENTORY_DESIGN_I_READ_ONLY + " TEXT," +
                        INVENTORY_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        INVENTORY_DESIGN_ACTION_ID + " TEXT," +
                        INVENTORY_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        INVENTORY_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout for the inventory group.
         */
        private static final String SQL_CREATE_INVENTORY_STYLE =
                "CREATE TABLE " + INVENTORY_STYLE_TABLE + " (" +
                        INVENTORY_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INVENTORY_STYLE_FORM_FIELD_ID + " TEXT," +
                        INVENTORY_STYLE_ACTIVE_COLOR + " TEXT," +
                        INVENTORY_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        INVENTORY_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        INVENTORY_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        INVENTORY_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        INVENTORY_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        INVENTORY_STYLE_LABEL_WIDTH + " TEXT," +
                        INVENTORY_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        INVENTORY_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        INVENTORY_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        INVENTORY_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        INVENTORY_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        INVENTORY_STYLE_VALUE_WIDTH + " TEXT," +
                        INVENTORY_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        INVENTORY_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        INVENTORY_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout for the inventory group.
         */
        private static final String SQL_CREATE_INVENTORY_NAV_BAR =
                "CREATE TABLE " + INVENTORY_NAV_BAR_TABLE + " (" +
                        INVENTORY_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INVENTORY_NAV_BAR_C_TITLE + " TEXT," +
                        INVENTORY_NAV_BAR_I_BARCODE + " TEXT," +
                        INVENTORY_NAV_BAR_I_PHOTO + " TEXT," +
                        INVENTORY_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        INVENTORY_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The action layout for the scrapping group.
         */
        private static final String SQL_CREATE_SCRAPPING_ACTION =
                "CREATE TABLE " + SCRAPPING_ACTION_TABLE + " (" +
                        SCRAPPING_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        SCRAPPING_ACTION_CUSTOM_ID + " TEXT," +
                        SCRAPPING_ACTION_C_TYPE + " TEXT," +
                        SCRAPPING_ACTION_C_TABLE + " TEXT," +
                        SCRAPPING_ACTION_C_SUB_TYPE + " TEXT," +
                        SCRAPPING_ACTION_C_CALL_ACTION + " INTEGER," +
                        SCRAPPING_ACTION_C_FIELD + " TEXT," +
                        SCRAPPING_ACTION_C_VALUE + " TEXT," +
                        SCRAPPING_ACTION_I_BACK + " TEXT," +
                        SCRAPPING_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout for the scrapping group.
         */
        private static final String SQL_CREATE_SCRAPPING_DESIGN =
                "CREATE TABLE " + SCRAPPING_DESIGN_TABLE + " (" +
                        SCRAPPING_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        SCRAPPING_DESIGN_TYPE + " TEXT," +
                        SCRAPPING_DESIGN_FIELD_ID + " TEXT," +
                        SCRAPPING_DESIGN_FRAME_ID + " TEXT," +
                        SCRAPPING_DESIGN_POSITION + " INTEGER," +
                        SCRAPPING_DESIGN_TITLE + " TEXT," +
                        SCRAPPING_DESIGN_INIT_VALUE + " TEXT," +
                        SCRAPPING_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        SCRAPPING_DESIGN_I_READ_ONLY + " TEXT," +
                        SCRAPPING_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        SCRAPPING_DESIGN_ACTION_ID + " TEXT," +
                        SCRAPPING_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        SCRAPPING_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout for the scrapping group.
         */
        private static final String SQL_CREATE_SCRAPPING_STYLE =
                "CREATE TABLE " + SCRAPPING_STYLE_TABLE + " (" +
                        SCRAPPING_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        SCRAPPING_STYLE_FORM_FIELD_ID + " TEXT," +
                        SCRAPPING_STYLE_ACTIVE_COLOR + " TEXT," +
                        SCRAPPING_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        SCRAPPING_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        SCRAPPING_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        SCRAPPING_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        SCRAPPING_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        SCRAPPING_STYLE_LABEL_WIDTH + " TEXT," +
                        SCRAPPING_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        SCRAPPING_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        SCRAPPING_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        SCRAPPING_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        SCRAPPING_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        SCRAPPING_STYLE_VALUE_WIDTH + " TEXT," +
                        SCRAPPING_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        SCRAPPING_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        SCRAPPING_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout for the scrapping group.
         */
        private static final String SQL_CREATE_SCRAPPING_NAV_BAR =
                "CREATE TABLE " + SCRAPPING_NAV_BAR_TABLE + " (" +
                        SCRAPPING_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        SCRAPPING_NAV_BAR_C_TITLE + " TEXT," +
                        SCRAPPING_NAV_BAR_I_BARCODE + " TEXT," +
                        SCRAPPING_NAV_BAR_I_PHOTO + " TEXT," +
                        SCRAPPING_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        SCRAPPING_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The action layout for the information group.
         */
        private static final String SQL_CREATE_INFORMATION_ACTION =
                "CREATE TABLE " + INFORMATION_ACTION_TABLE + " (" +
                        INFORMATION_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INFORMATION_ACTION_CUSTOM_ID + " TEXT," +
                        INFORMATION_ACTION_C_TYPE + " TEXT," +
                        INFORMATION_ACTION_C_TABLE + " TEXT," +
                        INFORMATION_ACTION_C_SUB_TYPE + " TEXT," +
                        INFORMATION_ACTION_C_CALL_ACTION + " INTEGER," +
                        INFORMATION_ACTION_C_FIELD + " TEXT," +
                        INFORMATION_ACTION_C_VALUE + " TEXT," +
                        INFORMATION_ACTION_I_BACK + " TEXT," +
                        INFORMATION_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout for the information group.
         */
        private static final String SQL_CREATE_INFORMATION_DESIGN =
                "CREATE TABLE " + INFORMATION_DESIGN_TABLE + " (" +
                        INFORMATION_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INFORMATION_DESIGN_TYPE + " TEXT," +
                        INFORMATION_DESIGN_FIELD_ID + " TEXT," +
                        INFORMATION_DESIGN_FRAME_ID + " TEXT," +
                        INFORMATION_DESIGN_POSITION + " INTEGER," +
                        INFORMATION_DESIGN_TITLE + " TEXT," +
                        INFORMATION_DESIGN_INIT_VALUE + " TEXT," +
                        INFORMATION_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        INFORMATION_DESIGN_I_READ_ONLY + " TEXT," +
                        INFORMATION_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        INFORMATION_DESIGN_ACTION_ID + " TEXT," +
                        INFORMATION_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        INFORMATION_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout for the information group.
         */
        private static final String SQL_CREATE_INFORMATION_STYLE =
                "CREATE TABLE " + INFORMATION_STYLE_TABLE + " (" +
                        INFORMATION_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INFORMATION_STYLE_FORM_FIELD_ID + " TEXT," +
                        INFORMATION_STYLE_ACTIVE_COLOR + " TEXT," +
                        INFORMATION_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        INFORMATION_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        INFORMATION_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        INFORMATION_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        INFORMATION_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        INFORMATION_STYLE_LABEL_WIDTH + " TEXT," +
                        INFORMATION_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        INFORMATION_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        INFORMATION_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        INFORMATION_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        INFORMATION_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        INFORMATION_STYLE_VALUE_WIDTH + " TEXT," +
                        INFORMATION_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        INFORMATION_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        INFORMATION_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout for the information group.
         */
        private static final String SQL_CREATE_INFORMATION_NAV_BAR =
                "CREATE TABLE " + INFORMATION_NAV_BAR_TABLE + " (" +
                        INFORMATION_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        INFORMATION_NAV_BAR_C_TITLE + " TEXT," +
                        INFORMATION_NAV_BAR_I_BARCODE + " TEXT," +
                        INFORMATION_NAV_BAR_I_PHOTO + " TEXT," +
                        INFORMATION_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        INFORMATION_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The action layout for the wo group.
         */
        private static final String SQL_CREATE_WO_ACTION =
                "CREATE TABLE " + WO_ACTION_TABLE + " (" +
                        WO_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        WO_ACTION_CUSTOM_ID + " TEXT," +
                        WO_ACTION_C_TYPE + " TEXT," +
                        WO_ACTION_C_TABLE + " TEXT," +
                        WO_ACTION_C_SUB_TYPE + " TEXT," +
                        WO_ACTION_C_CALL_ACTION + " INTEGER," +
                        WO_ACTION_C_FIELD + " TEXT," +
                        WO_ACTION_C_VALUE + " TEXT," +
                        WO_ACTION_I_BACK + " TEXT," +
                        WO_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout for the wo group.
         */
        private static final String SQL_CREATE_WO_DESIGN =
                "CREATE TABLE " + WO_DESIGN_TABLE + " (" +
                        WO_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        WO_DESIGN_TYPE + " TEXT," +
                        WO_DESIGN_FIELD_ID + " TEXT," +
                        WO_DESIGN_FRAME_ID + " TEXT," +
                        WO_DESIGN_POSITION + " INTEGER," +
                        WO_DESIGN_TITLE + " TEXT," +
                        WO_DESIGN_INIT_VALUE + " TEXT," +
                        WO_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        WO_DESIGN_I_READ_ONLY + " TEXT," +
                        WO_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        WO_DESIGN_ACTION_ID + " TEXT," +
                        WO_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        WO_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout for the wo group.
         */
        private static final String SQL_CREATE_WO_STYLE =
                "CREATE TABLE " + WO_STYLE_TABLE + " (" +
                        WO_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        WO_STYLE_FORM_FIELD_ID + " TEXT," +
                        WO_STYLE_ACTIVE_COLOR + " TEXT," +
                        WO_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        WO_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        WO_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        WO_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        WO_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        WO_STYLE_LABEL_WIDTH + " TEXT," +
                        WO_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        WO_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        WO_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        WO_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        WO_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        WO_STYLE_VALUE_WIDTH + " TEXT," +
                        WO_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        WO_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        WO_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout for the wo group.
         */
        private static final String SQL_CREATE_WO_NAV_BAR =
                "CREATE TABLE " + WO_NAV_BAR_TABLE + " (" +
                        WO_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        WO_NAV_BAR_C_TITLE + " TEXT," +
                        WO_NAV_BAR_I_BARCODE + " TEXT," +
                        WO_NAV_BAR_I_PHOTO + " TEXT," +
                        WO_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        WO_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The action layout for the account group.
         */
        private static final String SQL_CREATE_ACCOUNT_ACTION =
                "CREATE TABLE " + ACCOUNT_ACTION_TABLE + " (" +
                        ACCOUNT_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        ACCOUNT_ACTION_CUSTOM_ID + " TEXT," +
                        ACCOUNT_ACTION_C_TYPE + " TEXT," +
                        ACCOUNT_ACTION_C_TABLE + " TEXT," +
                        ACCOUNT_ACTION_C_SUB_TYPE + " TEXT," +
                        ACCOUNT_ACTION_C_CALL_ACTION + " INTEGER," +
                        ACCOUNT_ACTION_C_FIELD + " TEXT," +
                        ACCOUNT_ACTION_C_VALUE + " TEXT," +
                        ACCOUNT_ACTION_I_BACK + " TEXT," +
                        ACCOUNT_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout for the account group.
         */
        private static final String SQL_CREATE_ACCOUNT_DESIGN =
                "CREATE TABLE " + ACCOUNT_DESIGN_TABLE + " (" +
                        ACCOUNT_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        ACCOUNT_DESIGN_TYPE + " TEXT," +
                        ACCOUNT_DESIGN_FIELD_ID + " TEXT," +
                        ACCOUNT_DESIGN_FRAME_ID + " TEXT," +
                        ACCOUNT_DESIGN_POSITION + " INTEGER," +
                        ACCOUNT_DESIGN_TITLE + " TEXT," +
                        ACCOUNT_DESIGN_INIT_VALUE + " TEXT," +
                        ACCOUNT_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        ACCOUNT_DESIGN_I_READ_ONLY + " TEXT," +
                        ACCOUNT_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        ACCOUNT_DESIGN_ACTION_ID + " TEXT," +
                        ACCOUNT_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        ACCOUNT_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout for the account group.
         */
        private static final String SQL_CREATE_ACCOUNT_STYLE =
                "CREATE TABLE " + ACCOUNT_STYLE_TABLE + " (" +
                        ACCOUNT_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        ACCOUNT_STYLE_FORM_FIELD_ID + " TEXT," +
                        ACCOUNT_STYLE_ACTIVE_COLOR + " TEXT," +
                        ACCOUNT_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        ACCOUNT_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        ACCOUNT_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        ACCOUNT_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        ACCOUNT_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        ACCOUNT_STYLE_LABEL_WIDTH + " TEXT," +
                        ACCOUNT_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        ACCOUNT_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        ACCOUNT_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        ACCOUNT_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        ACCOUNT_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        ACCOUNT_STYLE_VALUE_WIDTH + " TEXT," +
                        ACCOUNT_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        ACCOUNT_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        ACCOUNT_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout for the account group.
         */
        private static final String SQL_CREATE_ACCOUNT_NAV_BAR =
                "CREATE TABLE " + ACCOUNT_NAV_BAR_TABLE + " (" +
                        ACCOUNT_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        ACCOUNT_NAV_BAR_C_TITLE + " TEXT," +
                        ACCOUNT_NAV_BAR_I_BARCODE + " TEXT," +
                        ACCOUNT_NAV_BAR_I_PHOTO + " TEXT," +
                        ACCOUNT_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        ACCOUNT_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * The action layout for the mo group.
         */
        private static final String SQL_CREATE_MO_ACTION =
                "CREATE TABLE " + MO_ACTION_TABLE + " (" +
                        MO_ACTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        MO_ACTION_CUSTOM_ID + " TEXT," +
                        MO_ACTION_C_TYPE + " TEXT," +
                        MO_ACTION_C_TABLE + " TEXT," +
                        MO_ACTION_C_SUB_TYPE + " TEXT," +
                        MO_ACTION_C_CALL_ACTION + " INTEGER," +
                        MO_ACTION_C_FIELD + " TEXT," +
                        MO_ACTION_C_VALUE + " TEXT," +
                        MO_ACTION_I_BACK + " TEXT," +
                        MO_ACTION_I_REFRESH_CALLER + " TEXT" +
                        ")";

        /**
         * The design layout for the mo group.
         */
        private static final String SQL_CREATE_MO_DESIGN =
                "CREATE TABLE " + MO_DESIGN_TABLE + " (" +
                        MO_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        MO_DESIGN_TYPE + " TEXT," +
                        MO_DESIGN_FIELD_ID + " TEXT," +
                        MO_DESIGN_FRAME_ID + " TEXT," +
                        MO_DESIGN_POSITION + " INTEGER," +
                        MO_DESIGN_TITLE + " TEXT," +
                        MO_DESIGN_INIT_VALUE + " TEXT," +
                        MO_DESIGN_POSSIBLE_VALUE + " TEXT," +
                        MO_DESIGN_I_READ_ONLY + " TEXT," +
                        MO_DESIGN_FORM_FIELD_STILE + " TEXT," +
                        MO_DESIGN_ACTION_ID + " TEXT," +
                        MO_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        MO_DESIGN_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * The style layout for the mo group.
         */
        private static final String SQL_CREATE_MO_STYLE =
                "CREATE TABLE " + MO_STYLE_TABLE + " (" +
                        MO_STYLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        MO_STYLE_FORM_FIELD_ID + " TEXT," +
                        MO_STYLE_ACTIVE_COLOR + " TEXT," +
                        MO_STYLE_LABEL_TEXT_COLOR + " TEXT," +
                        MO_STYLE_LABEL_BACKGROUND_COLOR + " TEXT," +
                        MO_STYLE_LABEL_FONT_SIZE + " TEXT," +
                        MO_STYLE_LABEL_TEXT_ALIGNMENT + " TEXT," +
                        MO_STYLE_LABEL_ORIGIN_X + " TEXT," +
                        MO_STYLE_LABEL_WIDTH + " TEXT," +
                        MO_STYLE_VALUE_TEXT_COLOR + " TEXT," +
                        MO_STYLE_VALUE_BACKGROUND_COLOR + " TEXT," +
                        MO_STYLE_VALUE_FONT_SIZE + " TEXT," +
                        MO_STYLE_VALUE_TEXT_ALIGNMENT + " TEXT," +
                        MO_STYLE_VALUE_ORIGIN_X + " TEXT," +
                        MO_STYLE_VALUE_WIDTH + " TEXT," +
                        MO_STYLE_LABEL_ORIGIN_Y + " TEXT," +
                        MO_STYLE_VALUE_ORIGIN_Y + " TEXT," +
                        MO_STYLE_CELL_HEIGHT + " TEXT" +
                        ")";

        /**
         * The nav bar layout for the mo group.
         */
        private static final String SQL_CREATE_MO_NAV_BAR =
                "CREATE TABLE " + MO_NAV_BAR_TABLE + " (" +
                        MO_NAV_BAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        MO_NAV_BAR_C_TITLE + " TEXT," +
                        MO_NAV_BAR_I_BARCODE + " TEXT," +
                        MO_NAV_BAR_I_PHOTO + " TEXT," +
                        MO_NAV_BAR_C_BARCODE_FIELD + " TEXT," +
                        MO_NAV_BAR_C_BARCODE_ACTION + " TEXT" +
                        ")";

        /**
         * Details: _id plus three TEXT columns, with no uniqueness rule on any triple.
         */
        private static final String SQL_CREATE_DETAILS =
                "CREATE TABLE " + DETAILS_TABLE + " (" +
                        DETAILS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        DETAILS_C_TABLE + " TEXT," +
                        DETAILS_C_FIELD + " TEXT," +
                        DETAILS_C_VALUE + " TEXT" +
                        ")";

        /**
         * Browse design: _id plus twenty-one TEXT columns, so its flags and sizes are all stored
         * as strings.
         */
        private static final String SQL_CREATE_BROWSE_DESIGN =
                "CREATE TABLE " + BROWSE_DESIGN_TABLE + " (" +
                        BROWSE_DESIGN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        BROWSE_DESIGN_C_TABLE + " TEXT," +
                        BROWSE_DESIGN_ACTION_ID + " TEXT," +
                        BROWSE_DESIGN_ACTION_C_TABLE + " TEXT," +
                        BROWSE_DESIGN_ACTION_C_TYPE + " TEXT," +
                        BROWSE_DESIGN_ACTION_C_SUB_TYPE + " TEXT," +
                        BROWSE_DESIGN_I_SELECT + " TEXT," +
                        BROWSE_DESIGN_I_DETAILS + " TEXT," +
                        BROWSE_DESIGN_I_NEW + " TEXT," +
                        BROWSE_DESIGN_I_DELETE + " TEXT," +
                        BROWSE_DESIGN_I_SEARCH + " TEXT," +
                        BROWSE_DESIGN_I_CALL_BACK_REFRESH + " TEXT," +
                        BROWSE_DESIGN_I_EDIT + " TEXT," +
                        BROWSE_DESIGN_DETAILS_ACTION_ID + " TEXT," +
                        BROWSE_DESIGN_NEW_ACTION_ID + " TEXT," +
                        BROWSE_DESIGN_DELETE_ACTION_ID + " TEXT," +
                        BROWSE_DESIGN_EDIT_ACTION_ID + " TEXT," +
                        BROWSE_DESIGN_SELECTION_COLOR + " TEXT," +
                        BROWSE_DESIGN_TITLE + " TEXT," +
                        BROWSE_DESIGN_CELL_HEIGHT + " TEXT," +
                        BROWSE_DESIGN_IMAGE_AREA_WIDTH + " TEXT," +
                        BROWSE_DESIGN_SENSITIVE_BORDER_POS + " TEXT" +
                        ")";


        /**
         * Browse data: _id plus five TEXT columns.
         */
        private static final String SQL_CREATE_BROWSE_DATA =
                "CREATE TABLE " + BROWSE_DATA_TABLE + " (" +
                        BROWSE_DATA_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        BROWSE_DATA_SP_KEY + " TEXT," +
                        BROWSE_DATA_C_TEXT + " TEXT," +
                        BROWSE_DATA_C_ROW_ID + " TEXT," +
                        BROWSE_DATA_C_KEY + " TEXT," +
                        BROWSE_DATA_C_IMAGE_ID + " TEXT" +
                        ")";

        /**
         * File list: _id plus five TEXT columns, one of them the Data_Body content.
         */
        private static final String SQL_CREATE_FILE_LIST =
                "CREATE TABLE " + FILE_LIST_TABLE + " (" +
                        FILE_LIST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        FILE_LIST_CUSTOM_ID + " TEXT," +
                        FILE_LIST_NAME + " TEXT," +
                        FILE_LIST_SIZE + " TEXT," +
                        FILE_LIST_MODIFY_TIME + " TEXT," +
                        FILE_LIST_DATA_BODY + " TEXT" +
                        ")";

        /**
         * Language: _id plus ref and txt, both TEXT.
         */
        private static final String SQL_CREATE_LANGUAGE =
                "CREATE TABLE " + LANGUAGE_TABLE + " (" +
                        LANGUAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        LANGUAGE_REF + " TEXT," +
                        LANGUAGE_TXT + " TEXT" +
                        ")";

        /**
         * SQL Helper overridden methods
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file has no tables yet. SQLiteOpenHelper wraps it in a
            // transaction and sets the version only after it succeeds, so if any statement throws,
            // no table is kept and creation is tried again on the next open.
            db.execSQL(SQL_CREATE_DESIGN_LIST);
            db.execSQL(SQL_CREATE_TRANSACTION);
            db.execSQL(SQL_CREATE_REMOVAL_ACTION);
            db.execSQL(SQL_CREATE_REMOVAL_DESIGN);
            db.execSQL(SQL_CREATE_REMOVAL_STYLE);
            db.execSQL(SQL_CREATE_REMOVAL_NAV_BAR);
            db.execSQL(SQL_CREATE_RETURN_ACTION);
            db.execSQL(SQL_CREATE_RETURN_DESIGN);
            db.execSQL(SQL_CREATE_RETURN_STYLE);
            db.execSQL(SQL_CREATE_RETURN_NAV_BAR);
            db.execSQL(SQL_CREATE_INVENTORY_ACTION);
            db.execSQL(SQL_CREATE_INVENTORY_DESIGN);
            db.execSQL(SQL_CREATE_INVENTORY_STYLE);
            db.execSQL(SQL_CREATE_INVENTORY_NAV_BAR);
            db.execSQL(SQL_CREATE_SCRAPPING_ACTION);
            db.execSQL(SQL_CREATE_SCRAPPING_DESIGN);
            db.execSQL(SQL_CREATE_SCRAPPING_STYLE);
            db.execSQL(SQL_CREATE_SCRAPPING_NAV_BAR);
            db.execSQL(SQL_CREATE_INFORMATION_ACTION);
            db.execSQL(SQL_CREATE_INFORMATION_DESIGN);
            db.execSQL(SQL_CREATE_INFORMATION_STYLE);
            db.execSQL(SQL_CREATE_INFORMATION_NAV_BAR);
            db.execSQL(SQL_CREATE_WO_ACTION);
            db.execSQL(SQL_CREATE_WO_DESIGN);
            db.execSQL(SQL_CREATE_WO_STYLE);
            db.execSQL(SQL_CREATE_WO_NAV_BAR);
            db.execSQL(SQL_CREATE_ACCOUNT_ACTION);
            db.execSQL(SQL_CREATE_ACCOUNT_DESIGN);
            db.execSQL(SQL_CREATE_ACCOUNT_STYLE);
            db.execSQL(SQL_CREATE_ACCOUNT_NAV_BAR);
            db.execSQL(SQL_CREATE_MO_ACTION);
            db.execSQL(SQL_CREATE_MO_DESIGN);
            db.execSQL(SQL_CREATE_MO_STYLE);
            db.execSQL(SQL_CREATE_MO_NAV_BAR);
            db.execSQL(SQL_CREATE_DETAILS);
            db.execSQL(SQL_CREATE_BROWSE_DESIGN);
            db.execSQL(SQL_CREATE_BROWSE_DATA);
            db.execSQL(SQL_CREATE_FILE_LIST);
            // After this last statement all 39 tables exist, matching the 39 table constants the
            // provider's switch cases use.
            db.execSQL(SQL_CREATE_LANGUAGE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Ignores oldVersion and newVersion. Any upgrade, for example from 15 to 16, drops all
            // 39 tables, with every row in them including Transactions, and then rebuilds them
            // empty. It runs in the helper's transaction, so a failure rolls back every drop.
            db.execSQL(SQL_DROP_DESIGN_LIST);
            db.execSQL(SQL_DROP_TRANSACTION);
            db.execSQL(SQL_DROP_REMOVAL_ACTION);
            db.execSQL(SQL_DROP_REMOVAL_DESIGN);
            db.execSQL(SQL_DROP_REMOVAL_STYLE);
            db.execSQL(SQL_DROP_REMOVAL_NAV_BAR);
            db.execSQL(SQL_DROP_RETURN_ACTION);
            db.execSQL(SQL_DROP_RETURN_DESIGN);
            db.execSQL(SQL_DROP_RETURN_STYLE);
            db.execSQL(SQL_DROP_RETURN_NAV_BAR);
            db.execSQL(SQL_DROP_INVENTORY_ACTION);
            db.execSQL(SQL_DROP_INVENTORY_DESIGN);
            db.execSQL(SQL_DROP_INVENTORY_STYLE);
            db.execSQL(SQL_DROP_INVENTORY_NAV_BAR);
            db.execSQL(SQL_DROP_SCRAPPING_ACTION);
            db.execSQL(SQL_DROP_SCRAPPING_DESIGN);
            db.execSQL(SQL_DROP_SCRAPPING_STYLE);
            db.execSQL(SQL_DROP_SCRAPPING_NAV_BAR);
            db.execSQL(SQL_DROP_INFORMATION_ACTION);
            db.execSQL(SQL_DROP_INFORMATION_DESIGN);
            db.execSQL(SQL_DROP_INFORMATION_STYLE);
            db.execSQL(SQL_DROP_INFORMATION_NAV_BAR);
            db.execSQL(SQL_DROP_WO_ACTION);
            db.execSQL(SQL_DROP_WO_DESIGN);
            db.execSQL(SQL_DROP_WO_STYLE);
            db.execSQL(SQL_DROP_WO_NAV_BAR);
            db.execSQL(SQL_DROP_ACCOUNT_ACTION);
            db.execSQL(SQL_DROP_ACCOUNT_DESIGN);
            db.execSQL(SQL_DROP_ACCOUNT_STYLE);
            db.execSQL(SQL_DROP_ACCOUNT_NAV_BAR);
            db.execSQL(SQL_DROP_MO_ACTION);
            db.execSQL(SQL_DROP_MO_DESIGN);
            db.execSQL(SQL_DROP_MO_STYLE);
            db.execSQL(SQL_DROP_MO_NAV_BAR);
            db.execSQL(SQL_DROP_DETAILS);
            db.execSQL(SQL_DROP_BROWSE_DESIGN);
            db.execSQL(SQL_DROP_BROWSE_DATA);
            db.execSQL(SQL_DROP_FILE_LIST);
            db.execSQL(SQL_DROP_LANGUAGE);
            // Rebuilds the full schema with the same statements as a first-time open, so an
            // upgraded database ends up with the same empty tables as a new one.
            onCreate(db);
        }
    }
}
