/*
 * Supplies the ViewModelCreator for fast order by resolving eleven dependencies and passing them
 * to PaymentModule.providesFastOrderViewModel. The inputs are the same as for the after-order
 * creator, with two differences: a FastOrderRepository replaces the after-order repository, and an
 * OrderNavigation takes the place of the UserWebRepository. Only Providers are stored, so nothing
 * is resolved before get(). Each get() resolves all eleven again and builds a creator through the
 * module.
 */
package cz.pridador.base.payment.di;

import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;
import app.payment.form.FormNavigationHandler;
import app.paymentcard.PaymentCardDataSource;
import cz.pridador.base.auth.navigation.AuthNavigationRouter;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.FastOrderRepository;
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.dialog.DialogNavigation;
import navigation.personal.PersonalDataNavigation;
import order.navigation.OrderNavigation;
import javax.inject.Provider;

public final class FastOrderViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<EventLogger> eventLogger;
    /**
     * The type is FastOrderRepository, which is distinct from the AfterOrderPaymentRepository that
     * the after-order creator uses.
     */
    private final Provider<FastOrderRepository> repository;
    private final Provider<PaymentCardDataSource> paymentCardDataSource;
    private final Provider<CostEstimationRepository> costEstimationRepository;
    private final Provider<FormNavigationHandler> formNavigationHandler;
    private final Provider<NavigationActionResolver> navigationActionResolver;
    /**
     * This provider sits between navigationActionResolver and personalDataNavigation. All eleven
     * types differ, so a misplaced argument in the constructor, create(), newInstance() or the
     * module call fails to compile.
     */
    private final Provider<OrderNavigation> orderNavigation;
    private final Provider<PersonalDataNavigation> personalDataNavigation;
    private final Provider<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase;
    private final Provider<DialogNavigation> dialogNavigation;
    private final Provider<AuthNavigationRouter> authNavigationRouter;

    /**
     * Stores the providers only, so constructing the factory resolves none of them.
     */
    public FastOrderViewModelFactory(Provider<EventLogger> eventLogger, Provider<FastOrderRepository> repository, Provider<PaymentCardDataSource> paymentCardDataSource, Provider<CostEstimationRepository> costEstimationRepository, Provider<FormNavigationHandler> formNavigationHandler, Provider<NavigationActionResolver> navigationActionResolver, Provider<OrderNavigation> orderNavigation, Provider<PersonalDataNavigation> personalDataNavigation, Provider<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, Provider<DialogNavigation> dialogNavigation, Provider<AuthNavigationRouter> authNavigationRouter) {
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

    public static FastOrderViewModelFactory create(Provider<EventLogger> eventLogger, Provider<FastOrderRepository> repository, Provider<PaymentCardDataSource> paymentCardDataSource, Provider<CostEstimationRepository> costEstimationRepository, Provider<FormNavigationHandler> formNavigationHandler, Provider<NavigationActionResolver> navigationActionResolver, Provider<OrderNavigation> orderNavigation, Provider<PersonalDataNavigation> personalDataNavigation, Provider<IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCase, Provider<DialogNavigation> dialogNavigation, Provider<AuthNavigationRouter> authNavigationRouter) {
        return new FastOrderViewModelFactory(eventLogger, repository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, orderNavigation, personalDataNavigation, isReadyToPayGooglePayUseCase, dialogNavigation, authNavigationRouter);
    }

    /**
     * fastOrderRepository and googlePayUseCase hold the resolved values of the repository and
     * isReadyToPayGooglePayUseCase providers. checkNotNullFromProvides turns a null creator from
     * the module into a NullPointerException.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, FastOrderRepository fastOrderRepository, PaymentCardDataSource paymentCardDataSource, CostEstimationRepository costEstimationRepository, FormNavigationHandler formNavigationHandler, NavigationActionResolver navigationActionResolver, OrderNavigation orderNavigation, PersonalDataNavigation personalDataNavigation, IsReadyToPayGooglePayUseCase googlePayUseCase, DialogNavigation dialogNavigation, AuthNavigationRouter authNavigationRouter) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providesFastOrderViewModel(eventLogger, fastOrderRepository, paymentCardDataSource, costEstimationRepository, formNavigationHandler, navigationActionResolver, orderNavigation, personalDataNavigation, googlePayUseCase, dialogNavigation, authNavigationRouter));
    }

    @Override
    public ViewModelCreator<?> get() {
        // The arguments are evaluated left to right, so eventLogger is resolved first and
        // authNavigationRouter last. A provider that throws stops the remaining ones, and no
        // creator is returned.
        return newInstance(this.eventLogger.get(), this.repository.get(), this.paymentCardDataSource.get(), this.costEstimationRepository.get(), this.formNavigationHandler.get(), this.navigationActionResolver.get(), this.orderNavigation.get(), this.personalDataNavigation.get(), this.isReadyToPayGooglePayUseCase.get(), this.dialogNavigation.get(), this.authNavigationRouter.get());
    }
}
