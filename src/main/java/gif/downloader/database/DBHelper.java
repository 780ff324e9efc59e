/*
 * Keeps favourite GIFs in one SQLite table, with one row per insert holding a GIF id and three URL
 * strings. The platform helper opens the database on the first getWritableDatabase or
 * getReadableDatabase call, and when the database is first created it runs onCreate once to build
 * the table. Callers add rows with insertFavGif, test membership with isGifFavourite, delete by
 * GIF id with removeFavouriteGif, and read every row back as ModelFavGif objects with
 * getAllFavGif.
 */
package gif.downloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import gif.downloader.model.ModelFavGif;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {


    private static final String TAG = "DBHelper";

    /**
     * Schema version handed to the platform helper; if the database on the device has a lower
     * stored version, onUpgrade runs when the database is opened.
     */
    private static final int DB_VERSION = 1;

    // Table Name
    private static final String TABLE_FAVOURITE_GIF= "tableFavouriteGif";

    // Table Columns

    private static final String ID = "id";
    /**
     * gifId is separate from the autoincrement id column, and rows are looked up and deleted by
     * this value, not by id.
     */
    private static final String GIF_ID = "gifId";
    private static final String LOW_GIF_URL = "lowGifUrl";
    private static final String HIGH_GIF_URL = "highGifUrl";
    private static final String HIGH_GIF_URL_MP4 = "highGifUrlMp4";


    public DBHelper(Context context) {
        // Name of the database file the platform helper creates and opens.
        super(context, "Gif_downloader_db", null, DB_VERSION);
    }

    /**
     * Create Table for insert Data
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        createFavouriteGifTable(db);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Create Table For favourite gifs
     */
    private void createFavouriteGifTable(SQLiteDatabase db) {

        // Columns are created in the order id, gifId, lowGifUrl, highGifUrl, highGifUrlMp4, and
        // getAllFavGif relies on this when it reads cursor indexes 1 to 4.
        String createTableQuery = "CREATE TABLE " + TABLE_FAVOURITE_GIF + " ( "
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + GIF_ID + " TEXT ,"
                + LOW_GIF_URL + " TEXT ,"
                + HIGH_GIF_URL + " TEXT ,"
                + HIGH_GIF_URL_MP4 + " TEXT "
                +  " ) ";

        db.execSQL(createTableQuery);
    }

    /**
     * Insert favourite gif into table
     *
     */
    public void insertFavGif (String gifId, String lowGifUrl, String highGifUrl,String highGifUrlMp4)
    {

        // There is no unique constraint on gifId, so calling this twice for the same GIF stores
        // two rows.
        ContentValues contentValues = new ContentValues();
        contentValues.put(GIF_ID, gifId);
        contentValues.put(LOW_GIF_URL, lowGifUrl);
        contentValues.put(HIGH_GIF_URL, highGifUrl);
        contentValues.put(HIGH_GIF_URL_MP4, highGifUrlMp4);

        SQLiteDatabase db = this.getWritableDatabase();
        // insert returns the new row id, or -1 if the row could not be written; here that value is
        // only logged.
        long id = db.insert(TABLE_FAVOURITE_GIF, null, contentValues);
        Log.d(TAG, "insertFavGif: DbHelper::" + id);
        db.close();
    }

    /**
     * Check whether this gif is marked as favourite
     */
    public boolean isGifFavourite(String gifId) {
        boolean isItemAlreadyAdded = false;

        String selectQuery = "SELECT * " +
                "FROM " + TABLE_FAVOURITE_GIF +
                " WHERE " + GIF_ID + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as a query argument rather than joined into the SQL, and String.valueOf
        // turns a null id into the text "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(gifId)});

        Log.d(TAG, "isGifFavourite: DbHelper::" + cursor.getCount());

        // Any count above zero gives true, so a GIF stored twice still counts as one favourite.
        if (cursor.getCount() > 0) {
            isItemAlreadyAdded = true;
            cursor.close();
        } else {
            isItemAlreadyAdded = false;
            cursor.close();
        }
        return isItemAlreadyAdded;
    }

    public void removeFavouriteGif (String gifId)
    {
        String deleteItemQuery = "DELETE" +
                " FROM " + TABLE_FAVOURITE_GIF +
                " WHERE " + GIF_ID + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this gifId, so duplicates from repeated inserts all go at once;
        // an id with no match deletes nothing.
        db.execSQL(deleteItemQuery, new Object[]{String.valueOf(gifId)});
        db.close();

    }

    /**
     * Getting all favourite gifs
     */
    public List<ModelFavGif> getAllFavGif() {
        List<ModelFavGif> modelFavGifList = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_FAVOURITE_GIF;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d(TAG, "getAllFavGif: count::" + cursor.getCount());

        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned, not null.
        if (cursor.moveToFirst()) {
            do {
                ModelFavGif modelFavGif = new ModelFavGif();
                // Index 0 is the autoincrement id, which is not copied into the model.
                modelFavGif.setGifId(cursor.getString(1));
                modelFavGif.setLowGifUrl(cursor.getString(2));
                modelFavGif.setHighGifUrl(cursor.getString(3));
                modelFavGif.setHighGifUrlMp4(cursor.getString(4));
                modelFavGifList.add(modelFavGif);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelFavGifList;
    }


}
