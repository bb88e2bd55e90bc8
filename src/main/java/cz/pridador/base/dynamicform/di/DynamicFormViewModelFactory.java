package cz.pridador.base.dynamicform.di;

import cz.pridador.base.dynamicform.repository.DynamicFormRepository;
import cz.pridador.base.form.util.FileUploadHelper;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.dynamicform.DynamicFormNavigation;
import app.navigation.resolve.NavigationActionResolver;
import data.inject.FileUploadManager;

/**
 * Supplies the dynamic form ViewModelCreator. All five dependencies are fetched from their
 * providers on each get(), so this class shares no creator between calls.
 */
public final class DynamicFormViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<FileUploadManager> provider;
    private final Provider<DynamicFormNavigation> navigationRouter;
    private final Provider<DynamicFormRepository> repository;
    /**
     * Despite its name, this field provides the NavigationActionResolver.
     */
    private final Provider<NavigationActionResolver> settings;
    private final Provider<FileUploadHelper> formUtil;

    public DynamicFormViewModelFactory(Provider<FileUploadManager> provider, Provider<DynamicFormNavigation> provider2, Provider<DynamicFormRepository> provider3, Provider<NavigationActionResolver> provider4, Provider<FileUploadHelper> provider5) {
        this.provider = provider;
        this.navigationRouter = provider2;
        this.repository = provider3;
        this.settings = provider4;
        this.formUtil = provider5;
    }

    public static DynamicFormViewModelFactory create(Provider<FileUploadManager> provider, Provider<DynamicFormNavigation> provider2, Provider<DynamicFormRepository> provider3, Provider<NavigationActionResolver> provider4, Provider<FileUploadHelper> provider5) {
        return new DynamicFormViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * get() must pass its values in this exact order, matching the parameter order of
     * provideDynamicFormViewModel.
     */
    public static ViewModelCreator<?> provide(FileUploadManager fileUploadManager, DynamicFormNavigation dynamicFormNavigation, DynamicFormRepository dynamicFormRepository, NavigationActionResolver navigationActionResolver, FileUploadHelper fileUploadHelper) {
        return Preconditions.checkNotNullFromProvides(DynamicFormModule.provideDynamicFormViewModel(fileUploadManager, dynamicFormNavigation, dynamicFormRepository, navigationActionResolver, fileUploadHelper));
    }

    @Override // dagger.Factory, inject.Provider
    public ViewModelCreator<?> get() {
        return provide(provider.get(), navigationRouter.get(), repository.get(), settings.get(), formUtil.get());
    }
}
