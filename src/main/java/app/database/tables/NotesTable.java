/*
 * Defines the notes table schema. A row holds a page, text, colour and two timestamps, plus a
 * start, an end and a single position, each given as paragraph, word and character indexes. With
 * no unique constraint, duplicate notes are kept.
 */
package app.database.tables;

import db.schema.SqlTable;

public class NotesTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId INTEGER NOT NULL, page INTEGER NULL, text TEXT NULL, selectedText TEXT NULL, color INTEGER NULL, timestamp1 INTEGER NULL, timestamp2 INTEGER NULL, startParagraphIndex INTEGER NULL, startWordIndex INTEGER NULL, startCharIndex INTEGER NULL, endParagraphIndex INTEGER NULL, endWordIndex INTEGER NULL, endCharIndex INTEGER NULL, paragraphIndex INTEGER NULL, wordIndex INTEGER NULL, charIndex INTEGER NULL, type INTEGER NULL, parent INTEGER NOT NULL ";
    }

    @Override
    protected String tableName() {
        return "notes";
    }
}
