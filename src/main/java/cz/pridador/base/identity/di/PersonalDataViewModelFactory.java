/*
 * Dagger factory for the personal-data view model creator. It holds providers for a
 * RegisterRepository, a DynamicFormNavigation and a ResourceProvider, and get resolves each, in
 * that order, before handing them to IdentityModule.providePersonalDataViewModel. The module
 * result goes through checkNotNullFromProvides, so a null creator fails at injection rather than
 * later. The static create and providePersonalDataViewModel methods let callers build the factory
 * or take the module path directly.
 */
package cz.pridador.base.identity.di;

import cz.pridador.base.identity.repository.register.RegisterRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.resource.ResourceProvider;

import navigation.dynamicform.DynamicFormNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<RegisterRepository> registerRepositoryProvider;

    private final Provider<DynamicFormNavigation> dynamicFormNavigationProvider;

    private final Provider<ResourceProvider> resourceProvider;

    public PersonalDataViewModelFactory(
            Provider<RegisterRepository> registerRepositoryProvider,
            Provider<DynamicFormNavigation> dynamicFormNavigationProvider,
            Provider<ResourceProvider> resourceProvider) {
        this.registerRepositoryProvider = registerRepositoryProvider;
        this.dynamicFormNavigationProvider = dynamicFormNavigationProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public ViewModelCreator<?> get() {
        // Providers are queried afresh on each get, so each creator receives whatever instances
        // those providers return at that moment.
        return providePersonalDataViewModel(registerRepositoryProvider.get(), dynamicFormNavigationProvider.get(), resourceProvider.get());
    }

    public static PersonalDataViewModelFactory create(
            Provider<RegisterRepository> registerRepositoryProvider,
            Provider<DynamicFormNavigation> dynamicFormNavigationProvider,
            Provider<ResourceProvider> resourceProvider) {
        return new PersonalDataViewModelFactory(registerRepositoryProvider, dynamicFormNavigationProvider, resourceProvider);
    }

    public static ViewModelCreator<?> providePersonalDataViewModel(
            RegisterRepository registerRepository, DynamicFormNavigation dynamicFormNavigation,
            ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(IdentityModule.providePersonalDataViewModel(registerRepository, dynamicFormNavigation, resourceProvider));
    }
}
