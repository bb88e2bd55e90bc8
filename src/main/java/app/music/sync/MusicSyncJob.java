package app.music.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import app.messaging.Messenger;
import app.musicplayer.TrackSyncOperations;
import callbacks.IntentProvider;
import music.MusicComponent;
import java.util.ArrayList;

/**
 * Builds content provider operations for a message and applies them as a batch
 * to the music or downloads provider.
 */
public class MusicSyncJob implements Messenger {
    protected IntentProvider connector;

    public MusicSyncJob() {
    }

    /**
     * Sets the provider's suspend flag while a batch is being applied.
     */
    protected void setSyncEnabled(boolean enabled, ContentResolver resolver) {
        ContentValues cv = new ContentValues();
        cv.put("isEnabled", enabled);
        // SUSPEND_URI matches the "suspend" path that MusicContentProvider maps to code 1004. Only
        // isEnabled is sent; the selection is null.
        resolver.update(MusicContentProvider.SUSPEND_URI, cv, null, null);
    }

    @Override
    public boolean requiresConnection() {
        return false;
    }

    @Override
    public void sendMsg(Context context, int action, Bundle data) {
        ContentResolver mContentResolver = context.getContentResolver();
        // Suspend is switched on before the operations are built. The finally block always
        // switches it off again, even when building or applying throws.
        setSyncEnabled(true, mContentResolver);

        try {
            TrackSyncOperations handler = new TrackSyncOperations(context);
            ArrayList<ContentProviderOperation> contentProviderOperations = handler
                    .createOperations(action, data, context);
            switch (action) {
                // Actions 527 and 543 apply to the downloads provider and then start the
                // status-check service. 556 applies there without starting it. Every other action
                // goes to the music content provider.
                case 527:
                case 543:
                    // the connector is injected only for download actions
                    MusicComponent.ComponentProvider app = (MusicComponent.ComponentProvider) context.getApplicationContext();
                    // Must run before connector is read below, because connector stays null until
                    // it is injected.
                    app.getComponent(app).inject(this);
                    context.getContentResolver().applyBatch("cz.pridador.music.downloadsprovider", contentProviderOperations);
                    Intent downloadIntent = connector.getIntentForAction("cz.pridador.music.downloader.action.CHECK_STATUS");
                    ContextCompat.startForegroundService(context, downloadIntent);
                    break;
                case 556:
                    context.getContentResolver().applyBatch("cz.pridador.music.downloadsprovider", contentProviderOperations);
                    break;
                default:
                    context.getContentResolver().applyBatch("cz.pridador.music.contentprovider", contentProviderOperations);
            }
        } catch (RemoteException | OperationApplicationException e) {
            // Both handlers rethrow unchecked, so callers only ever see a RuntimeException. Any
            // other failure, including an application context that is not a
            // MusicComponent.ComponentProvider, gets the second message.
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            throw new RuntimeException("Problem with default parser", e);
        } finally {
            setSyncEnabled(false, mContentResolver);
        }
    }

    @Override
    public void cancel() {
    }
}
