/*
 * Defines the issuePreview table schema for the base table class: each row is a page with an
 * optional file path, linked by parent.
 */
package app.database.tables;

import db.schema.SqlTable;

public class IssuePreviewTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, parent INTEGER NOT NULL, page INTEGER NOT NULL, filePath TEXT NULL ";
    }

    @Override
    protected String tableName() {
        return "issuePreview";
    }
}
