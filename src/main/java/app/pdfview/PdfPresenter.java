/*
 * Drives a Radaee PDFReader for one BookFile. openLoader picks a plain or deciphering open task
 * whose listener reads metadata, bindView finds the reader, openDocument attaches the loaded
 * document, and closeDocument optionally saves and tears everything down. The reader listener
 * tracks currentPage and completes jumps started by goToPage. On annotation taps it remembers the
 * bookmark, its paired note and the view page, so recolorBookmark, setNoteText,
 * removeClickedBookmark and renderCurrentPage act on them. Highlights and notes are linked through
 * millisecond timestamps stored as popup subjects, and bookmark icons are bitmap annotations
 * placed near the page's right edge.
 */
package app.pdfview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.reader.PDFReader;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFViewVert;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.media.common.util.MediaBaseApplication;

import app.notes.AnnotationManager;
import app.notes.Bookmark2;
import app.pdfpreview.PreviewDatabase;
import app.pdfpreview.PreviewRenderer;
import app.reader.fragment.BaseReaderFragment;
import app.reader.listeners.ReaderUiCallbacks;
import reader.KeyboardHelper;
import reader.ReadingTheme;
import reader.search.SearchResultsCallback;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import document.BookFile;
import document.PageRef;
import document.PdfDecipherTask;
import document.PdfFile;
import document.PdfOpenTask;

