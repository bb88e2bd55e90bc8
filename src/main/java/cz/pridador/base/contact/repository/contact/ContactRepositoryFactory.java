package cz.pridador.base.contact.repository.contact;

import app.contact.ContactNavigator;
import app.contact2.ContactNavigation;
import app.navigation.forms.FormNavigation;

import cz.pridador.base.contact.api.ContactKtorService;

import user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The contact service is passed on as a provider, while the other four dependencies are resolved
 * before the repository is constructed.
 */
public final class ContactRepositoryFactory implements Factory<ContactMenuApiRepository> {
  private final Provider<ContactKtorService> contactService;

  private final Provider<ContactNavigation> dataSourceProvider;

  private final Provider<ContactNavigator> mapperProvider;

  private final Provider<UserRepository<?, ?>> interactorProvider;

  private final Provider<FormNavigation> analyticsProvider;

  public ContactRepositoryFactory(Provider<ContactKtorService> contactService,
      Provider<ContactNavigation> dataSourceProvider,
      Provider<ContactNavigator> mapperProvider,
      Provider<UserRepository<?, ?>> interactorProvider,
      Provider<FormNavigation> analyticsProvider) {
    this.contactService = contactService;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ContactRepositoryFactory create(Provider<ContactKtorService> contactService,
      Provider<ContactNavigation> dataSourceProvider,
      Provider<ContactNavigator> mapperProvider,
      Provider<UserRepository<?, ?>> interactorProvider,
      Provider<FormNavigation> analyticsProvider) {
    return new ContactRepositoryFactory(contactService, dataSourceProvider, mapperProvider, interactorProvider, analyticsProvider);
  }

  /**
   * Arguments must stay in this order to match the ContactMenuApiRepository constructor: service
   * provider, ContactNavigation, ContactNavigator, UserRepository, FormNavigation.
   */
  public static ContactMenuApiRepository provide(Provider<ContactKtorService> contactService,
      ContactNavigation dataSourceProvider, ContactNavigator mapperProvider,
      UserRepository<?, ?> interactorProvider, FormNavigation analyticsProvider) {
    return new ContactMenuApiRepository(contactService, dataSourceProvider, mapperProvider, interactorProvider, analyticsProvider);
  }

  @Override
  public ContactMenuApiRepository get() {
    // Only the four non-service providers are queried on each get(); contactService is passed
    // through unresolved.
    return provide(contactService, dataSourceProvider.get(), mapperProvider.get(), interactorProvider.get(), analyticsProvider.get());
  }
}
