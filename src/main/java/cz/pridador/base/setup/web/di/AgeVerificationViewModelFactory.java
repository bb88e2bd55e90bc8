/*
 * Supplies the age verification ViewModelCreator from a SetupWebApiRepository and a
 * UserWebRepository. get resolves both Providers, repository first, and passes the values on to
 * newInstance. Nothing is cached here, so each get call reaches the module again.
 */
package cz.pridador.base.setup.web.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.setup.web.repository.SetupWebApiRepository;
import cz.pridador.base.user.web.repository.UserWebRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The produced type is ViewModelCreator<?>, so callers see only a wildcard creator, and the
 * concrete view model type stays inside the module.
 */
public final class AgeVerificationViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<SetupWebApiRepository> repositoryProvider;
    private final Provider<UserWebRepository> userRepositoryProvider;

    public AgeVerificationViewModelFactory(Provider<SetupWebApiRepository> repositoryProvider,
            Provider<UserWebRepository> userRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static AgeVerificationViewModelFactory create(Provider<SetupWebApiRepository> repositoryProvider,
            Provider<UserWebRepository> userRepositoryProvider) {
        return new AgeVerificationViewModelFactory(repositoryProvider, userRepositoryProvider);
    }

    /**
     * The creator comes from SetupWebModule.provideAgeVerificationViewModel, and its result is
     * passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ViewModelCreator<?> newInstance(SetupWebApiRepository repository,
            UserWebRepository userRepository) {
        return Preconditions.checkNotNullFromProvides(SetupWebModule.provideAgeVerificationViewModel(repository, userRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        // A null from the module surfaces from this call as a NullPointerException thrown by the
        // precondition check.
        return newInstance(repositoryProvider.get(), userRepositoryProvider.get());
    }
}
