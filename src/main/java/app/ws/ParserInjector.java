/*
 * Sets each of ContentSyncParser's four injected fields on a given instance, one static method per
 * field; this works because the fields are protected and this class shares their package. Calling
 * one replaces whatever the constructor's injection stored in that field.
 */
package app.ws;

import android.content.ContentResolver;

import cz.pridador.media.common.util.SettingsProvider;

import callbacks.IntentProvider;
import javax.inject.Provider;
import com.russhwolf.settings.Settings;

public final class ParserInjector {

    public static void setMediaUtils(ContentSyncParser instance, SettingsProvider mediaUtils) {
        instance.mediaUtils = mediaUtils;
    }


    public static void setResolverProvider(ContentSyncParser instance, Provider<ContentResolver> resolverProvider) {
        instance.resolverProvider = resolverProvider;
    }


    public static void setSession(ContentSyncParser instance, IntentProvider session) {
        instance.session = session;
    }


    public static void setLibraryStore(ContentSyncParser instance, Settings.Factory libraryStore) {
        instance.libraryStore = libraryStore;
    }
}
