/*
 * Parses one page of the user's paid book library into a batch of content provider operations,
 * reading request details from the state Bundle and writing page results back into it. When a
 * new-books check is requested, the stored paid books are compared with the page first, and an
 * unchanged library returns an empty batch. Otherwise each book becomes an insert at a computed
 * list position, and other rows are hidden or repositioned. On the final page, downloads of
 * deleted books are removed through a service and their bookmarks are deleted. It also stores the
 * library category in settings.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import callbacks.IntentProvider;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.reader.data.ReaderContentProvider;
import cz.pridador.reader.model.Book;
import cz.pridador.reader.model.Books;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.request.ReadingLibrary;
import db.SelectionHelper;
import javax.inject.Provider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class BookLibrarySyncOperations extends BookSyncOperations {
    private SettingsProvider settingsStore;
    private IntentProvider intentFactory;

    /**
     * The resolver provider is passed to the base class, which uses it for its own lookups; the
     * settings and intent providers are used only in parse.
     */
    public BookLibrarySyncOperations(SettingsProvider settingsStore, IntentProvider intentFactory, Provider<ContentResolver> resolverProvider) {
        super(resolverProvider);
        this.intentFactory = intentFactory;
        this.settingsStore = settingsStore;
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        Gson jsonConverter = new Gson();

        // A null decode reports zero items and returns an empty batch, so the caller can tell that
        // nothing arrived.
        Books books = jsonConverter.fromJson(data, Books.class);
        if (books == null) {
            state.putInt("dataCnt", 0);
            return result;
        }

        long timeStamp = System.currentTimeMillis();
        if (books.data != null) {
            // When asked to check for new books, compare the stored paid books
            // with the received ones to find out whether the library changed
            final ReadingLibrary readingLibrary = (ReadingLibrary) state.getParcelable("ReadingLibrary");
            // Whenever data is present, the state must hold a ReadingLibrary parcelable, because
            // it is read unconditionally for the check and for the page number.
            if (readingLibrary.getCheckForNewBooks()) {
                final int libSize = books.data.length; // books.data are books in library
                // Only the first libSize paid books by positionInList are read, so a response of 3
                // books is compared against the first 3 stored rows in list order.
                Cursor cutsret = resolverProvider.get().query(Contract.Books.getPaidBooksUri(), new String[]{"intId", "activationState"}, null, null, "positionInList LIMIT " + libSize);
                if (cutsret != null) {
                    int[] ids = new int[cutsret.getCount()];
                    String[] activationState = new String[ids.length];
                    if (cutsret.moveToFirst()) {
                        int icol = cutsret.getColumnIndex("intId");
                        int acol = cutsret.getColumnIndex("activationState");
                        int k = 0;
                        do {
                            ids[k] = cutsret.getInt(icol);
                            activationState[k] = cutsret.getString(acol);
                            ++k;
                        } while (cutsret.moveToNext());
                    }
                    cutsret.close();
                    // A differing count means the library changed. Otherwise ids and activation
                    // states must match pairwise. For example, stored [5 Active, 7 Active] against
                    // received [5 Active, 7 Inactive] fails at index 1, and the sync continues.
                    if (ids.length == books.data.length) {
                        boolean isSame = true;
                        for (int l = 0; l < ids.length; ++l) {
                            isSame = isSame && (ids[l] == books.data[l].Id) && Objects.equals(activationState[l], books.data[l].activationstate);
                            if (!isSame) {
                                break;
                            }
                        }
                        if (isSame) {
                            // Library did not change, report that there is nothing to update
                            state.putInt("dataCnt", -1);
                            return new ArrayList<>();
                        }
                    }
                }
            }

            String[] booksId = new String[books.data.length];
            // A page that has a following page uses its own length as the page size. The last page
            // may be shorter, so -1 marks that the stored size must be looked up.
            int pageSize = books.has_next ? books.data.length : -1;

            // On the last page the page size is taken from the stored library info
            final int page = readingLibrary.getPage();
            // The stored info row is keyed by "bookLibrary-" plus the message type. If it is
            // missing, pageSize stays -1 and the offsets below become negative.
            if (pageSize < 0) {
                Cursor infoCursor = resolverProvider.get().query(Uri.withAppendedPath(ReaderContentProvider.productInfoUri, "bookLibrary-" + state.getInt("msgType")), new String[]{"pageSize", "hasNext"}, null, null, null);
                if (infoCursor != null) {
                    if (infoCursor.moveToFirst()) {
                        pageSize = infoCursor.getInt(infoCursor.getColumnIndex("pageSize"));
                    }
                    infoCursor.close();
                }
            }


            // The resolved page size is written back to the state for the caller.
            state.putInt("pageSize", pageSize);

            for (int j = 0; j < books.data.length; ++j) {
                Book book = books.data[j];
                booksId[j] = String.valueOf(book.Id);

                // Positions are global across pages. For example, page 3 with a page size of 20
                // places the sixth book (j=5) at (3-1)*20+5 = 45.
                addBookOperation(book, result, state, timeStamp, (page - 1) * pageSize + j, false);
            }

            // The selection combines an IN clause over this page's ids with rows beyond the start
            // offset of this page. The same ids are passed as selection arguments.
            final String whereClause = SelectionHelper.buildInClause("intId", booksId, false) + " AND positionInList>" + ((page - 1) * pageSize);
            // On the first page of a clear-all request, matching rows are hidden. This update
            // follows the inserts in the batch, so it applies to the rows as they stand after
            // those inserts.
            if (page == 1 && readingLibrary.getClearAll()) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(Contract.Books.CONTENT_URI);
                builder.withValue("hidden", 1);
                builder.withSelection(whereClause, booksId);
                result.add(builder.build());
            } else {
                // Otherwise, repositioning is delegated to the helper, which receives the page,
                // the page size, the selection and the batch to append to.
                SelectionHelper.updatePositions(resolverProvider.get(), page, pageSize, Contract.Books.CONTENT_URI, "intId", "positionInList", whereClause, booksId, result);
            }

            /** Cleanup unused books and its downloads */
            if (!books.has_next) {
                Cursor deletedBooksCursor = resolverProvider.get().query(Contract.Books.getDownloadedDeletedBooksUri(), new String[]{"downloadsTable.parent_id"}, null, null, null);
                if (deletedBooksCursor != null) {
                    if (deletedBooksCursor.moveToFirst()) {
                        for (; !deletedBooksCursor.isAfterLast(); deletedBooksCursor.moveToNext()) {
                            String bookId = deletedBooksCursor.getString(deletedBooksCursor.getColumnIndex("parent_id"));
                            // A delete action intent carrying the book id is started for each
                            // downloaded book that has been deleted, and that book's bookmarks are
                            // removed in the same batch.
                            MediaBaseApplication.getContext().startService(intentFactory.getIntentForAction("cz.pridador.reader.downloader.action.DELETE").putExtra("parent_id", bookId));
                            result.add(ContentProviderOperation.newDelete(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, bookId)).build());
                        }
                    }
                    deletedBooksCursor.close();
                }
            }
        }

        // These values tell the caller whether to request another page and how many items this
        // page carried.
        state.putBoolean("hasNext", books.has_next);
        state.putInt("total", books.total_cnt);
        state.putInt("dataCnt", books.data != null ? books.data.length : 0);

        // The category id is stored through string concatenation, so a missing id is not a problem
        // here.
        settingsStore.getSettings().putString("libraryCategoryId", "" + books.category_id);
        settingsStore.getSettings().putString("libraryCategoryName", books.category_name);

        return result;
    }
}
