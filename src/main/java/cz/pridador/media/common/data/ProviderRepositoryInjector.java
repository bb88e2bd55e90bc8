/*
 * Assigns an event logger to a content provider's package-visible repository field.
 */
package cz.pridador.media.common.data;

import app.logging.api.EventLogger;

public final class ProviderRepositoryInjector {

    public static void injectRepository(BaseCachedContentProvider contentProvider, EventLogger eventLogger) {
        contentProvider.repository = eventLogger;
    }

}
