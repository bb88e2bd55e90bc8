package cz.pridador.reader

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MotionEvent
import android.view.Window
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import app.download2.ContentType
import app.download2.DownloadStatus2
import app.notes.AnnotationManager
import app.notes.Highlight
import app.pdfview.EpubReaderView
import app.reader.download.BookDownloader
import app.reader.download.BookType
import app.reader.fragment.BaseReaderFragment
import app.reader2.BookReaderFragment
import app.reader2.ReaderSettingsFragment
import app.ws.WsProvider
import com.radaee.reader.PDFReader
import com.russhwolf.settings.SharedPreferencesSettings
import cz.pridador.base.gateway.activity.OfferOpenStoreActivity
import cz.pridador.base.repository.file.di.FileProvidersModule
import cz.pridador.base.serverconfig.repository.ServerRepositoryImpl
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.reader.activity.library.DetailBookActivity
import cz.pridador.reader.activity.reader.BookContentActivity
import cz.pridador.reader.activity.reader.ReadingActivity
import cz.pridador.reader.downloader.ReaderDownloadService
import cz.pridador.reader.fragment.library.LibraryDetailFragment
import cz.pridador.reader.model.Contract
import cz.pridador.reader.model.ReaderContractDownload
import cz.pridador.reader.model.request.ReadingLibrary
import org.geometerplus.fbreader.fbreader.FBReaderApp
import org.geometerplus.fbreader.fbreader.FBView
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import reader.ui.EpubReaderFragment
import resources.R
import resources.ids.ViewIds
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.clickText
import start.passFirstRun
import start.prepareDevice
import start.runFor
import start.screenTexts
import start.selectTab
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import java.io.File
import java.util.zip.ZipFile
import reader.ui.ReaderSettingsFragment as EpubSettingsFragment

