/*
 * Keeps scientist records in a local SQLite database: one table mirrors the latest fetched list
 * and a second table of the same shape collects favourites. The two writers take an ArrayList of
 * UserEntity, copy ten of its fields into columns and insert one row per entity; the scientist
 * writer empties its table first, while the favourites writer only appends. The two static readers
 * build their own handler from a Context, run a query and map each row back into a new UserEntity.
 * Writers and readers each open the database themselves and close it before returning.
 */
package com.evrario.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrario.bean.UserEntity;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * value, which rebuilds the scientist table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "scientistDB";
    private static final String TABLE_SCIENCE = "scientist";
    private static final String TABLE_FAVORITE = "favorites";
    /**
     * Column names shared by both tables; the CREATE statements, the writers and the readers all
     * use these constants, so a rename changes both tables at once.
     */
    private static final String KEY_ID = "id";
    /**
     * Holds the entity's own id from getId(), kept apart from the local id key; getCollections
     * filters on this column.
     */
    private static final String KEY_SCIENTIST_ID ="sci_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_BORN = "born";
    private static final String KEY_DIED= "died";
    private static final String KEY_COUNTRY= "country";
    private static final String KEY_ABOUT= "about";
    private static final String KEY_FAME= "fame";
    private static final String KEY_TRIVIA= "trivia";
    private static final String KEY_FAMILY_LIFE= "familyLife";
    private static final String KEY_PROFILE_IMG= "img";
    /**
     * No cursor factory is passed; the database file is opened or created, and onCreate or
     * onUpgrade run, only when a database is first requested.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // id is INTEGER PRIMARY KEY, so SQLite assigns it on each insert and the writers never
        // supply it; every other column is TEXT. Plain CREATE TABLE is enough here because
        // onCreate runs on a new database or after onUpgrade has dropped this table.
        String CREATE_SCIENTIST_TABLE = "CREATE TABLE " + TABLE_SCIENCE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_SCIENTIST_ID + " TEXT,"
                + KEY_BORN + " TEXT,"
                + KEY_DIED + " TEXT,"
                + KEY_COUNTRY + " TEXT,"
                + KEY_ABOUT + " TEXT,"
                + KEY_FAME + " TEXT,"
                + KEY_TRIVIA + " TEXT,"
                + KEY_FAMILY_LIFE + " TEXT,"
                + KEY_PROFILE_IMG + " TEXT"+ ")";
        db.execSQL(CREATE_SCIENTIST_TABLE);

        // IF NOT EXISTS is what lets onUpgrade call onCreate while favourites still exists;
        // without it this execSQL would throw and the upgrade would fail.
        String CREATE_FAV_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_SCIENTIST_ID + " TEXT,"
                + KEY_BORN + " TEXT,"
                + KEY_DIED + " TEXT,"
                + KEY_COUNTRY + " TEXT,"
                + KEY_ABOUT + " TEXT,"
                + KEY_FAME + " TEXT,"
                + KEY_TRIVIA + " TEXT,"
                + KEY_FAMILY_LIFE + " TEXT,"
                + KEY_PROFILE_IMG + " TEXT"+ ")";
        db.execSQL(CREATE_FAV_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the scientist table is dropped, so favourites survive an upgrade; onCreate then
        // recreates the scientist table and keeps the existing favourites table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCIENCE);
        onCreate(db);
    }

   /**
    * Replaces the stored scientist rows with one row per entity, so calling this twice with the
    * same list stores it once.
    */
   public void addScientistDetails(ArrayList<UserEntity> mArrayList){
       SQLiteDatabase db = this.getWritableDatabase();
       // A null where clause deletes every row; this has to come before the loop, or the new list
       // would sit beside the old rows.
       db.delete(TABLE_SCIENCE, null, null);
       for(UserEntity mUserEntity:mArrayList) {
           ContentValues values = new ContentValues();
           values.put(KEY_NAME, mUserEntity.getName());
           values.put(KEY_SCIENTIST_ID, mUserEntity.getId());
           values.put(KEY_BORN, mUserEntity.getBorn());
           values.put(KEY_DIED, mUserEntity.getDied());
           values.put(KEY_COUNTRY, mUserEntity.getCountry());
           values.put(KEY_ABOUT, mUserEntity.getAbout());
           values.put(KEY_FAME, mUserEntity.getFame());
           values.put(KEY_TRIVIA, mUserEntity.getTrivia());
           values.put(KEY_FAMILY_LIFE, mUserEntity.getFamilyLife());
           values.put(KEY_PROFILE_IMG, mUserEntity.getImg());

           db.insert(TABLE_SCIENCE, null, values);
       }
       db.close();
    }
    /**
     * Appends one favourites row per entity without deleting anything first, so passing the same
     * entity twice stores two rows, each with its own id.
     */
    public void addfavouriteDB(ArrayList<UserEntity> mArrayList){
        SQLiteDatabase db = this.getWritableDatabase();
        for(UserEntity mUserEntity:mArrayList) {
            ContentValues values = new ContentValues();
            values.put(KEY_NAME, mUserEntity.getName());
            values.put(KEY_SCIENTIST_ID, mUserEntity.getId());
            values.put(KEY_BORN, mUserEntity.getBorn());
            values.put(KEY_DIED, mUserEntity.getDied());
            values.put(KEY_COUNTRY, mUserEntity.getCountry());
            values.put(KEY_ABOUT, mUserEntity.getAbout());
            values.put(KEY_FAME, mUserEntity.getFame());
            values.put(KEY_TRIVIA, mUserEntity.getTrivia());
            values.put(KEY_FAMILY_LIFE, mUserEntity.getFamilyLife());
            values.put(KEY_PROFILE_IMG, mUserEntity.getImg());

            db.insert(TABLE_FAVORITE, null, values);
        }
        db.close();
    }


    /**
     * Returns the stored scientist rows whose sci_id equals mId, each mapped into a new
     * UserEntity. mId is bound to the ? placeholder, so it is compared as a value rather than
     * spliced into the SQL; no match gives an empty list.
     */
    public static ArrayList<UserEntity> getCollections(Context mContext,String mId)
    {
        String selectQuery;
        ArrayList<UserEntity> mUserEntities = new ArrayList<>();
        // Being static, the method builds its own helper from the Context, which opens the same
        // database file.
        final DatabaseHandler vHandler = new DatabaseHandler(mContext);
        try {
            SQLiteDatabase db = vHandler.getWritableDatabase();
            String mCondition = " WHERE " + KEY_SCIENTIST_ID + "=?";
            selectQuery = "SELECT  * FROM " + TABLE_SCIENCE + mCondition;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{mId});
            // The do-while reads the current row before advancing, so it needs a row to start on;
            // the count check skips it for an empty result and moveToFirst puts the cursor on the
            // first row.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    UserEntity mEntity = new UserEntity();
                    // The nine descriptive columns are copied; neither id nor sci_id is set on the
                    // entity.
                    mEntity.setName(cursor.getString(cursor
                            .getColumnIndex(KEY_NAME)));
                    mEntity.setBorn(cursor.getString(cursor
                            .getColumnIndex(KEY_BORN)));
                    mEntity.setDied(cursor.getString(cursor
                            .getColumnIndex(KEY_DIED)));
                    mEntity.setCountry(cursor.getString(cursor
                            .getColumnIndex(KEY_COUNTRY)));
                    mEntity.setAbout(cursor.getString(cursor
                            .getColumnIndex(KEY_ABOUT)));
                    mEntity.setFame(cursor.getString(cursor
                            .getColumnIndex(KEY_FAME)));
                    mEntity.setTrivia(cursor.getString(cursor
                            .getColumnIndex(KEY_TRIVIA)));
                    mEntity.setFamilyLife(cursor.getString(cursor
                            .getColumnIndex(KEY_FAMILY_LIFE)));
                    mEntity.setImg(cursor.getString(cursor
                            .getColumnIndex(KEY_PROFILE_IMG)));

                    mUserEntities.add(mEntity);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mUserEntities;
    }
    /**
     * Same row mapping as getCollections but with no WHERE and no ORDER BY, so it returns every
     * stored scientist in whatever order SQLite yields; ScientistListFragment uses it when the web
     * call fails.
     */
    public static ArrayList<UserEntity> getScientistList(Context mContext)
    {
        String selectQuery;
        ArrayList<UserEntity> mUserEntities = new ArrayList<>();
        final DatabaseHandler vHandler = new DatabaseHandler(mContext);
        try {
            SQLiteDatabase db = vHandler.getWritableDatabase();

            selectQuery = "SELECT  * FROM " + TABLE_SCIENCE ;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    UserEntity mEntity = new UserEntity();
                    mEntity.setName(cursor.getString(cursor
                            .getColumnIndex(KEY_NAME)));
                    mEntity.setBorn(cursor.getString(cursor
                            .getColumnIndex(KEY_BORN)));
                    mEntity.setDied(cursor.getString(cursor
                            .getColumnIndex(KEY_DIED)));
                    mEntity.setCountry(cursor.getString(cursor
                            .getColumnIndex(KEY_COUNTRY)));
                    mEntity.setAbout(cursor.getString(cursor
                            .getColumnIndex(KEY_ABOUT)));
                    mEntity.setFame(cursor.getString(cursor
                            .getColumnIndex(KEY_FAME)));
                    mEntity.setTrivia(cursor.getString(cursor
                            .getColumnIndex(KEY_TRIVIA)));
                    mEntity.setFamilyLife(cursor.getString(cursor
                            .getColumnIndex(KEY_FAMILY_LIFE)));
                    mEntity.setImg(cursor.getString(cursor
                            .getColumnIndex(KEY_PROFILE_IMG)));

                    mUserEntities.add(mEntity);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mUserEntities;
    }
}
