package db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Abstract class representing default table.
 */
public abstract class DefaultSqlTable extends SqlTable {

  /**
   * IF NOT EXISTS lets upgrade and downgrade run repeatedly without failing on an existing table.
   */
  private final String createSql = "CREATE TABLE IF NOT EXISTS " + tableName() +
      "(" + columnsDefinition() + ");";

  /**
   * Does nothing; the table is created on upgrade or downgrade.
   */
  @Override
  public void createIfMissing(SQLiteDatabase db) {
  }

  /**
   * Downgrades a table by creating it if it does not exist yet; existing data is kept.
   */
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // An existing table is left as it is, including its old columns; columnsDefinition changes are
    // not applied.
    db.execSQL(createSql);
  }

  /**
   * Upgrades a table by creating it if it does not exist yet; existing data is kept.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Same statement as onDowngrade; existing rows and schema stay untouched.
    db.execSQL(createSql);
  }
}
