package data.inject;

import android.content.Context;

import dagger.internal.Factory;

import files.FileProvidersUtils;

import javax.inject.Provider;

/**
 * Both providers are resolved on each get(), so every call returns a new FileUploadManager.
 */
public final class ProviderFactory implements Factory<FileUploadManager> {
    private final Provider<Context> contextProvider;
    private final Provider<FileProvidersUtils> settingsProvider;

    public ProviderFactory(Provider<Context> contextProvider, Provider<FileProvidersUtils> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProviderFactory create(Provider<Context> contextProvider, Provider<FileProvidersUtils> settingsProvider) {
        return new ProviderFactory(contextProvider, settingsProvider);
    }

    /**
     * Static so callers holding both dependencies can skip the providers.
     */
    public static FileUploadManager provide(Context context, FileProvidersUtils settings) {
        return new FileUploadManager(context, settings);
    }

    @Override
    public FileUploadManager get() {
        return provide(this.contextProvider.get(), this.settingsProvider.get());
    }
}
