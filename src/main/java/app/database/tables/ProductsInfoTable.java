/*
 * Manages productsInfoTable through static calls only, outside the base table classes. create
 * issues a plain CREATE TABLE, and drop removes the table and recreates it empty. Both upgrade and
 * downgrade go through drop, so any version change discards every stored row.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

public class ProductsInfoTable {
    public static void create(SQLiteDatabase database) {
        // The statement has no IF NOT EXISTS, so calling create on an existing table fails; drop
        // removes the table before calling it.
        database.execSQL("create table productsInfoTable(_id integer primary key autoincrement, total int not null, hasNext text not null, root text not null, catType text null, filterOrder integer not null,page integer not null, paramCount integer null default 0, parent text null,pageSize integer null, unique (parent,root,catType) on conflict replace);");
    }

    public static void drop(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS productsInfoTable");
        create(database);
    }

    public static void downgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The message is built but never written anywhere.
        new StringBuilder().append("Downgrading database from version ").append(oldVersion).append(" to ").append(newVersion).append(", which will destroy all old data");
        drop(database);
    }

    public static void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The message is built but never written anywhere.
        new StringBuilder().append("Upgrading database from version ").append(oldVersion).append(" to ").append(newVersion).append(", which will destroy all old data");
        drop(database);
    }
}
