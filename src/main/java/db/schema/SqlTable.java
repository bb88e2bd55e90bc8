package db.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Abstract class containing useful methods for working with database tables.
 */
public abstract class SqlTable {

  /**
   * Concatenated straight into SQL without binding, so it must be a plain table identifier.
   */
  protected abstract String tableName();


  protected abstract String columnsDefinition();

  /**
   * Evaluated during SqlTable construction, before subclass fields are set, so tableName and
   * columnsDefinition must not read subclass instance fields.
   */
  private final String createSql = "CREATE TABLE " + tableName() + "(" + columnsDefinition() + ");";

  /**
   * Create a table if missing. If the table already exists, clear it.
   */
  public void createIfMissing(SQLiteDatabase db) {
    // The table name is bound as a parameter here, unlike in the DELETE and DROP statements.
    Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?;",
        new String[]{tableName()});
    // An existing table has all its rows deleted, so this never keeps old data.
    if (cursor != null && cursor.moveToFirst()) {
      cursor.close();
      db.execSQL("DELETE FROM " + tableName());
    } else {
      // Cursor may be null or empty; either way it is closed before the table is created.
      if (cursor != null) {
        cursor.close();
      }
      createTable(db);
    }
  }

  /**
   * Drops table and create a new one.
   */
  public void recreate(SQLiteDatabase db) {
    // IF EXISTS lets this run on a database where the table was never created.
    db.execSQL("DROP TABLE IF EXISTS " + tableName());
    createTable(db);
  }

  /**
   * Create a table.
   */
  public void createTable(SQLiteDatabase db) {
    db.execSQL(createSql);
  }

  /**
   * Downgrades a table. The default behavior is to destroy the table and create a new one.
   */
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    StringBuilder message = new StringBuilder();
    message.append("Downgrading database from version ");
    message.append(oldVersion);
    message.append(" to ");
    message.append(newVersion);
    message.append(", which will destroy all old data");
    // Drops the table, so all rows are lost on any version downgrade.
    recreate(db);
  }

  /**
   * Upgrades a table. The default behavior is to destroy the table and create a new one.
   */
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    StringBuilder message = new StringBuilder();
    message.append("Upgrading database from version ");
    message.append(oldVersion);
    message.append(" to ");
    message.append(newVersion);
    message.append(", which will destroy all old data");
    // Any upgrade, whatever the versions, drops the table and its rows.
    recreate(db);
  }
}
