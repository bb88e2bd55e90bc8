/*
 * Static setters that assign each injectable field of MusicWsParser. They can reach the protected
 * fields because both classes share the music.ws package. Each call overwrites the field without a
 * null check.
 */
package music.ws;

import android.content.ContentResolver;
import android.content.Context;

import app.logging.api.EventLogger;

import cz.pridador.media.common.util.SettingsProvider;

public final class MusicWsParserInjector {

    public static void setResolverProvider(MusicWsParser parser, javax.inject.Provider<ContentResolver> resolverProvider) {
        parser.resolverProvider = resolverProvider;
    }

    public static void setMediaUtil(MusicWsParser parser, SettingsProvider mediaUtil) {
        parser.mediaUtil = mediaUtil;
    }

    public static void setContext(MusicWsParser parser, Context context) {
        parser.context = context;
    }

    public static void setSettings(MusicWsParser parser, EventLogger settings) {
        parser.settings = settings;
    }

}
