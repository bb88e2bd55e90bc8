package cz.pridador.base.dynamicform.di;

import cz.pridador.base.form.util.FileUploadHelper;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import data.inject.FileUploadManager;

/**
 * Hands out ViewModelCreator instances built by DynamicFormModule from an upload manager and an
 * upload helper. Both providers are queried again on each get(), so no creator is cached here.
 */
public final class DynamicFormPickImageViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<FileUploadManager> provider;
    private final Provider<FileUploadHelper> formUtil;

    public DynamicFormPickImageViewModelFactory(Provider<FileUploadManager> provider, Provider<FileUploadHelper> provider2) {
        this.provider = provider;
        this.formUtil = provider2;
    }

    public static DynamicFormPickImageViewModelFactory create(Provider<FileUploadManager> provider, Provider<FileUploadHelper> provider2) {
        return new DynamicFormPickImageViewModelFactory(provider, provider2);
    }

    public static ViewModelCreator<?> provide(FileUploadManager fileUploadManager, FileUploadHelper fileUploadHelper) {
        return Preconditions.checkNotNullFromProvides(DynamicFormModule.provideDynamicFormPickImageViewModel(fileUploadManager, fileUploadHelper));
    }

    @Override // dagger.Factory, inject.Provider
    public ViewModelCreator<?> get() {
        return provide(provider.get(), formUtil.get());
    }
}
