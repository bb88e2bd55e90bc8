/*
 * Supplies the ViewModelCreator for after-order payment by resolving eleven dependencies and
 * handing them to PaymentModule.providesAfterOrderPaymentViewModel. These cover logging, the
 * after-order repository, payment cards, cost estimation, and form, personal data, dialog and auth
 * navigation. They also include action resolution, the user web repository and the Google Pay
 * readiness check. Only Providers are stored, so nothing is resolved before get(). Each get()
 * resolves all eleven again and asks the module for a creator.
 */
package cz.pridador.base.payment.di;

import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;
import app.paymentcard.PaymentCardDataSource;
import app.payment.form.FormNavigationHandler;
import cz.pridador.base.auth.navigation.AuthNavigationRouter;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import cz.pridador.base.user.web.repository.UserWebRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.dialog.DialogNavigation;
import navigation.personal.PersonalDataNavigation;
import javax.inject.Provider;

/**
 * Implements Factory for the wildcard type ViewModelCreator<?>, so the module method, not this
 * class, decides the concrete creator type.
 */
public final class AfterOrderPaymentViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<EventLogger> eventLogger;
    private final Provider<AfterOrderPaymentRepository> repository;
    private final Provider<PaymentCardDataSource> paymentCardDataSource;
    private final Provider<CostEstimationRepository> costEstimationRepository;
    private final Provider<FormNavigationHandler> formNavigationHandler;
    private final Provider<NavigationActionResolver> navigationActionResolver;
    private final Provider<PersonalDataNavigation> personalDataNavigation;
    /**
     * Unlike FastOrderViewModelFactory, this factory takes a UserWebRepository and has no
     * OrderNavigation.
     */
    private final Provider<UserWebRepository> userWebRepository;
    private final Provider<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase;
    private final Provider<DialogNavigation> dialogNavigation;
    private final Provider<AuthNavigationRouter> authNavigationRouter;

    /**
     * Stores the eleven providers without calling any of them, so building the factory never
     * triggers creation of its dependencies.
     */
    public AfterOrderPaymentViewModelFactory(Provider<EventLogger> eventLogger, Provider<AfterOrderPaymentRepository> repository, Provider<PaymentCardDataSource> paymentCardDataSource, Provider<CostEstimationRepository> costEstimationRepository, Provider<FormNavigationHandler> formNavigationHandler, Provider<NavigationActionResolver> navigationActionResolver, Provider<PersonalDataNavigation> personalDataNavigation, Provider<UserWebRepository> userWebRepository, Provider<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, Provider<DialogNavigation> dialogNavigation, Provider<AuthNavigationRouter> authNavigationRouter) {
        this.eventLogger = eventLogger;
        this.repository = repository;
        this.paymentCardDataSource = paymentCardDataSource;
        this.costEstimationRepository = costEstimationRepository;
        this.formNavigationHandler = formNavigationHandler;
        this.navigationActionResolver = navigationActionResolver;
        this.personalDataNavigation = personalDataNavigation;
        this.userWebRepository = userWebRepository;
        this.isReadyToPayGooglePayUseCase = isReadyToPayGooglePayUseCase;
        this.dialogNavigation = dialogNavigation;
        this.authNavigationRouter = authNavigationRouter;
    }

    public static AfterOrderPaymentViewModelFactory create(Provider<EventLogger> eventLogger, Provider<AfterOrderPaymentRepository> repository, Provider<PaymentCardDataSource> paymentCardDataSource, Provider<CostEstimationRepository> costEstimationRepository, Provider<FormNavigationHandler> formNavigationHandler, Provider<NavigationActionResolver> navigationActionResolver, Provider<PersonalDataNavigation> personalDataNavigation, Provider<UserWebRepository> userWebRepository, Provider<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, Provider<DialogNavigation> dialogNavigation, Provider<AuthNavigationRouter> authNavigationRouter) {
        return new AfterOrderPaymentViewModelFactory(eventLogger, repository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, personalDataNavigation, userWebRepository, isReadyToPayGooglePayUseCase, dialogNavigation, authNavigationRouter);
    }

    /**
     * The parameter afterOrderPaymentRepository receives the value of the repository provider, and
     * googlePayUseCase receives the value of the isReadyToPayGooglePayUseCase provider. The
     * module's result passes through checkNotNullFromProvides, so a null creator surfaces here as
     * a NullPointerException.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, AfterOrderPaymentRepository afterOrderPaymentRepository, PaymentCardDataSource paymentCardDataSource, CostEstimationRepository costEstimationRepository, FormNavigationHandler formNavigationHandler, NavigationActionResolver navigationActionResolver, PersonalDataNavigation personalDataNavigation, UserWebRepository userWebRepository, IsReadyToPayGooglePayUseCase googlePayUseCase, DialogNavigation dialogNavigation, AuthNavigationRouter authNavigationRouter) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providesAfterOrderPaymentViewModel(eventLogger, afterOrderPaymentRepository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, personalDataNavigation, userWebRepository, googlePayUseCase, dialogNavigation, authNavigationRouter));
    }

    @Override
    public ViewModelCreator<?> get() {
        // The providers are called left to right, from eventLogger to authNavigationRouter. If one
        // throws, the later ones are not called and no creator is built.
        return newInstance(this.eventLogger.get(), this.repository.get(), this.paymentCardDataSource.get(), this.costEstimationRepository.get(), this.formNavigationHandler.get(), this.navigationActionResolver.get(), this.personalDataNavigation.get(), this.userWebRepository.get(), this.isReadyToPayGooglePayUseCase.get(), this.dialogNavigation.get(), this.authNavigationRouter.get());
    }
}
