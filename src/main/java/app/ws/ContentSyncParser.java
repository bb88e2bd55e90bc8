/*
 * Turns a web-service response into content-provider writes: parse picks an operation builder by
 * the numeric action id, collects the ContentProviderOperations it returns and applies them as one
 * batch under the reader content authority. Around that work it writes an isEnabled value to the
 * provider's suspend URI, true before parsing and false again whether the batch succeeds or a
 * builder or the batch throws. The four injected fields are filled in the constructor and handed
 * to the builders, so parse relies on construction having finished.
 */
package app.ws;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import cz.pridador.base.ws.ResponseParser;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.reader.data.ReaderContentProvider;
import cz.pridador.reader.model.Contract;

import java.util.ArrayList;

import javax.inject.Inject;

import app.reader.sync.ActivateBookOperations;
import app.reader.sync.ArchiveMagazineOperations;
import app.reader.sync.BookLibrarySyncOperations;
import app.reader.sync.BookSyncOperations;
import app.reader.sync.BookmarkSyncOperations;
import app.reader.sync.MagazineAttachmentsSyncOperations;
import app.reader.sync.MagazineDetailSync;
import app.reader.sync.MagazineIssuesSyncOperations;
import app.reader.sync.MagazineListSync;

import callbacks.IntentProvider;
import app.reader.ReaderComponent;
import javax.inject.Provider;
import com.russhwolf.settings.Settings;

public class ContentSyncParser extends ResponseParser {
    @Inject
    protected Provider<ContentResolver> resolverProvider;
    @Inject
    protected SettingsProvider mediaUtils;
    @Inject
    protected IntentProvider session;
    @Inject
    protected Settings.Factory libraryStore;

    public ContentSyncParser(Context context) {
        // The application context must implement ReaderComponent.ComponentProvider, or this cast throws. Injection
        // fills all four fields before parse can run.
        ReaderComponent.ComponentProvider applicationContext = (ReaderComponent.ComponentProvider) context.getApplicationContext();
        applicationContext.getComponent(applicationContext).inject(this);
    }

    // Toggles the provider's enabled flag around the batch update.
    private void setProviderEnabled(boolean enable, ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put("isEnabled", enable);
        resolver.update(ReaderContentProvider.suspendUri, values, null, null);
    }

    @Override
    public void parse(int actionId, String message, Bundle data){
        // Set before any builder runs, so the value is already true while they parse; both the
        // catch below and the finally clear it again.
        setProviderEnabled(true, resolverProvider.get());
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        try {
        // Each case adds one builder's operations; ids not listed here, such as 1004 or 1016, fall
        // to the empty default, leave the list empty and so skip applyBatch, though the flag is
        // still set and cleared.
        switch (actionId) {
            //electronic books
            case 1003:
                operations.addAll(new ActivateBookOperations().parse(message, data));
                break;

            case 1006:
                operations.addAll(new BookmarkSyncOperations().parse(message, data));
                break;

            case 1015:
                operations.addAll(new BookLibrarySyncOperations(mediaUtils, session, resolverProvider).parse(message, data));
                break;

            case 1019:
                operations.addAll(new BookSyncOperations(resolverProvider).parse(message, data));
                break;

            //magazines
            case 1009:
                operations.addAll(new MagazineListSync(mediaUtils, session).parse(message, data));
                break;

            // Both ids share one builder, just as they share one endpoint in EbookUrlBuilder.
            case 1011:
            case 1014:
                operations.addAll(new MagazineDetailSync(libraryStore).parse(message, data));
                break;

            case 1012:
                operations.addAll(new MagazineAttachmentsSyncOperations().parse(message, data));
                break;

            case 1021:
                operations.addAll(new MagazineIssuesSyncOperations(session).parse(message, data));
                break;

            // All four archive and unarchive ids build their operations the same way; only their
            // request URLs differ.
            case 1022:
            case 1023:
            case 1024:
            case 1025:
                operations.addAll(new ArchiveMagazineOperations().parse(message, data));
                break;
        default:
        }
        } catch (RuntimeException e) {
            setProviderEnabled(false, resolverProvider.get());
            throw e;
        }

        try {
            // An empty list skips the batch call entirely, for example for an unlisted id or a
            // response that produced no operations.
            if(operations.size() != 0)
                resolverProvider.get().applyBatch("cz.pridador.reader.contentprovider", operations);

            // Only ids 1003 and 1015 notify observers of the free, paid and full book URIs, and
            // only after applyBatch has returned, so listeners re-query rows that are already
            // written.
            if(actionId == 1003 || actionId == 1015) {
                //post-update calls
                resolverProvider.get().notifyChange(Contract.Books.getFreeBooksUri(), null);
                resolverProvider.get().notifyChange(Contract.Books.getPaidBooksUri(), null);
                resolverProvider.get().notifyChange(Contract.Books.CONTENT_URI, null);
            }
        } catch (RemoteException | OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            throw new RuntimeException("Problem with default parser", e);
        } finally {
            // Runs on success and on each wrapped failure, so the flag is cleared after every
            // batch attempt.
            setProviderEnabled(false, resolverProvider.get());
        }
    }
}
