package com.mivazo.address;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local area table (code, name, superior) of provinces, cities and districts. Provinces have
 * superior "1"; the others the code of the area above them. landDivideServeice fills it.
 */
public class AreaDao extends SQLiteOpenHelper {

    private static AreaDao instance;

    public static synchronized AreaDao getInstance(Context context) {
        if (instance == null) {
            instance = new AreaDao(context.getApplicationContext());
        }
        return instance;
    }

    private AreaDao(Context context) {
        super(context, "area.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE area (code TEXT PRIMARY KEY, name TEXT NOT NULL, superior TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Areas matching selection (with ? placeholders) and its arguments, in table order. */
    public List<Area> query(String selection, String[] args) {
        List<Area> areas = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("area", new String[]{"code", "name", "superior"},
                selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Area area = new Area();
                area.setCode(cursor.getString(0));
                area.setName(cursor.getString(1));
                area.setSuperior(cursor.getString(2));
                areas.add(area);
            }
        } finally {
            cursor.close();
        }
        return areas;
    }

    /** Number of rows in the table. */
    public long count() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM area", null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Stores the areas in one transaction, replacing rows of the same code. */
    public void insertAll(List<Area> areas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Area area : areas) {
                ContentValues values = new ContentValues();
                values.put("code", area.getCode());
                values.put("name", area.getName());
                values.put("superior", area.getSuperior());
                db.insertWithOnConflict("area", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
