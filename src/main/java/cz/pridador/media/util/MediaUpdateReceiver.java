/*
 * Runs the setup receiver's handling first, then touches the reader's all-items URI and the media
 * content URI through BaseCachedContentProvider.touchUri.
 */
package cz.pridador.media.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import cz.pridador.base.setup.util.SetupReceiver;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.data.MediaContentProvider;
import cz.pridador.reader.data.ReaderContentProvider;

public class MediaUpdateReceiver extends SetupReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // The resolver comes from the application-wide context, not from the context argument
        // passed to onReceive.
        ContentResolver resolver = MediaBaseApplication.getContext().getContentResolver();
        BaseCachedContentProvider.touchUri(resolver, ReaderContentProvider.allUri);
        BaseCachedContentProvider.touchUri(resolver, MediaContentProvider.contentUri);
    }
}
