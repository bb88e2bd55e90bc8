/*
 * Sets the setupRepository field of a DeleteImageCacheService directly, after the instance has
 * been created elsewhere.
 */
package cz.pridador.base.setup.util;

import cz.pridador.base.setup.repository.SetupRepository;

public final class DeleteImageCacheInjector {
    public static void injectRepository(DeleteImageCacheService instance, SetupRepository repository) {
        instance.setupRepository = repository;
    }
}
