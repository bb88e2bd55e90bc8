/*
 * Adapts DynamicFormModule.provideDynamicFormViewModel to Dagger's Factory interface and yields a
 * ViewModelCreator. On every get(), the five providers are resolved in this order: file upload
 * manager, navigation, repository, navigation action resolver, upload helper. Their results go
 * straight to the static provide(). provide() forwards them to the module method in the same order
 * and rejects a null result. Callers that already hold all five objects can call provide() without
 * building a factory.
 */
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

public final class DynamicFormViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<FileUploadManager> fileUploadManagerProvider;
    private final Provider<DynamicFormNavigation> dynamicFormNavigationProvider;
    private final Provider<DynamicFormRepository> dynamicFormRepositoryProvider;
    private final Provider<NavigationActionResolver> navigationActionResolverProvider;
    private final Provider<FileUploadHelper> fileUploadHelperProvider;

    /**
     * The constructor only stores the providers. Nothing is resolved until get(), so building the
     * factory never touches any binding.
     */
    public DynamicFormViewModelFactory(Provider<FileUploadManager> fileUploadManagerProvider, Provider<DynamicFormNavigation> dynamicFormNavigationProvider, Provider<DynamicFormRepository> dynamicFormRepositoryProvider, Provider<NavigationActionResolver> navigationActionResolverProvider, Provider<FileUploadHelper> fileUploadHelperProvider) {
        this.fileUploadManagerProvider = fileUploadManagerProvider;
        this.dynamicFormNavigationProvider = dynamicFormNavigationProvider;
        this.dynamicFormRepositoryProvider = dynamicFormRepositoryProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
        this.fileUploadHelperProvider = fileUploadHelperProvider;
    }

    public static DynamicFormViewModelFactory create(Provider<FileUploadManager> fileUploadManagerProvider, Provider<DynamicFormNavigation> dynamicFormNavigationProvider, Provider<DynamicFormRepository> dynamicFormRepositoryProvider, Provider<NavigationActionResolver> navigationActionResolverProvider, Provider<FileUploadHelper> fileUploadHelperProvider) {
        return new DynamicFormViewModelFactory(fileUploadManagerProvider, dynamicFormNavigationProvider, dynamicFormRepositoryProvider, navigationActionResolverProvider, fileUploadHelperProvider);
    }

    public static ViewModelCreator<?> provide(FileUploadManager fileUploadManager, DynamicFormNavigation dynamicFormNavigation, DynamicFormRepository dynamicFormRepository, NavigationActionResolver navigationActionResolver, FileUploadHelper fileUploadHelper) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so a module that yields no creator fails at this point.
        return Preconditions.checkNotNullFromProvides(DynamicFormModule.provideDynamicFormViewModel(fileUploadManager, dynamicFormNavigation, dynamicFormRepository, navigationActionResolver, fileUploadHelper));
    }

    @Override // dagger.Factory, inject.Provider
    public ViewModelCreator<?> get() {
        // Each call asks every provider once and builds a new creator from the results.
        return provide(fileUploadManagerProvider.get(), dynamicFormNavigationProvider.get(), dynamicFormRepositoryProvider.get(), navigationActionResolverProvider.get(), fileUploadHelperProvider.get());
    }
}
