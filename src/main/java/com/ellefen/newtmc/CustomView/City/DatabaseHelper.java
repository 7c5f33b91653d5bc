package com.ellefen.newtmc.CustomView.City;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ellefen.newtmc.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The flight cities the app ships: on first use the table "city" is filled from res/raw/flight_city
 * (one city a line: name|airport code|city code|initials|pinyin|hot 1/0).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "city.db";
    private static final int DB_VERSION = 1;
    private static final String COLUMNS = "name, code, city_code, pinyin, pinyin_all";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE city (name TEXT, code TEXT, city_code TEXT, pinyin TEXT, pinyin_all TEXT, hot INTEGER)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO city (" + COLUMNS + ", hot) VALUES (?, ?, ?, ?, ?, ?)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.flight_city), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\|");
                if (line.startsWith("#") || f.length < 6) {
                    continue;
                }
                for (int i = 0; i < 5; i++) {
                    insert.bindString(i + 1, f[i]);
                }
                insert.bindLong(6, Long.parseLong(f[5]));
                insert.executeInsert();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            insert.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS city");
        onCreate(db);
    }

    /**
     * 全部城市，按拼音排序
     */
    public ArrayList<City> getCities() {
        return query("SELECT " + COLUMNS + " FROM city ORDER BY pinyin_all", null);
    }

    /**
     * 热门城市，按数据中的顺序
     */
    public ArrayList<City> getHotCities() {
        return query("SELECT " + COLUMNS + " FROM city WHERE hot = ? ORDER BY rowid", new String[]{"1"});
    }

    private ArrayList<City> query(String sql, String[] args) {
        ArrayList<City> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                City city = new City(cursor.getString(0), cursor.getString(1), cursor.getString(3), cursor.getString(4));
                city.setCodeAll(cursor.getString(2));
                PingYinUtil.learn(city.getName(), city.getPinYin());
                list.add(city);
            }
        }
        return list;
    }
}
