/*
 * Dagger factory that obtains FileProvidersUtils from a FileProvidersModule instance. The module
 * object is fixed at construction, and every get() asks that same module again.
 */
package cz.pridador.base.repository.file.di;

import files.FileProvidersUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileRepositoryFactory implements Factory<FileProvidersUtils> {
    private final FileProvidersModule module;

    /**
     * The module is stored as given. A null module fails only later, with a NullPointerException
     * when get() calls into it.
     */
    public FileRepositoryFactory(FileProvidersModule fileProvidersModule) {
        this.module = fileProvidersModule;
    }

    @Override
    public FileProvidersUtils get() {
        return provideFileProviders(module);
    }

    public static FileRepositoryFactory create(FileProvidersModule fileProvidersModule) {
        return new cz.pridador.base.repository.file.di.FileRepositoryFactory(fileProvidersModule);
    }

    /**
     * Calls an instance method, so the result depends on the specific module object passed in
     * rather than on static state.
     */
    public static FileProvidersUtils provideFileProviders(FileProvidersModule fileProvidersModule) {
        // The module's result is checked for null before it is returned.
        return Preconditions.checkNotNullFromProvides(fileProvidersModule.provideFileProvidersUtilsProvider());
    }
}
