/*
 * Supplies the shared logic for turning book data into content provider operations and parses a
 * single book detail response. parse decodes a DetailBook and checks whether a row with that id
 * already exists. It then calls addBookOperation to update the row in place, keeping its position,
 * or to insert it at position 0. addBookOperation is also used by subclasses for whole pages, and
 * each call writes the book's download URLs into the state Bundle.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.reader.model.Book;
import cz.pridador.reader.model.BookAuthor;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.DetailBook;
import javax.inject.Provider;
import com.google.gson.Gson;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookSyncOperations extends ResourceParser {
    /**
     * Supplied lazily so that each query gets its resolver from the provider; subclasses use it
     * for their own queries.
     */
    protected Provider<ContentResolver> resolverProvider;

    public BookSyncOperations(Provider<ContentResolver> resolverProvider) {
        this.resolverProvider = resolverProvider;
    }

    /**
     * Reorders each "Last, First" name and joins the results with ", ". For example, ["Doe, John",
     * "Roe, Jane"] gives "John Doe, Jane Roe". A null or empty list gives an empty string.
     */
    private String joinAuthorNames(List<BookAuthor> authors) {
        if (authors == null || authors.size() == 0) {
            return "";
        }
        StringBuilder favorites = new StringBuilder();
        int i = 0;
        String authorName = "";
        for (BookAuthor author : authors) {
            // Names come as "Last, First"
            String[] chunks = author.name.split(", ");
            authorName = author.name;
            // A name without the separator is used as it is. An empty first part leaves only the
            // last name.
            if (chunks.length > 1) {
                authorName = (!StringUtils.isEmpty(chunks[1]) ? chunks[1] + " " : "") + chunks[0];
            }
            ++i;
            if (!StringUtils.isEmpty(authorName)) {
                favorites.append(authorName);
                // The separator is left off only after the author at the last list index, counted
                // over all authors, including those whose names are empty and skipped.
                favorites.append(i == authors.size() ? "" : ", ");
            }
        }
        return favorites.toString();
    }

    /**
     * Appends one operation for the book to the batch. When update is true it updates the existing
     * row; otherwise it inserts under the same URI. Every call also sets hidden to 0 and stamps
     * insTime.
     */
    protected void addBookOperation(Book book, ArrayList<ContentProviderOperation> batch, Bundle state, long timeStamp, int positionInList, boolean update) {
        // Update book
        ContentProviderOperation.Builder builder;
        if (update) {
            builder = ContentProviderOperation.newUpdate(Uri.withAppendedPath(Contract.Book.CONTENT_URI, String.valueOf(book.Id)));
        } else {
            builder = ContentProviderOperation.newInsert(Uri.withAppendedPath(Contract.Book.CONTENT_URI, String.valueOf(book.Id)));
        }

        builder.withValue("intId", book.Id);
        builder.withValue("productId", book.productId);
        builder.withValue("name", book.name);
        builder.withValue("activationState", book.activationstate);
        builder.withValue("artist", joinAuthorNames(book.bookAuthors));
        builder.withValue("code", book.code);
        builder.withValue("desc", book.specification);
        builder.withValue("drmType", book.drm);
        builder.withValue("price", book.price);
        builder.withValue("priceVat", book.priceWithVat);
        builder.withValue("isFree", book.freeCharge);
        builder.withValue("img", book.imageUrl);
        builder.withValue("imgBig", book.bigImgUrl);
        builder.withValue("insTime", timeStamp);
        builder.withValue("message", book.urlMsg);
        builder.withValue("orderId", book.orderId);

        builder.withValue("epubSize", book.EpubSize);
        builder.withValue("positionInList", positionInList);
        builder.withValue("epubUrl", book.EpubUrl);
        // The URLs are also written to the state under fixed keys, so when several books are
        // added, the last book's URLs remain.
        state.putString("epubUrl", book.EpubUrl);

        builder.withValue("pdfSize", book.Pdfsize);
        builder.withValue("pdfUrl", book.pdfurl);
        state.putString("pdfUrl", book.pdfurl);

        builder.withValue("pdfReaderSize", book.PdfReadersize);
        builder.withValue("pdfReaderUrl", book.PdfReadersUrl);
        state.putString("pdfReaderUrl", book.PdfReadersUrl);

        builder.withValue("kindleSize", book.Kindlesize);
        builder.withValue("kindleUrl", book.kindleurl);
        builder.withValue("hidden", 0);
        state.putString("kindleUrl", book.kindleurl);

        batch.add(builder.build());
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        Gson jsonConverter = new Gson();

        DetailBook detailBook = jsonConverter.fromJson(data, DetailBook.class);
        if (detailBook == null) {
            return result;
        }
        long timeStamp = System.currentTimeMillis();

        if (detailBook.book != null) {
            // A null name is replaced with an empty string before the operation is built.
            if (detailBook.book.name == null) {
                detailBook.book.name = "";
            }

            // Defaults used when no stored row matches: insert at list position 0.
            boolean exists = false;
            int positionInList = 0;
            // If a row with this id exists the book is updated, otherwise it is inserted. An updated
            // book keeps its stored list position.
            Cursor bookCursor = resolverProvider.get().query(Contract.Books.CONTENT_URI, new String[]{"insTime", "positionInList"}, "intId=?", new String[]{String.valueOf(detailBook.book.Id)}, null);
            if (bookCursor != null) {
                if (bookCursor.moveToFirst()) {
                    exists = true;
                    positionInList = bookCursor.getInt(bookCursor.getColumnIndex("positionInList"));
                }
                bookCursor.close();
            }
            // exists selects an update when a matching row was found and an insert when none was
            // found.
            addBookOperation(detailBook.book, result, state, timeStamp, positionInList, exists);
        }

        return result;
    }
}
