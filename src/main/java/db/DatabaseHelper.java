/*
 * Keeps one SQLiteOpenHelper for the whole process, built on the application context, and seeds a
 * four-column text table from the bundled CSV the first time the database file is created. Lookups
 * go through getIrCode, which tries the requested function and then a fallback for the same brand.
 * Seeding happens only in onCreate, or after onUpgrade drops the table, so a changed CSV reaches
 * an existing install only when DATABASE_VERSION is raised.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * IR codes by brand and function. The table is filled from assets/ir_codes.csv when the
 * database is first created; each line after the header is brand;function;frequency;pattern.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ir_codes.db";
    public static final int DATABASE_VERSION = 1;
    public static final String CODES_FILE = "ir_codes.csv";
    public static final String TABLE = "ir_codes";

    private static DatabaseHelper instance;
    private final Context context;

    /**
     * Synchronized so that two threads cannot each build a helper. Storing the application context
     * keeps the singleton from holding on to an activity.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (brand TEXT NOT NULL, function TEXT NOT NULL, "
                + "frequency TEXT NOT NULL, pattern TEXT NOT NULL)");
        // onCreate already runs inside a transaction, so all rows are committed together.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(CODES_FILE), StandardCharsets.UTF_8))) {
            // The first line is skipped unread, so a CSV without a header would lose its first
            // code.
            reader.readLine(); // header
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so "Sony;POWER;38000;" gives 3 parts and is
                // skipped. A line with a fifth field is skipped as well.
                String[] parts = line.split(";");
                if (parts.length != 4) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("brand", parts[0]);
                values.put("function", parts[1]);
                values.put("frequency", parts[2]);
                values.put("pattern", parts[3]);
                // insert returns -1 instead of throwing when a row fails, so that row is simply
                // left out.
                db.insert(TABLE, null, values);
            }
        } catch (IOException e) {
            // A missing or unreadable asset still lets onCreate return normally. The table then
            // stays created but empty and is not seeded again on a later open.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored row is discarded and the table is rebuilt from the CSV.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The brand's code for function, else for fallbackFunction, else null.
     */
    public IrCode getIrCode(String brand, String function, String fallbackFunction) {
        SQLiteDatabase db = getReadableDatabase();
        // Example: getIrCode("Sony", "EJECT", "POWER") returns Sony's POWER code when no EJECT row
        // exists, and null when neither exists.
        for (String name : new String[]{function, fallbackFunction}) {
            try (Cursor cursor = db.query(TABLE, new String[]{"frequency", "pattern"},
                    "brand = ? AND function = ?", new String[]{brand, name}, null, null, null, "1")) {
                if (cursor.moveToFirst()) {
                    return new IrCode(cursor.getString(0), cursor.getString(1));
                }
            }
        }
        return null;
    }
}
