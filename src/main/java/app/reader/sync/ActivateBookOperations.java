/*
 * Turns a JSON activation response into a single update of one stored book. The decoded ebook id
 * selects the row under the book content URI. The row receives the ebook's four download URLs and
 * an activation state of "Active".
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.reader.model.ActiveBook;
import cz.pridador.reader.model.Contract;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivateBookOperations extends ResourceParser {

    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        Gson jsonConverter = new Gson();

        // The response must decode to a non-null object with a non-null Ebook, because its Id is
        // read directly to build the row URI.
        ActiveBook activeBook = jsonConverter.fromJson(data, ActiveBook.class);

        // Update book
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                Uri.withAppendedPath(Contract.Book.CONTENT_URI, String.valueOf(activeBook.Ebook.Id)));

        builder.withValue("pdfReaderUrl", activeBook.Ebook.PdfReadersUrl);
        builder.withValue("kindleUrl", activeBook.Ebook.kindleurl);
        builder.withValue("pdfUrl", activeBook.Ebook.pdfurl);
        builder.withValue("epubUrl", activeBook.Ebook.EpubUrl);
        builder.withValue("activationState", "Active");

        result.add(builder.build());

        return result;
    }
}
