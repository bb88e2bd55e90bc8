package cz.pridador.base.setup.web.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.setup.web.repository.SetupWebApiRepository;
import cz.pridador.base.user.web.repository.UserWebRepository;

import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class AgeVerificationViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<SetupWebApiRepository> repositoryProvider;
    private final a_2<UserWebRepository> userRepositoryProvider;

    public AgeVerificationViewModelFactory(a_2<SetupWebApiRepository> repositoryProvider,
            a_2<UserWebRepository> userRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static AgeVerificationViewModelFactory create(a_2<SetupWebApiRepository> repositoryProvider,
            a_2<UserWebRepository> userRepositoryProvider) {
        return new AgeVerificationViewModelFactory(repositoryProvider, userRepositoryProvider);
    }

    /**
     * The creator comes from SetupWebModule.provideAgeVerificationViewModel, and its result is
     * passed through i_2.d before it is returned.
     */
    public static ViewModelCreator<?> newInstance(SetupWebApiRepository repository,
            UserWebRepository userRepository) {
        return i_2.d(SetupWebModule.provideAgeVerificationViewModel(repository, userRepository));
    }

    /**
     * Both repositories are resolved on every call, first the setup web repository and then the
     * user repository.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(repositoryProvider.get(), userRepositoryProvider.get());
    }
}