import position.FilePosition;
import position.PageBookmark;
import bookmark.BookmarkRenderTask;
import bookmark.PageBookmarkItem;
import toc.Chapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Presenter that binds a BookFile to a PDFReader view. openState is 0 while a document is open and
 * 1 otherwise, and only closeDocument closes the reader and the document.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PdfPresenter implements ViewContract {

    // Fallback title that loadMetaInfo assigns when the native metadata call fails; it is resolved
    // once at class initialisation, so the application context must already exist when the class
    // loads.
    private static final String untitledLabel = MediaBaseApplication.getContext().getString(StringIds.default_title);

    // When false, fitPageToHeight returns without touching the view; setAutoCenter is the setter
    // shown.
    protected boolean autoCenter = false;

    // Attached by openLoader to every open task it creates, so author and title are read as soon
    // as the document finishes loading.
    protected PdfOpenTask.Listener loadListener = new PdfOpenTask.Listener() {
        @Override public void onDone() {
            loadMetaInfo();
        }
    };
    // Handed to PDFOpen in openDocument; its callbacks update currentPage and the
    // tapped-annotation fields that later presenter calls act on.
    protected PDFReader.PDFReaderListener readerListener = new PDFReader.PDFReaderListener() {
        // currentPage always follows the reader, but the view hears about a page only when no jump
        // is pending, when suppressNavigation is set, or when a pending jump lands on targetPage.
        // Example: after goToPage(5) from page 2, a report for page 3 only updates currentPage,
        // while page 5 clears jumpPending and notifies. suppressNavigation is reset after every
        // report.
        @Override
        public void OnPageChanged(int pageno) {
            currentPage = pageno;
            if (suppressNavigation || !jumpPending) {
                fitPageToHeight(pageno);
                view.onPageChanged(currentPage);
            } else if (jumpPending && pageno == targetPage) {
                jumpPending = false;
                fitPageToHeight(pageno);
                view.onPageChanged(currentPage);
            }
            suppressNavigation = false;
        }

        // Digit-only subjects are the millisecond timestamps written by addNoteTimestamp and
        // addNoteAnnotation. The isEmpty check is needed because isDigitsOnly accepts an empty string.
        private boolean hasNumericSubject(Page.Annotation target) {
            return target.GetPopupSubject() != null && TextUtils.isDigitsOnly(target.GetPopupSubject()) && !TextUtils.isEmpty(target.GetPopupSubject());
        }

        @Override
        public void OnAnnotClicked(PDFVPage vpage, Page.Annotation target) {
            // Type 13 is the type findBookmarkAnnot looks the bookmark icon up by; tapping it only
            // opens the note action mode and leaves the remembered annotations unchanged.
            if (target.GetType() == 13) {
                view.showNoteActionMode();
            } else if (hasNumericSubject(target)) {
                // Remembered so renderCurrentPage and removeClickedBookmark act on the page that was
                // tapped.
                currentVPage = vpage;
                long timeStamp = Long.valueOf(target.GetPopupSubject());
                // bookmarkAnnot changes only when AnnotationManager knows this timestamp as a
                // bookmark; otherwise the annotation from an earlier tap stays remembered.
                if (AnnotationManager.getInstance().findBookmark(fileInfo, timeStamp) != null) {
                    bookmarkAnnot = target;
                }

                String noteText = target.GetPopupText();
                // With popup text, the paired annotation is looked up and the view shows the text
                // only if a partner exists; noteAnnot may become null here too.
                if (noteText != null && !TextUtils.isEmpty(noteText)) {
                    noteAnnot = findMatchingAnnot(target, vpage.GetPage());
                    if (noteAnnot != null) {
                        view.onNoteClicked(noteText);
                    }
                } else {
                    // Cleared so recolorBookmark, setNoteText and removeClickedBookmark touch only
                    // bookmarkAnnot.
                    noteAnnot = null;
                    view.showHighlightActionMode();
                }
            }
        }

        @Override
        public void OnAnnotLongClicked(PDFVPage vpage, Page.Annotation target) {
        }

        @Override
        public void OnPDFFound(boolean found) {
            view.onLoadingResult(found);
        }

        @Override
        public void OnPDFPageDisplayed(Canvas canvas, PDFVPage vpage) {
            // Partly rendered pages are ignored; only a finished render reports the page as
            // loaded.
            if (vpage.IsFinished()) {
                view.onPageLoaded(vpage.GetPageNo());
            }
        }

        @Override
        public void OnPDFSingleTapped() {
            view.onRefresh();
        }

        @Override
        public void OnSelectEnd(String text) {
            view.onTextSelected(text);
        }

        @Override
        public void OnPDFLongPressed() {
            reader.PDFSetSelect();
            view.showHighlightActionMode();
        }

        // Asks AnnotationManager for the timestamp paired with the given annotation's subject,
        // then returns the first annotation on the page whose subject is that number in decimal,
        // or null. Long.MIN_VALUE from the manager means no partner. Example: subject "1000"
        // paired with 1001 returns the annotation whose subject is "1001".
        protected Page.Annotation findMatchingAnnot(Page.Annotation excludeTarget, Page page) {
            Page.Annotation note = null;
            String timeStamp = excludeTarget.GetPopupSubject();
            if (timeStamp != null && TextUtils.isDigitsOnly(timeStamp) && !TextUtils.isEmpty(timeStamp)) {
                long longStamp = Long.valueOf(timeStamp);
                long bookmarkMatchingAnnot = AnnotationManager.getInstance().findOtherTimestamp(fileInfo, longStamp);
                if (bookmarkMatchingAnnot == Long.MIN_VALUE)
                    return note;
                for (int i = 0, count = page.GetAnnotCount(); i < count; i++) {
                    final Page.Annotation target = page.GetAnnot(i);
                    final String subject = target.GetPopupSubject();
                    // compareTo == 0 is plain string equality, so a subject with leading zeros
                    // would not match.
                    if (subject != null && subject.compareTo(String.valueOf(bookmarkMatchingAnnot)) == 0) {
                        note = target;
                        break;
                    }
                }
            }
            return note;
        }

        @Override
        public void OnPageModified(int pageno) {
        }
    };

    // release sets this to null.
    protected ReaderUiCallbacks view;
    protected PreviewRenderer thumbnailRenderer;
    protected BookFile fileInfo;
    // When true, the next OnPageChanged notifies the view even during a pending jump, and goToPage
    // accepts a jump to the page already shown; OnPageChanged resets it.
    protected boolean suppressNavigation;
    // Set by goToPage and cleared only when OnPageChanged reports targetPage.
    protected boolean jumpPending;
    // Integer.MIN_VALUE marks that saveCurrentPage has not run; hasSavedPage tests for it, and
    // goToPage rejects it as out of range, so restorePage then does nothing.
    protected int savedPage = Integer.MIN_VALUE;
    // Height of the reader's PDF view, compared with page heights in fitPageToHeight; 0 means not
    // measured yet and is re-read there.
    protected int toolbarHeight;

    protected Context context;

    // Built lazily by getItems and kept; later calls return the same list.
    protected List<Chapter> outlineItems;
    protected PDFReader reader;
    protected int currentPage;
    protected int targetPage;
    protected PdfOpenTask loader;
    protected int openState;
    // One instance for the presenter's life: the open task fills it and openDocument hands it to
    // the reader.
    protected Document document = new Document();
    protected String author;
    protected String title;
    // Most recent bookmark render task; startRenderBookmark cancels it if still running before
    // starting another.
    protected BookmarkRenderTask renderTask;

    // Set by an annotation tap; recolorBookmark and setNoteText dereference it, so a qualifying
    // tap must come before them.
    private Page.Annotation bookmarkAnnot;
    // Partner of bookmarkAnnot found by findMatchingAnnot, or null when the tapped annotation has
    // no partner or no text.
    private Page.Annotation noteAnnot;
    // Once a tap sets it, renderCurrentPage renders this page instead of the one at currentPage.
    private PDFVPage currentVPage;
    // Pattern given to startSearch; findNext and findPrevious restart the search with it when the
    // view reports no search in progress.
    private String searchQuery;

    public PdfPresenter(Context context, ReaderUiCallbacks view, BookFile file) {
        this.view = view;
        suppressNavigation = false;
        jumpPending = false;
        // Starts as not open, so closeDocument does no teardown before openDocument.
        openState = 1;
        fileInfo = file;
        this.context = context;
    }


    // Acts only for non-vertical views: a page taller than the stored height is unlocked with
    // vSetLock(0), and a shorter one is centered and locked with vSetLock(2). Example with height
    // 1000: a 1200-high page gets lock 0, while an 800-high page is centered. pageno must index
    // getPages().
    private void fitPageToHeight(int pageno) {
        if (autoCenter) {
            if (toolbarHeight == 0) {
                toolbarHeight = reader.getPDFView().getHeight();
            }
            if (!(reader.getPDFView() instanceof PDFViewVert)) {
                if (reader.getPDFView().getPages()[pageno].GetHeight() > toolbarHeight) {
                    reader.getPDFView().vSetLock(0);
                } else {
                    reader.getPDFView().vCenterPage(pageno);
                    reader.getPDFView().vSetLock(2);
                }
            }
        }
    }

    // Value passed as the first PreviewRenderer argument: a PdfFile supplies its page count, and
    // any other BookFile supplies its index.
    private int getFileIndex() {
        int fileIndex;
        if (fileInfo instanceof PdfFile)
            fileIndex = ((PdfFile) fileInfo).getPageCount();
        else
            fileIndex = fileInfo.getIndex();
        return fileIndex;
    }


    // Only the app path opens the file, building the loader and running it on the task fragment.
    // Otherwise the fragment is told at once that message 1017 finished, with an empty bundle, and
    // nothing is loaded.
    @Override
    public void startOpenTask(BaseTaskFragment fragment, FragmentManager fm,
                             String tag, boolean isApp) {
        if (isApp) {
            Bundle params = createArgs();
            openLoader();
            fragment.startTask(params, fragment, loader);
        } else {
            fragment.onPostExecute(1017, 0, new Bundle());

        }
    }

    @Override
    public boolean canSave() {
        return reader.PDFCanSave();
    }

    // Marks the current selection with markupType and stamps the newest annotation on the page. Returns
    // that timestamp, or Long.MIN_VALUE when marking fails or the page has no annotations.
    @Override
    public long markSelection(int markupType) {
        boolean res = false;
        // the highlight color is inverted in dark mode while marking, then restored
        if (Global.dark_mode)
            Page.highlightColor = KeyboardHelper.invertColor(Page.highlightColor);
        res = reader.PDFSetSelMarkup(markupType);
        if (Global.dark_mode)
            Page.highlightColor = KeyboardHelper.invertColor(Page.highlightColor);
        long noteId = Long.MIN_VALUE;
        // addNoteTimestamp stamps the newest annotation on currentPage, which is taken to be the
        // markup just created.
        if (res)
            noteId = addNoteTimestamp();
        return noteId;
    }

    // The search is restarted with the stored query when the view says it has not started, then
    // stepped backwards; any exception is logged and reported as false.
    @Override
    public boolean findPrevious() {
        try {
            if (!reader.getPDFView().isStarted) {
                reader.PDFFindStart(searchQuery, false, false);
            }
            reader.PDFFind(-1);
            return true;
        } catch (Exception e) {
            BaseReaderFragment.logRecoveryError(131, "Previous search result", e, fileInfo, context);
            return false;
        }
    }

    @Override
    public void closeDocument(boolean isFinish) {
        // Saving happens only on finish and when the reader allows it. The render thread is
        // destroyed before PDFClose, and temporary files are removed whenever a document was open,
        // even if the reader is null.
        if (openState == 0) {
            if (reader != null) {
                if (isFinish) {
                    if (reader.PDFCanSave())
                        reader.PDFSave();
                }

                if (reader.getPDFView() != null && reader.getPDFView().getRenderThread() != null)
                    reader.getPDFView().getRenderThread().destroy();
                reader.PDFClose();
                if (document != null)
                    document.Close();
            }
            Global.RemoveTmp();
        }

        // Reset in every case, so a second call skips all teardown.
        openState = 1;
    }

    @Override
    public void startThumbnailRenderer(PreviewDatabase database, BookFile info, int page, Context context) {
        int fileIndex = getFileIndex();
        // Built once. Later calls do nothing while a renderer is set, even after releaseThumbnailRenderer releases
        // it; only release() clears the field.
        if (thumbnailRenderer == null) {
            thumbnailRenderer = new PreviewRenderer(fileIndex,
                    getPageCount(), info.getParentPath(context), database);

            thumbnailRenderer.setCurrentPage(page);

            // Without a PDF view the renderer is built but not started, and later calls will not
            // start it because the field is already set.
            if (reader.getPDFView() != null)
                thumbnailRenderer.start(reader.getPDFView().getPages(),
                        reader.getPDFView().getRenderThread(), thumbnailRenderer.getCurrentPage());
        }
    }

    @Override
    public void scrollUp() {

        reader.getPDFView().scrollUp();
    }

    // Requires bookmarkAnnot. In dark mode the color is inverted before being applied. The
    // bookmark and its partner note get the same stroke and fill, and the bookmark's timestamp is
    // returned; a null or non-digit subject changes nothing and returns Long.MIN_VALUE.
    @Override
    public long recolorBookmark(int color) {

        if (Global.dark_mode)
            color = KeyboardHelper.invertColor(color);
        final String subject = bookmarkAnnot.GetPopupSubject();
        if (subject != null && TextUtils.isDigitsOnly(subject)) {
            bookmarkAnnot.SetStrokeColor(color);
            bookmarkAnnot.SetFillColor(color);

            if (noteAnnot != null) {
                noteAnnot.SetStrokeColor(color);
                noteAnnot.SetFillColor(color);
            }
            if (Global.dark_mode)
                KeyboardHelper.invertColor(color);
            return Long.valueOf(subject);
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void releaseThumbnailRenderer() {
        if (thumbnailRenderer != null)
            thumbnailRenderer.release();
    }

    @Override
    public PageBookmark getCurrentPageBookmark() {
        return new PageBookmark(currentPage);
    }

    @Override
    public void clearSelection() {
        if (reader.getStatus() == 1)
            reader.PDFSetSelect();
        reader.PDFClearSelection();
    }

    @Override
    public void applyDisplayStyle(PageRef displayStyle) {

        // page carries the view mode passed to setViewMode. The theme is reapplied only when it
        // differs from the current dark-mode flag.
        setViewMode(displayStyle.page);
        if (Global.dark_mode != (displayStyle.anchor == ReadingTheme.NIGHT))
            applyTheme(displayStyle.anchor);

    }

    @Override
    public void enqueueThumbnailSave(int pos, String path) {
        if (thumbnailRenderer != null)
            thumbnailRenderer.enqueueSave(pos, path);
    }

    // Treats the last annotation as the newest: with three annotations, index 2 gets the current
    // millisecond time as its subject. A page with none returns Long.MIN_VALUE.
    public long addNoteTimestamp() {

        final Page current = reader.getPDFView().vGetPage(currentPage).GetPage();
        int idx = current.GetAnnotCount() - 1;
        if (idx >= 0) {
            Page.Annotation annot = current.GetAnnot(idx);
            final long time = System.currentTimeMillis();
            annot.SetPopupSubject(String.valueOf(time));
            return time;
        }
        return Long.MIN_VALUE;
    }

    // Depth-first pre-order walk: each node is added, its children are walked recursively, then
    // its siblings are handled by the loop. Example: A with child A1 and sibling B yields A, A1,
    // B. Recursion depth equals outline nesting depth.
    protected void collectOutline(Document.Outline outline) {
        while (outline != null) {
            final String title = outline.GetTitle();
            final int dest = outline.GetDest();
            outlineItems.add(new Chapter(title, dest));
            final Document.Outline child = outline.GetChild();
            collectOutline(child);
            outline = outline.GetNext();
        }
    }

    // Arguments for the task fragment: message type 1017, the same code startOpenTask reports on
    // its other path, and the file's index.
    protected Bundle createArgs() {
        final Bundle params = new Bundle();
        params.putInt("msgType", 1017);
        params.putInt("intId", fileInfo.getIndex());
        return params;
    }

    // Called from BookmarkDrawTask on its own thread. The icon box sits at the page's right edge
    // with a 20-unit margin, both scaled by the zoom ratio (current scale over minimum scale). In
    // landscape the box uses half the bitmap size. Example: page 1000x1400, bitmap 60x80 in
    // portrait and ratio 1.5 give x 880, y 1280, right 970 and bottom 1400, each converted with
    // ToPDFSize. Null pointers are logged instead of thrown.
    protected void drawBookmarkIcon(Bitmap bitmap, Page page, PDFVPage pdfVPage) {
        try {
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            Context context = MediaBaseApplication.getContext();
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bmpWidth /= 2;
                bmpHeight /= 2;
            }
            float scaleRatio = reader.getPDFView().vGetMinScale();
            float ratio = reader.getPDFView().vGetScale() / scaleRatio;
            float[] rectBookmark = new float[4];
            float x = pdfVPage.GetWidth() - (int) (bmpWidth * ratio) - (20 * ratio);
            int y = pdfVPage.GetHeight() - (int) (bmpHeight * ratio);
            rectBookmark[0] = pdfVPage.ToPDFSize(x);
            rectBookmark[1] = pdfVPage.ToPDFSize(y);
            rectBookmark[2] = pdfVPage.ToPDFSize(pdfVPage.GetWidth() - (20 * ratio));
            rectBookmark[3] = pdfVPage.ToPDFSize(pdfVPage.GetHeight());
            if (page != null && page.AddAnnotBitmap(bitmap, true, rectBookmark)) {
                // The newly added icon is taken to be the last annotation; its "BOOKMARK" subject
                // is not digits, so hasNumericSubject and findMatchingAnnot skip it.
                Page.Annotation newannot = page.GetAnnot(page.GetAnnotCount() - 1);
                newannot.SetPopupSubject("BOOKMARK");
            }
        } catch (NullPointerException e) {
            BaseReaderFragment.logRecoveryError(121, "Cannot draw bookmark icon", e, fileInfo, context);
        }
    }

    // Returns the first type-13 annotation, the type the bookmark icon is looked up by, or null
    // for a null page or when none exists.
    protected Page.Annotation findBookmarkAnnot(Page page) {
        Page.Annotation ret = null;
        if (page == null)
            return null;
        int annot_count = page.GetAnnotCount();
        for (int i = 0; i < annot_count; i++) {
            Page.Annotation annot = page.GetAnnot(i);
            if (annot.GetType() == 13) {
                ret = annot;
                break;
            }
        }
        return ret;
    }

    // A file without a location opens directly, and crypto method 1 uses the deciphering task with
    // the location's key. Anything else throws, so startOpenTask fails before starting a task.
    // Both tasks load into the shared document.
    protected final void openLoader() {
        if (!fileInfo.hasLocation()) {
            loader = new PdfOpenTask(fileInfo.getPath(), document);
        } else if (fileInfo.getLocation().cryptoMethod == 1) {
            loader = new PdfDecipherTask(fileInfo.getPath(), document, fileInfo.getLocation().key);
        } else {
            throw new RuntimeException("Unsupported encryption of file");
        }
        loader.setListener(loadListener);
    }

    // Out-of-range pages are ignored, including the Integer.MIN_VALUE of an unsaved page, and so
    // is the page already shown unless suppressNavigation is set. Example: with 10 pages,
    // goToPage(10) does nothing. Otherwise the jump is recorded so that OnPageChanged notifies the
    // view only on arrival.
    @Override
    public void goToPage(int pageNo) {
        if (pageNo < 0 || pageNo >= getPageCount())
            return;
        boolean _suppressNavigation = suppressNavigation;
        if (currentPage == pageNo && !_suppressNavigation)
            return;
        jumpPending = true;
        targetPage = pageNo;
        reader.PDFGotoPage(pageNo);
    }


    // Called by loadListener and lazily by getAuthor and getTitle, so a null value is read again
    // on each getter call. Only a native link failure is caught, giving the untitled label and no
    // author.
    protected void loadMetaInfo() {
        if (document != null) {
            try {
                author = document.GetMeta("Author");
                title = document.GetMeta("Title");
            } catch (UnsatisfiedLinkError e) {
                title = untitledLabel;
                author = null;
                BaseReaderFragment.logRecoveryError(127, "Cannot get meta information from PDF file", e, fileInfo, context);
            }
        }
    }

    // The pattern is stored for findNext and findPrevious, and the search starts and steps forward
    // once. onResults receives null right after; no result list is gathered here.
    @Override
    public void startSearch(SearchResultsCallback callback, String pattern) {
        callback.onStarted();
        searchQuery = pattern;
        reader.PDFFindStart(pattern, false, false);
        reader.PDFFind(1);
        callback.onResults(null);
    }

    // Only drops references. The reader and the document stay open until closeDocument closes them.
    public void release() {
        view = null;
        thumbnailRenderer = null;
    }

    // Remembers currentPage for restorePage, hasSavedPage and getNextPage.
    @Override
    public void saveCurrentPage() {
        savedPage = currentPage;
    }

    // Called from BookmarkRemoveTask on its own thread; only the first icon-type annotation is
    // removed, and the task re-renders the page afterwards.
    protected void removeBookmarkIcon(Page page) {
        try {
            final Page.Annotation bookmarkAnnot = findBookmarkAnnot(page);
            if (bookmarkAnnot != null)
                bookmarkAnnot.RemoveFromPage();
        } catch (NullPointerException e) {
            BaseReaderFragment.logRecoveryError(123, "Cannot remove bookmark icon", e, fileInfo, context);
        }
    }

    @Override
    public String getAuthor() {
        if (author == null) loadMetaInfo();
        return author;
    }

    // Returns true when the page has no bookmark icon, so getFilePosition reports a position then
    // too. The page must exist in the view.
    public boolean removeBookmarkAt(int pageno) {
        PDFVPage vPage = reader.getPDFView().vGetPage(pageno);
        Page.Annotation bookmarkAnnot = findBookmarkAnnot(vPage.GetPage());
        boolean result = true;
        if (bookmarkAnnot != null) {
            result = bookmarkAnnot.RemoveFromPage();
            // Synchronous re-render only when an icon was found.
            reader.getPDFView().vRenderSync(vPage);
        }

        return result;
    }

    /**
     * Removes the bookmark of the current page and returns that page's position, or null when the
     * bookmark could not be removed.
     */
    @Override
    public FilePosition getFilePosition() {
        FilePosition result = null;
        if (removeBookmarkAt(currentPage))
            result = new PageBookmark(currentPage);

        return result;
    }

    @Override
    public void endFind() {
        // Does nothing while no reader is bound.
        if (reader != null)
            reader.getPDFView().vFindEnd();
    }

    // Built on the first call from the document outline and cached; a document with no outline
    // yields an empty list, and the cached list itself is returned.
    @Override
    public List<Chapter> getItems() {
        if (outlineItems == null) {
            outlineItems = new LinkedList<Chapter>();
            final Document.Outline outline = document.GetOutlines();
            if (outline != null)
                collectOutline(outline);
        }
        return outlineItems;
    }

    @Override
    public String getTitle() {
        if (title == null) loadMetaInfo();
        return title;
    }

    @Override
    public View getView() {
        // Null until bindView has run.
        return reader;
    }

    @Override
    public boolean hasSavedPage() {
        return savedPage != Integer.MIN_VALUE;
    }

    @Override
    public boolean initNativeLib(Activity activity) {
        try {
            Global.Init(activity);
            // The selection color is set after Init succeeds; false comes back only when the
            // native library fails to link.
            Global.selColor = 0xB4DCDCDC;
            return true;
        } catch (UnsatisfiedLinkError e) {
            BaseReaderFragment.logRecoveryError(120, "Initialization of native PDF library failed", e, fileInfo, context);
        }
        return false;
    }

    @Override
    public int getNextPage() {
        // Page after the saved one; with nothing saved this is Integer.MIN_VALUE + 1.
        return savedPage + 1;
    }

    // Sets the global dark flag that markSelection, recolorBookmark and addNoteAnnotation read,
    // then sets the view background and redraws.
    @Override
    public void applyTheme(ReadingTheme theme) {
        Global.dark_mode = (theme == ReadingTheme.NIGHT);
        reader.getPDFView().vSetBackColor(Global.dark_mode ? 0xff000000 : 0xffffffff);
        reader.invalidate();
    }

    // Read from the open document; goToPage checks ranges against it and the thumbnail renderer
    // receives it.
    @Override
    public int getPageCount() {
        return document.GetPageCount();
    }

    @Override
    public void restorePage() {
        goToPage(savedPage);
    }

    // Must run before any call that uses reader; the cast throws ClassCastException if the view
    // with that id is not a PDFReader.
    @Override
    public void bindView(View layout) {
        reader = (PDFReader) layout.findViewById(ViewIds.pdf_reader);
    }

    // Prefers the page remembered from the last annotation tap; refresh selects asynchronous
    // rendering, otherwise rendering is synchronous. Nothing happens when neither page is
    // available.
    @Override
    public void renderCurrentPage(boolean refresh) {
        PDFVPage vpage = currentVPage;
        if (vpage == null)
            vpage = reader.getPDFView().vGetPage(currentPage);
        if (vpage != null) {
            if (refresh)
                reader.getPDFView().vRenderAsync(vpage);
            else
                reader.getPDFView().vRenderSync(vpage);
        }
    }

    // Requires bookmarkAnnot. Writes the text to the bookmark and any partner note and returns the
    // bookmark's timestamp, or Long.MIN_VALUE for a null or non-digit subject.
    @Override
    public long setNoteText(String text) {
        String subject = bookmarkAnnot.GetPopupSubject();
        if (subject != null && TextUtils.isDigitsOnly(subject)) {
            if (noteAnnot != null)
                noteAnnot.SetPopupText(text);
            bookmarkAnnot.SetPopupText(text);
            return Long.valueOf(subject);
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void setAutoCenter(boolean doCenter) {
        autoCenter = doCenter;
    }

    // The view page is captured now, so the callback acts on the page that was current at this
    // call even if the user moves on. A task still running is cancelled, with interruption
    // allowed, before the new one starts.
    @Override
    public void startRenderBookmark(boolean drawBookmark, Bitmap bitmap) {
        PDFVPage pdfVPage = reader.getPDFView().vGetPage(currentPage);
        if (renderTask != null && renderTask.getStatus() == AsyncTask.Status.RUNNING) {
            renderTask.cancel(true);
            renderTask = null;
        }
        renderTask = new BookmarkRenderTask(pdfVPage, drawBookmark, new BookmarkRenderCallback(this, bitmap, pdfVPage));
        renderTask.execute();
    }

    // With a partner note, the note's timestamp is returned and the note is removed before the
    // bookmark; the && skips the bookmark if the note's removal fails. Without a partner, the
    // bookmark's own timestamp is used. Long.MIN_VALUE comes back unless removal succeeded, and
    // the remembered fields are left as they are.
    @Override
    public long removeClickedBookmark() {
        long result = Long.MIN_VALUE;
        boolean removed = false;

        if (bookmarkAnnot != null && noteAnnot != null && currentVPage != null) {
            String subject = noteAnnot.GetPopupSubject();
            if (subject != null && TextUtils.isDigitsOnly(subject)) {
                result = Long.valueOf(subject);
                removed = noteAnnot.RemoveFromPage() && bookmarkAnnot.RemoveFromPage();
            }
        } else if (bookmarkAnnot != null && currentVPage != null) {
            String subject = bookmarkAnnot.GetPopupSubject();
            if (subject != null && TextUtils.isDigitsOnly(subject)) {
                result = Long.valueOf(subject);
                removed = bookmarkAnnot.RemoveFromPage();
            }
        }
        return !removed ? Long.MIN_VALUE : result;
    }

    // Does nothing while the reader or its PDF view is missing.
    @Override
    public void setBackgroundColor(int color) {
        if (reader != null && reader.getPDFView() != null)
            reader.getPDFView().vSetBackColor(color);
    }

    // Same icon geometry as drawBookmarkIcon. Returns true without adding anything when the page
    // already has an icon, so this path adds no second icon; on success the page is re-rendered
    // asynchronously. A null pointer is logged and gives false.
    @Override
    public boolean addBookmarkIcon(Bitmap bitmap, int pageIndex) {
        try {
            Page.Annotation bookmarkAnnot;
            PDFVPage pdfVPage = reader.getPDFView().vGetPage(pageIndex);
            Page page = pdfVPage.GetPage();
            bookmarkAnnot = findBookmarkAnnot(page);
            if (bookmarkAnnot != null) return true;

            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            Context context = MediaBaseApplication.getContext();
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bmpWidth /= 2;
                bmpHeight /= 2;
            }
            float scaleRatio = reader.getPDFView().vGetMinScale();
            float ratio = reader.getPDFView().vGetScale() / scaleRatio;
            float[] rectBookmark = new float[4];
            float x = pdfVPage.GetWidth() - (int) (bmpWidth * ratio) - (20 * ratio);
            int y = pdfVPage.GetHeight() - (int) (bmpHeight * ratio);
            rectBookmark[0] = pdfVPage.ToPDFSize(x);
            rectBookmark[1] = pdfVPage.ToPDFSize(y);
            rectBookmark[2] = pdfVPage.ToPDFSize(pdfVPage.GetWidth() - (20 * ratio));
            rectBookmark[3] = pdfVPage.ToPDFSize(pdfVPage.GetHeight());
            if (page != null && page.AddAnnotBitmap(bitmap, true, rectBookmark)) {
                Page.Annotation newannot = page.GetAnnot(page.GetAnnotCount() - 1);
                newannot.SetPopupSubject("BOOKMARK");
                reader.getPDFView().vRenderAsync(pdfVPage);
                return true;
            }
            return false;
        } catch (NullPointerException e) {
            BaseReaderFragment.logRecoveryError(121, "Cannot draw bookmark icon", e, fileInfo, context);
            return false;
        }
    }

    // Steps to the next hit. Errors are handled as in findPrevious.
    @Override
    public boolean findNext() {
        try {
            if (!reader.getPDFView().isStarted) {
                reader.PDFFindStart(searchQuery, false, false);
            }
            reader.PDFFind(1);
            return true;
        } catch (Exception e) {
            BaseReaderFragment.logRecoveryError(131, "Next search result", e, fileInfo, context);
            return false;
        }
    }

    // Marks the selection as a highlight carrying the note text and bookmarkTimestamp, then adds a
    // text annotation beside it carrying noteTimestamp; Bookmark2 records both. Returns null when
    // marking fails, when the page has no annotations, or when a null pointer occurs.
    @Override
    public Bookmark2 addNoteAnnotation(String pdfNoteText, String relativePath) {
        PDFVPage pdfVPage = null;
        Bookmark2 bookmark = null;
        boolean colorInverted = false;
        try {
            long bookmarkTimestamp = System.currentTimeMillis();
            long noteTimestamp = System.currentTimeMillis();
            // the two annotations need distinct timestamps
            if (bookmarkTimestamp == noteTimestamp) noteTimestamp++;
            reader.PDFSetSelect();
            if (Global.dark_mode) {
                Page.highlightColor = KeyboardHelper.invertColor(Page.highlightColor);
                colorInverted = true;
            }
            boolean success = reader.PDFSetSelMarkup(0);
            Page page;
            pdfVPage = reader.getPDFView().vGetPage(currentPage);
            page = pdfVPage.GetPage();

            // Annotations are taken to be appended, so the last index is the highlight just made.
            int lastAnnotIndex = page.GetAnnotCount() - 1;
            if (lastAnnotIndex >= 0 && success) {
                final Page.Annotation bookmarkAnnot = page.GetAnnot(lastAnnotIndex);
                bookmarkAnnot.SetPopupText(pdfNoteText);
                bookmarkAnnot.SetPopupSubject(String.valueOf(bookmarkTimestamp));
                float[] pos = bookmarkAnnot.GetRect();
                float top = pos[3];
                // Placed 20 PDF units left of the page's right edge, at the vertical position read
                // from the highlight's rectangle.
                page.AddAnnotText(new float[]{pdfVPage.ToPDFSize(pdfVPage.GetWidth()) - 20, top});

                page = pdfVPage.GetPage();

                int noteAnnotIndex = page.GetAnnotCount() - 1;
                final Page.Annotation noteAnnot = page.GetAnnot(noteAnnotIndex);
                noteAnnot.SetPopupText(pdfNoteText);
                // In dark mode Page.highlightColor is still inverted here, so the note's fill
                // matches the inverted highlight.
                noteAnnot.SetFillColor(Page.highlightColor);
                noteAnnot.SetPopupSubject(String.valueOf(noteTimestamp));

                // Restored before Bookmark2 is built, so it stores the normal color; clearing the
                // flag stops finally from inverting a second time.
                if (colorInverted) {
                    Page.highlightColor = KeyboardHelper.invertColor(Page.highlightColor);
                    colorInverted = false;
                }

                bookmark = new Bookmark2(relativePath, pdfNoteText, Page.highlightColor, currentPage, bookmarkTimestamp, noteTimestamp);
            } else {
                return bookmark;
            }
        } catch (NullPointerException e) {
            return bookmark;
        } finally {
            // Restores the color on the early returns and after a caught null pointer, which skip
            // the restore above.
            if (colorInverted)
                Page.highlightColor = KeyboardHelper.invertColor(Page.highlightColor);
        }
        // Reached only after success, since the other paths return inside the try; a null pointer
        // while rendering is ignored.
        if (pdfVPage != null) {
            try {
                reader.getPDFView().vRenderAsync(pdfVPage);
            } catch (NullPointerException e) {
            }
        }

        return bookmark;
    }

    @Override
    public void openDocument() {
        // Set before opening so closeDocument will close the reader. The height may still be 0 here;
        // fitPageToHeight reads it again.
        openState = 0;
        // Requires bindView and a loaded document; readerListener receives callbacks from here on.
        reader.PDFOpen(document, false, readerListener);

        toolbarHeight = reader.getPDFView().getHeight();
    }

    // goToBookmark and goToChapter go through goToPage, so the same range and same-page rules
    // apply.
    @Override
    public void goToBookmark(PageBookmarkItem info) {
        goToPage(info.getPage());
    }

    // The global default view is set first because PDFSetView is passed it. The lock is reset and
    // the old render thread destroyed before switching, then the view returns to currentPage. With
    // no PDF view only the global changes.
    @Override
    public void setViewMode(int viewMode) {
        Global.def_view = viewMode;
        if (reader.getPDFView() != null) {
            reader.getPDFView().vSetLock(0);
            reader.getPDFView().getRenderThread().destroy();
            reader.PDFSetView(Global.def_view);
            reader.PDFGotoPage(currentPage);

        }
    }

    @Override
    public void goToChapter(Chapter info) {
        goToPage(info.getPage());
    }

}
