/*
 * Adapts DynamicFormModule.provideDynamicFormPickImageViewModel to Dagger's Factory interface.
 * get() resolves a FileUploadManager and a FileUploadHelper from the two providers and passes them
 * to provide(), which delegates to the module method.
 */
package cz.pridador.base.dynamicform.di;

import cz.pridador.base.form.util.FileUploadHelper;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import data.inject.FileUploadManager;

/**
 * The product is typed as ViewModelCreator<?>, so consumers cannot tell from this type which view
 * model the creator builds.
 */
public final class DynamicFormPickImageViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<FileUploadManager> fileUploadManagerProvider;
    private final Provider<FileUploadHelper> fileUploadHelperProvider;

    public DynamicFormPickImageViewModelFactory(Provider<FileUploadManager> fileUploadManagerProvider, Provider<FileUploadHelper> fileUploadHelperProvider) {
        this.fileUploadManagerProvider = fileUploadManagerProvider;
        this.fileUploadHelperProvider = fileUploadHelperProvider;
    }

    public static DynamicFormPickImageViewModelFactory create(Provider<FileUploadManager> fileUploadManagerProvider, Provider<FileUploadHelper> fileUploadHelperProvider) {
        return new DynamicFormPickImageViewModelFactory(fileUploadManagerProvider, fileUploadHelperProvider);
    }

    public static ViewModelCreator<?> provide(FileUploadManager fileUploadManager, FileUploadHelper fileUploadHelper) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a missing creator fails here rather than where it is injected.
        return Preconditions.checkNotNullFromProvides(DynamicFormModule.provideDynamicFormPickImageViewModel(fileUploadManager, fileUploadHelper));
    }

    @Override // dagger.Factory, inject.Provider
    public ViewModelCreator<?> get() {
        return provide(fileUploadManagerProvider.get(), fileUploadHelperProvider.get());
    }
}
