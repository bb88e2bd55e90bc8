/*
 * Tests BookmarkQueries against a provider registered under Contract.AUTHORITY that keeps the
 * bookmarks table in an in-memory SQLite database. Inserts go straight into the table. Queries,
 * updates and deletes are limited to the book numbered by the URI's last path segment. Each test
 * inserts rows, sometimes edits them through the provider directly, and then checks ordering,
 * filtering, lookup and deletion.
 */
package reader

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import bookmark.Bookmark3
import bookmark.PageBookmarkItem
import cz.pridador.reader.model.Contract
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import position.PageBookmark
import position.TextPosition

/** The reader's bookmark rows, as BookmarkQueries reads and writes them through the reader's provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkQueriesTest {

    /** The bookmarks table of the reader's provider: rows under content://…/bookmarks/<book>. */
    class BookmarksProvider : ContentProvider() {
        /**
         * A null path makes SQLiteDatabase create an in-memory database, so each provider built in
         * registerProvider starts empty.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE bookmarks (intId INTEGER, page INTEGER, paragraphIndex INTEGER, wordIndex INTEGER, charIndex INTEGER, note TEXT, synced INTEGER, parent INTEGER)")
        }
        /**
         * Scopes every query, update and delete to parent = the URI's book id and ANDs any caller
         * selection in parentheses. A non-numeric segment throws NumberFormatException.
         */
        private fun where(uri: Uri, selection: String?) = "parent = ${uri.lastPathSegment!!.toInt()}" + (selection?.let { " AND ($it)" } ?: "")
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("bookmarks", projection, where(uri, selection), args, null, null, sort)
        /**
         * Ignores the URI's book id, so a row's parent comes only from the inserted values, and
         * returns the URI unchanged.
         */
        override fun insert(uri: Uri, values: ContentValues?) = uri.also { db.insert("bookmarks", null, values) }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("bookmarks", where(uri, selection), args)
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update("bookmarks", values, where(uri, selection), args)
    }

    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    @Before
    fun registerProvider() {
        Robolectric.buildContentProvider(BookmarksProvider::class.java).create(Contract.AUTHORITY)
    }

    @Test
    fun anEpubsBookmarksComeInPageOrderWithoutTheReadingPositionOrRowsMissingAnIndex() {
        BookmarkQueries.insertBookmark(-1, 4, Bookmark3(9, null, ZLTextFixedPosition(90, 0, 0)), resolver)
        BookmarkQueries.insertBookmark(2, 4, Bookmark3(5, "Later", ZLTextFixedPosition(50, 3, 1)), resolver)
        BookmarkQueries.insertBookmark(1, 4, Bookmark3(2, "Start", ZLTextFixedPosition(20, 0, 0)), resolver)
        BookmarkQueries.insertBookmark(3, 4, PageBookmarkItem(7, "No text position"), resolver)
        // Sets row 3's wordIndex to -1 so that the row lacks an index; with parent = 4 added, the
        // selection touches only that row.
        resolver.update(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "4"), ContentValues().apply { put("wordIndex", -1) }, "intId = 3", null)

        val bookmarks = BookmarkQueries.getBookmarks(4, 2, resolver).map { it as Bookmark3 }

        assertEquals(listOf(1, 2), bookmarks.map { it.id })
        assertEquals(listOf("Start", "Later"), bookmarks.map { it.title })
        assertEquals(50, bookmarks[1].paragraphIndex)
        // With 1 as the second argument, the page-only row 3 (page 7) is returned too, and the -1
        // row is still left out.
        assertEquals(listOf(2, 5, 7), BookmarkQueries.getBookmarks(4, 1, resolver).map { it.page })
    }

    @Test
    fun aBookmarkIsFoundByItsParagraphOrPageAndDeletingTheBooksBookmarksKeepsTheReadingPosition() {
        BookmarkQueries.insertBookmark(-1, 6, Bookmark3(3, null, ZLTextFixedPosition(30, 0, 0)), resolver)
        BookmarkQueries.insertBookmark(8, 6, Bookmark3(3, "Here", ZLTextFixedPosition(30, 2, 0)), resolver)

        // Both rows sit on page 3, paragraph 30, yet the lookup gives 8 and not the -1 row.
        assertEquals(8, BookmarkQueries.findBookmarkId(6, TextPosition(0, 30, 0, 0), resolver))
        assertEquals(8, BookmarkQueries.findBookmarkId(6, PageBookmark(3), resolver))
        assertEquals(Int.MIN_VALUE, BookmarkQueries.findBookmarkId(6, PageBookmark(4), resolver))
        // Only row 8 is deleted; the query below finds the -1 row still there.
        assertEquals(1, BookmarkQueries.deleteBookmarks(6, resolver))
        assertEquals(Int.MIN_VALUE, BookmarkQueries.findBookmarkId(6, PageBookmark(3), resolver))
        resolver.query(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "6"), null, "intId = -1", null, null)!!
            .use { assertEquals(1, it.count) }
    }
}
