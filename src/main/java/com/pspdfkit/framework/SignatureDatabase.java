/*
 * Provides one SQLiteOpenHelper for the database "pspdfkit_db", which holds a signatures table
 * with an integer id and a JSON text column. getInstance builds the helper on the application
 * context and returns that same instance on later calls.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SignatureDatabase extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    private static SignatureDatabase instance;

    public static synchronized SignatureDatabase getInstance(Context context) {
        SignatureDatabase current = instance;
        // A new helper is made only when none exists yet; the name check always matches, because
        // "pspdfkit_db" is the only name ever used.
        if (current != null && current.databaseName.equals("pspdfkit_db")) {
            return instance;
        } else {
            // The application context is used so the static field does not keep a caller's
            // shorter-lived context.
            instance = new SignatureDatabase(context.getApplicationContext(), "pspdfkit_db");
            return instance;
        }
    }

    private final String databaseName;

    private SignatureDatabase(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.databaseName = databaseName;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE signatures(" +
                "_id INTEGER PRIMARY KEY," +
                "signature_json TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
