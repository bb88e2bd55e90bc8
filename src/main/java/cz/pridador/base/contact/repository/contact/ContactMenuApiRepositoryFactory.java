package cz.pridador.base.contact.repository.contact;

import app.contact.ContactNavigator;
import app.contact2.ContactNavigation;
import app.navigation.forms.FormNavigation;
import cz.pridador.base.contact.api.ContactKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserCommonRepository;

public final class ContactMenuApiRepositoryFactory implements Factory<ContactMenuApiRepository> {
  private final Provider<ContactKtorService> serviceProvider;
  private final Provider<? extends ContactNavigation> contactMenuNavigationRouterProvider;
  private final Provider<? extends ContactNavigator> contactMenuApiProvider;
  private final Provider<? extends UserCommonRepository<?, ?>> userCommonRepositoryProvider;
  private final Provider<? extends FormNavigation> personalDeliveryNavigationRouterProvider;

  public ContactMenuApiRepositoryFactory(Provider<ContactKtorService> serviceProvider,
      Provider<? extends ContactNavigation> contactMenuNavigationRouterProvider,
      Provider<? extends ContactNavigator> contactMenuApiProvider,
      Provider<? extends UserCommonRepository<?, ?>> userCommonRepositoryProvider,
      Provider<? extends FormNavigation> personalDeliveryNavigationRouterProvider) {
    this.serviceProvider = serviceProvider;
    this.contactMenuNavigationRouterProvider = contactMenuNavigationRouterProvider;
    this.contactMenuApiProvider = contactMenuApiProvider;
    this.userCommonRepositoryProvider = userCommonRepositoryProvider;
    this.personalDeliveryNavigationRouterProvider = personalDeliveryNavigationRouterProvider;
  }

  @Override
  public ContactMenuApiRepository get() {
    return newInstance(serviceProvider, contactMenuNavigationRouterProvider.get(), contactMenuApiProvider.get(),
        userCommonRepositoryProvider.get(), personalDeliveryNavigationRouterProvider.get());
  }

  public static ContactMenuApiRepositoryFactory create(Provider<ContactKtorService> serviceProvider,
      Provider<? extends ContactNavigation> contactMenuNavigationRouterProvider,
      Provider<? extends ContactNavigator> contactMenuApiProvider,
      Provider<? extends UserCommonRepository<?, ?>> userCommonRepositoryProvider,
      Provider<? extends FormNavigation> personalDeliveryNavigationRouterProvider) {
    return new ContactMenuApiRepositoryFactory(serviceProvider, contactMenuNavigationRouterProvider,
        contactMenuApiProvider, userCommonRepositoryProvider, personalDeliveryNavigationRouterProvider);
  }

  public static ContactMenuApiRepository newInstance(Provider<ContactKtorService> service,
      ContactNavigation contactMenuNavigationRouter, ContactNavigator contactMenuApiProvider,
      UserCommonRepository<?, ?> userCommonRepository, FormNavigation personalDeliveryNavigationRouter) {
    return new ContactMenuApiRepository(service, contactMenuNavigationRouter, contactMenuApiProvider,
        userCommonRepository, personalDeliveryNavigationRouter);
  }
}
