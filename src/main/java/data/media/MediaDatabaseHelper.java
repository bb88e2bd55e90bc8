/*
 * A single SQLite helper for "media.db" at schema version 13, built on MigratingDatabaseHelper.
 * getInstance creates the one instance lazily under lock. onCreate, onDowngrade and onUpgrade each
 * run the base class step first, then the matching migration hook, and mark the database created
 * last. onUpgrade also drops tables that fall away between versions, chosen by how old the
 * database is. createTables and getMigrations both pass on the same static table array.
 */
package data.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cz.pridador.media.common.data.MigratingDatabaseHelper;

import db.schema.SqlTable;

public class MediaDatabaseHelper extends MigratingDatabaseHelper {
   private static final String DATABASE_NAME = "media.db";
   @SuppressLint("StaticFieldLeak")
   private static MediaDatabaseHelper instance;
   protected static final Object lock = new Object();
   private static SqlTable[] tables = new SqlTable[0];

   private MediaDatabaseHelper(Context context) {
      super(context, DATABASE_NAME, null, 13);
   }

   public static void createTables(boolean isUpgrade, SQLiteDatabase database) {
      MigratingDatabaseHelper.applyCreateSteps(database, tables);
   }

   public static MediaDatabaseHelper getInstance(Context context) {
      synchronized(lock) {
         if(instance == null) {
            // The application context is stored because the instance is static and would otherwise
            // keep the caller's context alive.
            instance = new MediaDatabaseHelper(context.getApplicationContext());
         }
      }

      return instance;
   }

   @Override
   protected SqlTable[] getMigrations() {
      return tables;
   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      super.onCreate(database);
      this.runOnCreate(database);
      this.markDatabaseCreated();
   }

   @Override
   public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      super.onDowngrade(database, oldVersion, newVersion);
      this.runOnDowngrade(database, oldVersion, newVersion);
      this.markDatabaseCreated();
   }

   @Override
   public void onOpen(SQLiteDatabase database) {
      super.onOpen(database);
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      super.onUpgrade(database, oldVersion, newVersion);
      // These checks are not exclusive. Upgrading from version 7 drops the four legacy tables,
      // then poi, then contactTable, while upgrading from 12 drops only contactTable.
      if(oldVersion < 8) {
         dropTables(database, new String[]{"userDataTable", "userMailingSegmentTable", "addressTable", "country"});
      }

      if(oldVersion < 12) {
         dropTables(database, new String[]{"poi"});
      }

      if(oldVersion < 13) {
         dropTables(database, new String[]{"contactTable"});
      }

      // Once the drops are done, the same hook the downgrade path uses runs, and then the database
      // is marked created, in the same order as onDowngrade.
      this.runOnDowngrade(database, oldVersion, newVersion);
      this.markDatabaseCreated();
   }
}
