package cz.pridador.base.payment.di;

import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;
import app.payment.form.FormNavigationHandler;
import app.paymentcard.PaymentCardDataSource;
import auth.AuthNavigationRouter;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.FastOrderRepository;
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import hu.f_2;
import hu.i_2;
import navigation.dialog.DialogNavigation;
import navigation.personal.PersonalDataNavigation;
import order.navigation.OrderNavigation;
import wu.a_2;

/**
 * Supplies the fast-order view model creator. Its dependencies match
 * AfterOrderPaymentViewModelFactory, except FastOrderRepository replaces the after-order
 * repository and OrderNavigation replaces UserWebRepository.
 */
public final class FastOrderViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<EventLogger> eventLogger;
    private final a_2<FastOrderRepository> repository;
    private final a_2<PaymentCardDataSource> paymentCardDataSource;
    private final a_2<CostEstimationRepository> costEstimationRepository;
    private final a_2<FormNavigationHandler> formNavigationHandler;
    private final a_2<NavigationActionResolver> navigationActionResolver;
    private final a_2<OrderNavigation> orderNavigation;
    private final a_2<PersonalDataNavigation> personalDataNavigation;
    private final a_2<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase;
    private final a_2<DialogNavigation> dialogNavigation;
    private final a_2<AuthNavigationRouter> authNavigationRouter;

    public FastOrderViewModelFactory(a_2<EventLogger> eventLogger, a_2<FastOrderRepository> repository, a_2<PaymentCardDataSource> paymentCardDataSource, a_2<CostEstimationRepository> costEstimationRepository, a_2<FormNavigationHandler> formNavigationHandler, a_2<NavigationActionResolver> navigationActionResolver, a_2<OrderNavigation> orderNavigation, a_2<PersonalDataNavigation> personalDataNavigation, a_2<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, a_2<DialogNavigation> dialogNavigation, a_2<AuthNavigationRouter> authNavigationRouter) {
        this.eventLogger = eventLogger;
        this.repository = repository;
        this.paymentCardDataSource = paymentCardDataSource;
        this.costEstimationRepository = costEstimationRepository;
        this.formNavigationHandler = formNavigationHandler;
        this.navigationActionResolver = navigationActionResolver;
        this.orderNavigation = orderNavigation;
        this.personalDataNavigation = personalDataNavigation;
        this.isReadyToPayGooglePayUseCase = isReadyToPayGooglePayUseCase;
        this.dialogNavigation = dialogNavigation;
        this.authNavigationRouter = authNavigationRouter;
    }

    public static FastOrderViewModelFactory create(a_2<EventLogger> eventLogger, a_2<FastOrderRepository> repository, a_2<PaymentCardDataSource> paymentCardDataSource, a_2<CostEstimationRepository> costEstimationRepository, a_2<FormNavigationHandler> formNavigationHandler, a_2<NavigationActionResolver> navigationActionResolver, a_2<OrderNavigation> orderNavigation, a_2<PersonalDataNavigation> personalDataNavigation, a_2<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, a_2<DialogNavigation> dialogNavigation, a_2<AuthNavigationRouter> authNavigationRouter) {
        return new FastOrderViewModelFactory(eventLogger, repository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, orderNavigation, personalDataNavigation, isReadyToPayGooglePayUseCase, dialogNavigation, authNavigationRouter);
    }

    /**
     * OrderNavigation sits between NavigationActionResolver and PersonalDataNavigation. Keep that
     * position in line with providesFastOrderViewModel.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, FastOrderRepository fastOrderRepository, PaymentCardDataSource paymentCardDataSource, CostEstimationRepository costEstimationRepository, FormNavigationHandler formNavigationHandler, NavigationActionResolver navigationActionResolver, OrderNavigation orderNavigation, PersonalDataNavigation personalDataNavigation, IsReadyToPayGooglePayUseCase googlePayUseCase, DialogNavigation dialogNavigation, AuthNavigationRouter authNavigationRouter) {
        return i_2.d(PaymentModule.providesFastOrderViewModel(eventLogger, fastOrderRepository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, orderNavigation, personalDataNavigation, googlePayUseCase, dialogNavigation, authNavigationRouter));
    }

    @Override
    public ViewModelCreator<?> get() {
        // Each of the eleven providers is resolved on every call, in argument order. If one
        // throws, the later ones are not called.
        return newInstance(this.eventLogger.get(), this.repository.get(), this.paymentCardDataSource.get(), this.costEstimationRepository.get(), this.formNavigationHandler.get(), this.navigationActionResolver.get(), this.orderNavigation.get(), this.personalDataNavigation.get(), this.isReadyToPayGooglePayUseCase.get(), this.dialogNavigation.get(), this.authNavigationRouter.get());
    }
}
