/*
 * Converts a book metadata response into bookmark inserts under one parent book. The book id comes
 * from the EbookPosition parcelable in the state Bundle. The last-read position is copied into the
 * state and also inserted as a bookmark, followed by one insert for each bookmark returned by the
 * server.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.reader.model.BookMetadata;
import cz.pridador.reader.model.Bookmark;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.request.EbookPosition;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BookmarkSyncOperations extends ResourceParser {

    /**
     * Every insert targets the parent's bookmark URI and also stores the parent id in its own
     * column.
     */
    private void addBookmarkOperation(Bookmark bookmark, ArrayList<ContentProviderOperation> batch, int parentId) {
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + parentId));
        builder.withValue("intId", bookmark.id);
        builder.withValue("note", bookmark.note);
        builder.withValue("page", bookmark.page);
        builder.withValue("paragraphIndex", bookmark.paragraphIndex);
        builder.withValue("wordIndex", bookmark.wordIndex);
        builder.withValue("charIndex", bookmark.charIndex);


        builder.withValue("parent", parentId);

        batch.add(builder.build());
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        // The state must carry an EbookPosition parcelable, because its id is dereferenced before
        // any parsing.
        final int parentId = ((EbookPosition) state.getParcelable("EbookPosition")).id;
        Gson jsonConverter = new Gson();

        // The response must decode to a non-null object, because its fields are read immediately
        // below.
        final BookMetadata metadata = jsonConverter.fromJson(data, BookMetadata.class);

        // The caller can read the last-read location from the state without querying the provider.
        state.putInt("lastReadPage", metadata.lastreadpage);
        state.putInt("lastReadParagraphIndex", metadata.lastreadparagraph);
        state.putInt("lastReadWordIndex", metadata.lastreadword);
        state.putInt("lastReadCharIndex", metadata.lastreadchar);

        // Last read position is stored as a bookmark with intId -1
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + parentId));
        builder.withValue("intId", -1);
        builder.withValue("page", metadata.lastreadpage);
        builder.withValue("paragraphIndex", metadata.lastreadparagraph);
        builder.withValue("wordIndex", metadata.lastreadword);
        builder.withValue("charIndex", metadata.lastreadchar);
        builder.withValue("parent", parentId);
        result.add(builder.build());

        // A missing bookmark array leaves only the last-read row in the batch.
        if (metadata.bookmarks != null) {
            for (int j = 0; j < metadata.bookmarks.length; ++j) {
                addBookmarkOperation(metadata.bookmarks[j], result, parentId);
            }
        }

        return result;
    }
}
