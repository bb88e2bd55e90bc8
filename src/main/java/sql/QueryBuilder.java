package sql;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and the row filter of an update or delete. Each call of {@link #buildQuery}
 * adds a clause (all clauses must hold) with its bound arguments; blank selections add nothing.
 */
public class QueryBuilder {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public QueryBuilder table(String table) {
        this.table = table;
        return this;
    }

    public QueryBuilder buildQuery(String selection, String... selectionArgs) {
        if (selection == null || selection.trim().isEmpty()) {
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException("Selection arguments given without a selection");
            }
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        this.selection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    /**
     * Deletes the selected rows and returns their count.
     */
    public int execute(SQLiteDatabase database) {
        return database.delete(requireTable(), selection.toString(), selectionArgs.toArray(new String[0]));
    }

    /**
     * Writes the values into the selected rows and returns their count.
     */
    public int update(SQLiteDatabase database, ContentValues values) {
        return database.update(requireTable(), values, selection.toString(), selectionArgs.toArray(new String[0]));
    }

    private String requireTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
        return table;
    }
}