/** The e-book jobs against the server stand-in: library sync, downloading an e-book, reading it, bookmarking a page and sending it to a Kindle. */
@RunWith(AppStartRunner::class)
class ReaderJobsTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication() as AlzaMediaApplication

    @Before
    fun setUp() {
        server = StandInServer.start()
        prepareDevice(server, app)
        signIn(server, app)
    }

    @After
    fun stop() {
        server.stop()
        // The downloader is one per process, holding the application of the test that made it.
        BookDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So is the reader's database helper, holding the database of that test.
        jt.ReaderDatabase::class.java.getDeclaredField("helper").apply { isAccessible = true }.set(null, null)
    }

    private fun send(msgType: Int, vararg parcels: Pair<String, android.os.Parcelable>) = Bundle().apply {
        parcels.forEach { (key, value) -> putParcelable(key, value) }
        putInt("msgType", msgType)
        WsProvider(ServerRepositoryImpl(SharedPreferencesSettings.Factory(app))).sendMsg(app, msgType, this)
    }

    private fun paidBooks(): List<String> = app.contentResolver.query(Contract.Books.getPaidBooksUri(), null, null, null, "positionInList ASC")!!
        .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("name")) else null }.toList() }

    @Test
    fun theLibraryTabsSyncPutsTheOwnedBooksIntoTheReadersProvider() {
        val result = send(1015, "ReadingLibrary" to ReadingLibrary(1, 1, 0, true, false))

        assertEquals(3, result.getInt("dataCnt"))
        assertEquals(listOf("The Quiet Orbit", "Soup for Every Day", "Lighthouse Logbook").sorted(), paidBooks().sorted())
    }

    @Test
    @Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBookWaitingForActivationStaysWaitingWhenTheLicenceServerRefusesTheCodeTypedInItsDialog() {
        val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
        signIn(server, app)
        selectTab(tabs, app.getString(R.string.library_title))
        waitFor { "Soup for Every Day" in screenTexts(tabs) }
        // The waiting book is the list's last row, below the screen: the list is scrolled to it.
        val list = allViews(tabs.window.decorView).filterIsInstance<android.widget.AbsListView>().first { list -> allViews(list).any { it is TextView && it.text.toString() == "Soup for Every Day" } }
        list.setSelection(list.count - 1)
        waitFor { "Lighthouse Logbook" in screenTexts(tabs) }
        clickText(tabs, "Lighthouse Logbook")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        ShadowToast.reset()
        dialog.findViewById<EditText>(R.id.code_prefix)!!.setText("LHK")
        dialog.findViewById<EditText>(R.id.code_suffix)!!.setText("427")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }

        // The stand-in for the licence server refuses every code: the dialog shows the failure and stays, the book waits.
        assertEquals(app.getString(R.string.activation_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        val state = app.contentResolver.query(Contract.Books.CONTENT_URI, arrayOf("activationState"), "intId=?", arrayOf("7004"), null)!!
            .use { it.moveToFirst(); it.getString(0) }
        assertEquals("WaitingForActivation", state)
    }

    /** Queues the e-book's file (EPUB or PDF) as the detail screen's download row does and lets the reader's download service fetch it. */
    private fun download(bookId: String, type: BookType = BookType.EPUB): File =
        fetch(queue(bookId, type), Intent("cz.pridador.reader.downloader.action.CHECK_STATUS"))

    /** The e-book's download row as the detail screen's download row puts it in, with [status]; its intId. */
    private fun queue(bookId: String, type: BookType = BookType.EPUB, status: DownloadStatus2 = DownloadStatus2.PENDING): String {
        send(1015, "ReadingLibrary" to ReadingLibrary(1, 1, 0, true, false))
        val url = app.contentResolver.query(Contract.Books.CONTENT_URI, arrayOf(if (type == BookType.PDF) "pdfUrl" else "epubUrl"), "intId=?", arrayOf(bookId), null)!!
            .use { it.moveToFirst(); it.getString(0) }
        val intId = type.buildFileName(bookId, false)
        app.contentResolver.insert(ReaderContractDownload.Downloads.CONTENT_URI, ContentValues().apply {
            put("category_name", ContentType.EBOOK.toString())
            put("category_id", ContentType.EBOOK.id)
            put("download_status", status.toString())
            put("filename", "book$bookId.${type.extension}")
            put("parent_id", bookId)
            put("intId", intId)
            put("url", url)
            put("mimeType", type.mimeType)
            put("insTime", System.currentTimeMillis())
            put("parent_hierarchy", "book$bookId")
        })
        return intId
    }

    /** Runs the reader's download service with [command] until the download [intId] is complete; its file. */
    private fun fetch(intId: String, command: Intent): File {
        // A device with its storage mounted and room to spare.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
        Robolectric.buildService(ReaderDownloadService::class.java, command).create().startCommand(0, 1)
        val row = ReaderContractDownload.Downloads.getContentItemUri(intId)
        fun download(column: String) = app.contentResolver.query(row, arrayOf(column), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        waitFor { download("download_status") == DownloadStatus2.COMPLETED.toString() }
        return File(Uri.parse(download("path")).path!!)
    }

    @Test
    // The native DRM library (libDecryption, the e-book tab's cache clean-up loads it) is not here: instrumented, its loading and native calls do nothing.
    @Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
    // The app's start draws as the other start tests do.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEbooksTabFromTheAppsStartDownloadsAndOpensABookSendsItToTheKindleAndLoadsAPdfFromARowsMenu() {
        val stack = ActivityStack(startFromLauncher(server))
        val tabs = passFirstRun(stack)
        // The first run leaves no one signed in: the user signs in.
        signIn(server, app)
        selectTab(tabs, app.getString(R.string.library_title))
        waitFor { "Soup for Every Day" in screenTexts(tabs) }

        clickText(tabs, "Soup for Every Day")
        val detail = stack.follow() as DetailBookActivity
        // No format is downloaded yet: the detail opens as a dialog to download and open the book, listing only its preferred format (EPUB).
        val fragment = detail.supportFragmentManager.findFragmentByTag("dialogFragment") as DialogFragment
        fun shown() = fragment.dialog?.window?.let { screenTexts(it) }.orEmpty()
        waitFor { shown().any { it.startsWith(app.getString(R.string.format_epub)) } }
        assertTrue(shown().toString(), app.getString(R.string.title_download_open) in shown())

        // The EPUB row clicks itself: the book is queued and the reader's download service started, which Android runs.
        fetch(BookType.EPUB.buildFileName("7003", false), startedDownload())
        // Downloaded, the book opens itself in the reader at its first page.
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val reader = stack.follow() as ReadingActivity
        assertTrue(pageText(reader), pageText(reader).contains("Boil water."))

        // The reader's menu sends it to the Kindle address typed.
        val item = reader.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.menu_kindle)
        assertTrue(item.isVisible)
        reader.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
        runFor(2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.kindle_email)!!.setText("quiet.reader")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(40)
        assertEquals(listOf("quiet.reader@kindle.com"), server.kindleMails("7003"))
        assertTrue(!dialog.isShowing)

        // In the library, another book's row menu loads one of its formats: its PDF, downloaded and then opened.
        val library = ActivityStack(tabs)
        allViews(tabs.window.decorView).first { it is TextView && it.text.toString() == "The Quiet Orbit" && it.isShown }
            .let { title -> generateSequence(title) { it.parent as? android.view.View }.first { it.id == ViewIds.itemRoot } }.findViewById<android.view.View>(ViewIds.itemActionButton).performClick()
        val menu = allViews(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).itemId == R.id.menu_load }, 0)
        val formats = library.follow() as DetailBookActivity
        fun pdfRow() = screenTexts(formats).first { it.startsWith(app.getString(R.string.format_pdf)) }
        clickText(formats, pdfRow())
        fetch(BookType.PDF.buildFileName("7001", false), startedDownload())
        waitFor { allViews(formats.window.decorView).any { it.getTag(ViewIds.tagPath) != null } }
        clickText(formats, pdfRow())
        val page = (library.follow() as ReadingActivity).supportFragmentManager.fragments.single { it is BookReaderFragment }.requireView()
        waitFor { page.findViewById<TextView>(R.id.page_number)!!.text.toString() == "1 / 1" }
    }

    @Test
    @Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
    fun aBooksDownloadDialogIsShownOnceWhenTheScreenTurns() {
        send(1015, "ReadingLibrary" to ReadingLibrary(1, 1, 0, true, false))
        // As the library opens a book not downloaded yet: the detail as a dialog to download and open it.
        val intent = Intent(app, DetailBookActivity::class.java).putExtra("intId", "7003").putExtra("isDownloadOpenAction", true)
        val detail = Robolectric.buildActivity(DetailBookActivity::class.java, intent).setup()
        detail.recreate()
        assertEquals(1, detail.get().supportFragmentManager.fragments.count { it is LibraryDetailFragment })
    }

    /** The command the app last started the reader's download service with, which Android hands to the service. */
    private fun startedDownload(): Intent {
        lateinit var started: Intent
        waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "cz.pridador.reader.downloader.action.CHECK_STATUS" }?.also { started = it } != null }
        return started
    }

    /** Opens the downloaded e-book from its detail as the detail screen does, in ReadingActivity. */
    private fun openInReader(bookId: String, name: String, type: BookType = BookType.EPUB): ActivityController<ReadingActivity> {
        download(bookId, type)
        val detail = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val book = Bundle().apply { putString("intId", bookId); putString("name", name); putString("artist", "Eva Mala") }
        assertTrue(LibraryDetailFragment.openIfDownloaded(book, type, detail, FileProvidersModule { app }.provideFileProvidersUtilsProvider()))
        val reader = Robolectric.buildActivity(ReadingActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
        runFor(20)
        return reader
    }

    /** The text of the EPUB page the reader shows. */
    private fun pageText(reader: ReadingActivity): String {
        val fragment = reader.supportFragmentManager.fragments.single { it is EpubReaderFragment }
        val bookView = EpubReaderFragment::class.java.getDeclaredField("bookView").apply { isAccessible = true }.get(fragment) as EpubReaderView
        val page = bookView.state as FBView
        return page.textBetween(ZLTextFixedPosition(page.startCursor), page.endCursor.let { ZLTextFixedPosition(it.ParagraphIndex, it.ElementIndex + 1, 0) })
    }

    @Test
    fun aWordSearchedInAnOpenEpubIsListedWhereItStands() {
        val reader = openInReader("7001", "The Quiet Orbit").get()
        val firstPage = pageText(reader)

        val search = reader.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.menu_search).actionView as SearchView
        search.setQuery("radio", true)
        waitFor { reader.supportFragmentManager.findFragmentByTag("SearchResultDialog")?.view != null }
        val results = reader.supportFragmentManager.findFragmentByTag("SearchResultDialog")!!.requireView().findViewById<ListView>(ViewIds.results_list)
        assertEquals(1, results.adapter.count)
        val found = results.adapter.getView(0, null, results).findViewById<TextView>(ViewIds.item_title)!!.text.toString()
        assertTrue(found, "radio" in found)

        results.performItemClick(null, 0, 0)
        runFor(10)
        assertTrue(firstPage, "Nobody answers the" !in firstPage)
        assertTrue(pageText(reader), pageText(reader).contains("Nobody answers the"))
    }

    @Test
    fun thePreviousResultArrowOfAnEpubSearchShowsAndGoesBackToTheResultBefore() {
        val reader = openInReader("7001", "The Quiet Orbit").get()
        val search = reader.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.menu_search).actionView as SearchView
        search.setQuery("the", true)
        waitFor { reader.supportFragmentManager.findFragmentByTag("SearchResultDialog")?.view != null }
        val results = reader.supportFragmentManager.findFragmentByTag("SearchResultDialog")!!.requireView().findViewById<ListView>(ViewIds.results_list)
        // The last result is the second chapter's radio line: there are results before its page and none after.
        results.performItemClick(null, results.adapter.count - 1, 0)
        runFor(10)
        assertTrue(pageText(reader), pageText(reader).contains("Nobody answers the"))
        val previous = reader.findViewById<android.view.View>(R.id.previous_image)!!
        assertEquals(android.view.View.VISIBLE, previous.visibility)
        assertEquals(android.view.View.INVISIBLE, reader.findViewById<android.view.View>(R.id.next_image)!!.visibility)

        // Tapped, it goes back from the second chapter into the first.
        previous.performClick()
        runFor(10)
        assertTrue(pageText(reader), "Nobody answers the" !in pageText(reader))
    }

    @Test
    fun theChapterPickedInTheContentsOfAnOpenEpubOpensItsPage() {
        val reader = openInReader("7001", "The Quiet Orbit").get()
        val firstPage = pageText(reader)

        reader.findViewById<android.view.View>(R.id.next_button)!!.performClick()
        runFor(20)
        val stack = ActivityStack(reader)
        val contents = stack.follow()
        assertEquals(BookContentActivity::class.java, contents.javaClass)
        clickText(contents, "Chapter 2")
        assertEquals(reader, stack.follow())
        assertTrue(firstPage, "Chapter 2" !in firstPage)
        assertTrue(pageText(reader), pageText(reader).contains("Chapter 2"))
    }

    @Test
    fun theEpubPageLeftIsWhereTheBookOpensAgain() {
        val opened = openInReader("7001", "The Quiet Orbit")
        val reader = opened.get()
        val firstPage = pageText(reader)
        reader.findViewById<android.view.View>(R.id.next_button)!!.performClick()
        runFor(20)
        val stack = ActivityStack(reader)
        clickText(stack.follow(), "Chapter 2")
        assertEquals(reader, stack.follow())

        opened.pause().stop()
        runFor(20)
        // Opening the book asks the server for the position: the local one is cleared first.
        val again = Robolectric.buildActivity(ReadingActivity::class.java, reader.intent).setup().get()
        runFor(20)
        assertTrue(firstPage, "Nobody answers the" !in firstPage)
        assertTrue(pageText(again), pageText(again).contains("Nobody answers the"))
    }

    /** Presses on the book's page at the [line]'s first word (0 the page's first line) until the press is long, or only taps it. */
    private fun longPressLine(reader: ReadingActivity, line: Int, long: Boolean = true) {
        val widget = reader.findViewById<android.view.ViewGroup>(android.R.id.content).let { root ->
            generateSequence(listOf<android.view.View>(root)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
                .flatten().single { it is ZLAndroidWidget }
        }
        // The page as painted, which tells where its words are; a word's line is a line height below the last one.
        widget.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(widget.width, widget.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val style = FBReaderApp.Instance().ViewOptions.getTextStyleCollection().getBaseStyle()
        val size = style.FontSizeOption.getValue().toFloat()
        val x = size + 1
        val y = size + line * size * maxOf(10, style.LineSpaceOption.getValue()) / 10f + 1
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        if (long) runFor(10)
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0))
        runFor(5)
    }

    @Test
    fun aHighlightAndANoteMadeOnWordsOfAnOpenEpubAreListedInItsContents() {
        val reader = openInReader("7003", "Soup for Every Day").get()

        longPressLine(reader, 0)
        clickText(reader, app.getString(R.string.reader_highlight))
        // A tap on the highlight starts its mode, whose remove item takes it off; then it is made again.
        val book = BaseReaderFragment::class.java.getDeclaredField("readableFile").apply { isAccessible = true }.get(reader.supportFragmentManager.fragments.single { it is EpubReaderFragment }) as document.BookFile
        assertEquals(1, AnnotationManager.getInstance().getAnnotations(book).size)
        longPressLine(reader, 0, long = false)
        clickText(reader, app.getString(R.string.reader_remove_highlight))
        assertEquals(0, AnnotationManager.getInstance().getAnnotations(book).size)
        longPressLine(reader, 0)
        clickText(reader, app.getString(R.string.reader_highlight))
        longPressLine(reader, 1)
        clickText(reader, app.getString(R.string.reader_note))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.bookmark_name_edit)!!.setText("Salt to taste")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(5)

        reader.findViewById<android.view.View>(R.id.next_button)!!.performClick()
        runFor(20)
        val contents = ActivityStack(reader).follow()
        contents.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)!!.currentItem = 2
        runFor(10)
        assertTrue(screenTexts(contents).toString(), screenTexts(contents).containsAll(listOf("Chapter", "Boil", "Salt to taste")))
    }

    @Test
    fun aNoteHandedBackFromTheContentsKeepsItsWordsTextAndColour() {
        // The contents screen hands the tapped note back to the reader in its result, parcelled as Android does.
        val parcel = android.os.Parcel.obtain()
        Highlight("Boil water", "Salt to taste", 3, 1, ZLTextFixedPosition(0, 0, 0), ZLTextFixedPosition(0, 0, 0), ZLTextFixedPosition(0, 1, 4)).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val note = Highlight.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("Boil water", "Salt to taste", 3, 1, 4), listOf(note.getSelectedText(), note.getText(), note.getColor(), note.endWordIndex, note.endCharIndex))
    }

    @Test
    fun aPdfForReadersIsDownloadedFromTheBooksPdfForReadersLink() {
        val intId = queue("7001", BookType.PDF_READER)
        // The book's detail (message 1019) answers with both of its PDF links.
        BookDownloader.getInstance(app).onPostExecute(1019, 0, Bundle().apply {
            putBundle("downloadBundle", Bundle().apply { putString("intId", intId) })
            putString("pdfUrl", server.baseUrl + "/files/ebook/7001.pdf")
            putString("pdfReaderUrl", server.baseUrl + "/files/ebook/7001.reader.pdf")
        })
        app.contentResolver.query(ReaderContractDownload.Downloads.getContentItemUri(intId), arrayOf("url"), null, null, null)!!
            .use { it.moveToFirst(); assertEquals(server.baseUrl + "/files/ebook/7001.reader.pdf", it.getString(0)) }
    }

    @Test
    fun theEpubReadersSettingsTurnItToLandscape() {
        val reader = openInReader("7003", "Soup for Every Day").get()

        reader.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, reader.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.menu_preferences))
        val stack = ActivityStack(reader)
        val settings = stack.follow() as FragmentActivity
        // Landscape picked in the orientation list, as the list's dialog hands it on.
        (settings.supportFragmentManager.fragments.single { it is EpubSettingsFragment } as EpubSettingsFragment)
            .findPreference<ListPreference>("screen_orientation")!!.callChangeListener("0")
        settings.onBackPressed()
        assertEquals(reader, stack.follow())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.requestedOrientation)
    }

    @Test
    fun anUnfinishedDownloadIsFetchedAgainWhenTheAppStarts() {
        val intId = queue("7003", status = DownloadStatus2.DOWNLOADING)

        startFromLauncher(server)
        // The start's home data comes first: on a loaded machine it may take longer than the start's own run.
        var recovery: Intent? = null
        waitFor(60) { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "cz.pridador.reader.downloader.action.RECOVERY" }?.also { recovery = it } != null }
        ZipFile(fetch(intId, recovery!!)).use { assertTrue(it.getEntry("META-INF/container.xml") != null) }
    }

    @Test
    fun aDownloadedHardDrmEbookWithoutTheExternalReaderOffersTheReadersStorePage() {
        download("7001")
        val detail = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The library row's bundle of a hard-DRM book; the stand-in's books carry no DRM.
        val book = Bundle().apply { putString("intId", "7001"); putString("drmType", "Hard") }
        assertTrue(LibraryDetailFragment.openIfDownloaded(book, BookType.EPUB, detail, FileProvidersModule { app }.provideFileProvidersUtilsProvider()))
        assertEquals(OfferOpenStoreActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDownloadedEpubOpensAtItsFirstPageAndABookmarkAddedThereIsSavedOnTheServer() {
        val reader = openInReader("7003", "Soup for Every Day").get()

        assertTrue(pageText(reader), pageText(reader).contains("Boil water."))

        val item = reader.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.menu_bookmark)
        reader.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
        runFor(2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.bookmark_name_edit)!!.setText("Soup start")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(40)
        // The server's answer comes back through the bookmark sync into the reader's provider.
        val notes = app.contentResolver.query(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "7003"), arrayOf("note"), null, null, null)!!
            .use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }
        assertTrue(notes.toString(), "Soup start" in notes)
    }

    @Test
    fun aDownloadedPdfOpensAtItsFirstPageATextSelectedOnItIsCopiedAndTheReadersSettingsTurnItToLandscape() {
        val reader = openInReader("7001", "The Quiet Orbit", BookType.PDF).get()

        val fragment = reader.supportFragmentManager.fragments.single { it is BookReaderFragment }
        val page = fragment.requireView()
        val pdfReader = page.findViewById<PDFReader>(R.id.pdf_reader)!!
        val pdf = pdfReader.pdfView
        assertEquals(1, pdf.pages.size)
        waitFor { pdf.vGetPage(0).IsFinished() }
        assertEquals("1 / 1", page.findViewById<TextView>(R.id.page_number)!!.text.toString())
        assertEquals("The Quiet Orbit", reader.title.toString())

        // A long press starts the selection and its action mode, a drag selects (the stand-in's pages give no text).
        fun touch(action: Int, at: Float) = pdfReader.dispatchTouchEvent(MotionEvent.obtain(0, 1000, action, at, at, 0))
        touch(MotionEvent.ACTION_DOWN, 50f)
        runFor(10)
        touch(MotionEvent.ACTION_UP, 50f)
        listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f).forEach { (action, at) -> touch(action, at) }
        val mode = BaseReaderFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(fragment) as androidx.appcompat.view.ActionMode
        // The stand-in saves no annotations, so the markup items are hidden and copy stays.
        assertTrue(mode.menu.findItem(R.id.copy_text).isVisible)
        assertTrue(!mode.menu.findItem(R.id.markup_highlight).isVisible && !mode.menu.findItem(R.id.add_note).isVisible)
        mode.menu.performIdentifierAction(R.id.copy_text, 0)
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
        assertTrue(app.getSystemService(android.content.ClipboardManager::class.java).hasPrimaryClip())

        reader.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, reader.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.menu_preferences))
        val stack = ActivityStack(reader)
        val settings = stack.follow() as FragmentActivity
        // Landscape picked in the orientation list, as the list's dialog hands it on.
        (settings.supportFragmentManager.fragments.single { it is ReaderSettingsFragment } as ReaderSettingsFragment).findPreference<ListPreference>("screen_orientation")!!.callChangeListener("0")
        settings.onBackPressed()
        assertEquals(reader, stack.follow())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.requestedOrientation)
    }
}
