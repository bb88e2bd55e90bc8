/*
 * Robolectric tests that hand the reader's sync parsers a JSON answer and a state Bundle. They
 * check the ContentProviderOperations returned (target URIs and written values) and what each
 * parser writes back into the Bundle. The request data rides in the Bundle as a Parcelable under
 * its class's simple name.
 */
package app.reader.sync

import android.app.Application
import android.content.ContentProviderOperation
import android.content.Intent
import callbacks.IntentProvider
import android.os.Bundle
import cz.pridador.reader.model.Contract
import cz.pridador.reader.model.request.ArchiveMagazine
import cz.pridador.reader.model.request.EbookPosition
import cz.pridador.reader.model.request.MagazineIssues
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reader's sync parsers turn the server's answers into writes to the reader's provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderSyncOperationsTest {

    /**
     * With no earlier results and index 0, resolveValueBackReferences gives the operation's
     * ContentValues; the !! fails the test when an operation carries none.
     */
    private fun ContentProviderOperation.values() = resolveValueBackReferences(arrayOf(), 0)!!

    @Test
    fun bookmarkSyncStoresTheLastReadPositionAsBookmarkMinusOneAndEachServerBookmarkUnderTheBook() {
        val state = Bundle().apply { putParcelable("EbookPosition", EbookPosition(7, false)) }
        val json = """{"lastreadpage":12,"lastreadparagraph":40,"lastreadword":3,"lastreadchar":1,
            "bookmarks":[{"id":5,"note":"Start","page":2,"paragraphIndex":8,"wordIndex":0,"charIndex":0}]}"""

        val operations = BookmarkSyncOperations().parse(json, state)

        // One operation for the last-read position, then one for the single server bookmark, in
        // that order.
        assertEquals(2, operations.size)
        operations.forEach { assertEquals("${Contract.Bookmarks.CONTENT_URI}/7", it.uri.toString()) }
        val lastRead = operations[0].values()
        // The last-read position is stored as a bookmark with intId -1, its paragraph 40 taken
        // from lastreadparagraph.
        assertEquals(-1, lastRead.getAsInteger("intId"))
        assertEquals(40, lastRead.getAsInteger("paragraphIndex"))
        assertEquals(7, lastRead.getAsInteger("parent"))
        val bookmark = operations[1].values()
        assertEquals(5, bookmark.getAsInteger("intId"))
        assertEquals("Start", bookmark.getAsString("note"))
        // Page 12 and word 3 go back into the Bundle under camelCase keys unlike the JSON's.
        assertEquals(12, state.getInt("lastReadPage"))
        assertEquals(3, state.getInt("lastReadWordIndex"))
    }

    @Test
    fun archivingAMagazineMarksItAndItsIssuesAndUnarchivingClearsTheMark() {
        // One parser handles both directions: msgType in the Bundle picks it, and the body is
        // empty.
        fun archive(msgType: Int) = ArchiveMagazineOperations().parse("", Bundle().apply {
            putInt("msgType", msgType)
            putParcelable("ArchiveMagazine", ArchiveMagazine(3))
        })

        val archived = archive(1022)
        assertEquals(listOf("${Contract.Magazine.CONTENT_URI}/3", "${Contract.Issues.CONTENT_URI}/3"), archived.map { it.uri.toString() })
        archived.forEach { assertEquals(true, it.values().getAsBoolean("isArchive")) }
        // With msgType 1024 every operation writes false instead.
        archive(1024).forEach { assertEquals(false, it.values().getAsBoolean("isArchive")) }
    }

    @Test
    fun aNewBookDetailIsInsertedWithItsAuthorsFirstNameFirstAndHandsItsDownloadLinksBack() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val state = Bundle()
        val json = """{"book":{"Id":9,"name":"Dune","EpubUrl":"http://h/9.epub","pdfurl":"http://h/9.pdf",
            "bookAuthors":[{"name":"Herbert, Frank"},{"name":"Anderson, Kevin J."}]}}"""

        // The ContentResolver comes through a Provider; single() fails unless exactly one
        // operation returns.
        val insert = BookSyncOperations(Provider { resolver }).parse(json, state).single()

        assertTrue(insert.isInsert)
        assertEquals("${Contract.Book.CONTENT_URI}/9", insert.uri.toString())
        // Each "Last, First" name becomes "First Last", and names are joined with ", ": "Herbert,
        // Frank" gives "Frank Herbert".
        assertEquals("Frank Herbert, Kevin J. Anderson", insert.values().getAsString("artist"))
        // The EpubUrl and pdfurl fields come back in the Bundle as epubUrl and pdfUrl.
        assertEquals("http://h/9.epub", state.getString("epubUrl"))
        assertEquals("http://h/9.pdf", state.getString("pdfUrl"))
    }

    @Test
    fun anAuthorWithoutAFirstNameIsListedUnderTheirOwnName() {
        val json = """{"book":{"Id":9,"name":"Dune","bookAuthors":[{"name":"Herbert, Frank"},{"name":"Moebius"}]}}"""

        val insert = BookSyncOperations(Provider { RuntimeEnvironment.getApplication().contentResolver }).parse(json, Bundle()).single()

        // A name without a comma stays as written.
        assertEquals("Frank Herbert, Moebius", insert.values().getAsString("artist"))
    }

    @Test
    fun anIssuesPageWithoutDataIsReportedAsAnEmptyPage() {
        val state = Bundle().apply { putParcelable("MagazineIssues", MagazineIssues(4, true, 1, false)) }

        // The IntentProvider throws on any call, so the test also fails if an empty page makes the
        // parser ask for an intent.
        val operations = MagazineIssuesSyncOperations(object : IntentProvider {
            override fun getIntentForAction(action: String): Intent = throw AssertionError(action)
        }).parse("""{"hasNext":false,"total_cnt":0}""", state)

        assertTrue(operations.isEmpty())
        // Default -1 tells a missing key from a stored 0, so the parser must write dataCnt 0 for a
        // page with no data.
        assertEquals(0, state.getInt("dataCnt", -1))
    }
}
