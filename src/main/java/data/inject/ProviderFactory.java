/*
 * Dagger factory for FileUploadManager: each get() pulls a Context and a FileProvidersUtils from
 * their providers and builds a new manager from them, with no caching. The static provide method
 * does the same construction for callers that already hold both values.
 */
package data.inject;

import android.content.Context;

import dagger.internal.Factory;

import files.FileProvidersUtils;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<FileUploadManager> {
    private final Provider<Context> contextProvider;
    private final Provider<FileProvidersUtils> fileProvidersUtilsProvider;

    public ProviderFactory(Provider<Context> contextProvider, Provider<FileProvidersUtils> fileProvidersUtilsProvider) {
        this.contextProvider = contextProvider;
        this.fileProvidersUtilsProvider = fileProvidersUtilsProvider;
    }

    public static ProviderFactory create(Provider<Context> contextProvider, Provider<FileProvidersUtils> fileProvidersUtilsProvider) {
        return new ProviderFactory(contextProvider, fileProvidersUtilsProvider);
    }

    public static FileUploadManager provide(Context context, FileProvidersUtils fileProvidersUtils) {
        return new FileUploadManager(context, fileProvidersUtils);
    }

    @Override
    public FileUploadManager get() {
        // Both providers are asked on every call, so any reuse of the Context or utils objects is
        // decided by the providers, not here.
        return provide(this.contextProvider.get(), this.fileProvidersUtilsProvider.get());
    }
}
