package cz.pridador.base.payment.di;

import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;
import app.paymentcard.PaymentCardDataSource;
import app.payment.form.FormNavigationHandler;
import auth.AuthNavigationRouter;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import cz.pridador.base.user.web.repository.UserWebRepository;
import hu.f_2;
import hu.i_2;
import navigation.dialog.DialogNavigation;
import navigation.personal.PersonalDataNavigation;
import wu.a_2;

/**
 * Supplies the after-order payment view model creator from eleven dependencies. Unlike
 * AfterOrderPaymentRepositoryFactory, every dependency here, the repository included, is resolved
 * before the module method runs.
 */
public final class AfterOrderPaymentViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<EventLogger> eventLogger;
    private final a_2<AfterOrderPaymentRepository> repository;
    private final a_2<PaymentCardDataSource> paymentCardDataSource;
    private final a_2<CostEstimationRepository> costEstimationRepository;
    private final a_2<FormNavigationHandler> formNavigationHandler;
    private final a_2<NavigationActionResolver> navigationActionResolver;
    private final a_2<PersonalDataNavigation> personalDataNavigation;
    private final a_2<UserWebRepository> userWebRepository;
    private final a_2<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase;
    private final a_2<DialogNavigation> dialogNavigation;
    private final a_2<AuthNavigationRouter> authNavigationRouter;

    public AfterOrderPaymentViewModelFactory(a_2<EventLogger> eventLogger, a_2<AfterOrderPaymentRepository> repository, a_2<PaymentCardDataSource> paymentCardDataSource, a_2<CostEstimationRepository> costEstimationRepository, a_2<FormNavigationHandler> formNavigationHandler, a_2<NavigationActionResolver> navigationActionResolver, a_2<PersonalDataNavigation> personalDataNavigation, a_2<UserWebRepository> userWebRepository, a_2<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, a_2<DialogNavigation> dialogNavigation, a_2<AuthNavigationRouter> authNavigationRouter) {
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

    public static AfterOrderPaymentViewModelFactory create(a_2<EventLogger> eventLogger, a_2<AfterOrderPaymentRepository> repository, a_2<PaymentCardDataSource> paymentCardDataSource, a_2<CostEstimationRepository> costEstimationRepository, a_2<FormNavigationHandler> formNavigationHandler, a_2<NavigationActionResolver> navigationActionResolver, a_2<PersonalDataNavigation> personalDataNavigation, a_2<UserWebRepository> userWebRepository, a_2<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, a_2<DialogNavigation> dialogNavigation, a_2<AuthNavigationRouter> authNavigationRouter) {
        return new AfterOrderPaymentViewModelFactory(eventLogger, repository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, personalDataNavigation, userWebRepository, isReadyToPayGooglePayUseCase, dialogNavigation, authNavigationRouter);
    }

    /**
     * The parameter order must match providesAfterOrderPaymentViewModel exactly. It sits close to
     * the FastOrder list, which has FastOrderRepository here and OrderNavigation in place of
     * UserWebRepository. Changing one list does not change the other.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, AfterOrderPaymentRepository afterOrderPaymentRepository, PaymentCardDataSource paymentCardDataSource, CostEstimationRepository costEstimationRepository, FormNavigationHandler formNavigationHandler, NavigationActionResolver navigationActionResolver, PersonalDataNavigation personalDataNavigation, UserWebRepository userWebRepository, IsReadyToPayGooglePayUseCase googlePayUseCase, DialogNavigation dialogNavigation, AuthNavigationRouter authNavigationRouter) {
        return i_2.d(PaymentModule.providesAfterOrderPaymentViewModel(eventLogger, afterOrderPaymentRepository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, personalDataNavigation, userWebRepository, googlePayUseCase, dialogNavigation, authNavigationRouter));
    }

    @Override
    public ViewModelCreator<?> get() {
        // All eleven providers are called once per get(), left to right in argument order. If one
        // throws, the providers after it are never resolved and no creator is returned.
        return newInstance(this.eventLogger.get(), this.repository.get(), this.paymentCardDataSource.get(), this.costEstimationRepository.get(), this.formNavigationHandler.get(), this.navigationActionResolver.get(), this.personalDataNavigation.get(), this.userWebRepository.get(), this.isReadyToPayGooglePayUseCase.get(), this.dialogNavigation.get(), this.authNavigationRouter.get());
    }
}
