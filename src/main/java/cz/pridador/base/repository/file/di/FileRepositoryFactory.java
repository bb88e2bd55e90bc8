package cz.pridador.base.repository.file.di;

import files.FileProvidersUtils;
import hu.f_2;
import hu.i_2;

public final class FileRepositoryFactory implements f_2<FileProvidersUtils> {
    private final FileProvidersModule module;

    /**
     * The module instance is fixed at construction and reused by every get().
     */
    public FileRepositoryFactory(FileProvidersModule fileProvidersModule) {
        this.module = fileProvidersModule;
    }

    @Override
    public FileProvidersUtils get() {
        // This delegates to the module on every call. Whatever the module returns each time is
        // what get() hands out.
        return provideFileProviders(module);
    }

    public static FileRepositoryFactory create(FileProvidersModule fileProvidersModule) {
        return new cz.pridador.base.repository.file.di.FileRepositoryFactory(fileProvidersModule);
    }

    public static FileProvidersUtils provideFileProviders(FileProvidersModule fileProvidersModule) {
        // The module's result goes through i_2.d before it is returned.
        return i_2.d(fileProvidersModule.provideFileProvidersUtilsProvider());
    }
}
