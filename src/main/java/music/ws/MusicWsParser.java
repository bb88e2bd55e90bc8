/*
 * Parses a web-service response by message type and writes the results to the music content
 * provider as one batch. parse first marks the provider suspended through SUSPEND_URI. The
 * matching sub-parser then turns the response into ContentProviderOperations, which are applied
 * together with applyBatch, and the suspended flag is cleared at the end. The flag is also cleared
 * on failure: a RuntimeException during parsing clears it before being rethrown, and the finally
 * block clears it after the batch. Dependencies arrive through injection in the constructor, with
 * MusicWsParserInjector assigning the fields.
 */
package music.ws;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import music.MusicComponent;

import app.logging.api.EventLogger;

import app.music.sync.MusicContentProvider;

import cz.pridador.base.ws.ResponseParser;
import cz.pridador.media.common.util.SettingsProvider;

import java.util.ArrayList;

import sync.ActivateLibraryParser;
import sync.AddToLibraryParser;
import sync.AlbumDetailParser;
import sync.AlbumsListParser;
import sync.RefreshHashParser;
import sync.RemoveFromLibraryParser;
import sync.TrackListParser;
import sync.TracksSyncParser;

public class MusicWsParser extends ResponseParser {

    /**
     * These fields are set by MusicWsParserInjector during injection. resolverProvider and
     * mediaUtil go to AlbumsListParser, and settings and context go to AlbumDetailParser.
     */
    protected javax.inject.Provider<ContentResolver> resolverProvider;
    protected SettingsProvider mediaUtil;
    protected EventLogger settings;
    protected Context context;

    /**
     * The context is used only to reach the application component. It must be a context whose
     * application implements MusicComponent.ComponentProvider, or the cast throws.
     */
    public MusicWsParser(Context context) {
        // Fields are injected by the application component.
        MusicComponent.ComponentProvider applicationContext = (MusicComponent.ComponentProvider) context.getApplicationContext();
        // The constructor's context argument is not stored; the context field is filled by
        // injection instead.
        applicationContext.getComponent(applicationContext).inject(this);
    }

    /**
     * Writes the given flag as "isEnabled" to the content provider's suspend uri.
     */
    private void setSuspended(boolean suspended, ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put("isEnabled", suspended);
        resolver.update(MusicContentProvider.SUSPEND_URI, values, null, null);
    }

    @Override
    public void parse(int msgType, String result, Bundle extras) {
        // The flag is set before any parsing, so it stays on through both parsing and the batch
        // write.
        setSuspended(true, resolverProvider.get());

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        try {
        switch (msgType) {
            // Only stores the raw response in extras under url; no database work is queued.
            case 525:
                extras.putString("url", result);
                break;

            case 501:
            case 507:
            case 510:
            case 511:
                operations.addAll(new AlbumsListParser(mediaUtil, resolverProvider).parse(result, extras));
                break;

            case 534:
            case 554:
                operations.addAll(new AlbumDetailParser(settings, context).parse(result, extras));
                break;

            case 502:
            case 508:
            case 512:
            case 513:
                operations.addAll(new TrackListParser().parse(result, extras));
                break;

            case 506:
            case 509:
            case 515:
            case 516:
                operations.addAll(new TracksSyncParser().parse(result, extras));
                break;

            // The sub-parser's return value is not used, so these types queue no operations.
            case 503:
            case 517:
            case 518:
                new RefreshHashParser().parse(result, extras);
                break;

            case 505:
            case 541:
                operations.addAll(new ActivateLibraryParser().parse(result, extras));
                break;

            case 557:
                operations.addAll(new AddToLibraryParser().parse(result, extras));
                break;

            case 558:
                operations.addAll(new RemoveFromLibraryParser().parse(result, extras));
                break;

            case 504:
            case 552:
                // Nothing to store.
                break;

            // The exception passes through the catch below, which clears the suspend flag before
            // rethrowing.
            default:
                throw new IllegalArgumentException("Unknown msgType for WSParserMusic: " + msgType);
        }
        } catch (RuntimeException e) {
            setSuspended(false, resolverProvider.get());
            throw e;
        }

        try {
            // Do it only when everything is done.
            if (operations.size() != 0) {
                resolverProvider.get().applyBatch("cz.pridador.music.contentprovider", operations);
            }
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            throw new RuntimeException("Problem with default parser", e);
        } finally {
            setSuspended(false, resolverProvider.get());
        }
    }
}
