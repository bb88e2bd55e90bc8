package cz.pridador.base.contact.repository.contact;

import app.contact.ContactNavigator;
import app.contact2.ContactNavigation;
import app.navigation.forms.FormNavigation;

import cz.pridador.base.contact.api.ContactKtorService;

import data.UserRepository;

import hu.f_2;

import wu.a_2;

/**
 * The contact service is passed on as a provider, while the other four dependencies are resolved
 * before the repository is constructed.
 */
public final class ContactRepositoryFactory implements f_2<ContactMenuApiRepository> {
  private final a_2<ContactKtorService> contactService;

  private final a_2<ContactNavigation> dataSourceProvider;

  private final a_2<ContactNavigator> mapperProvider;

  private final a_2<UserRepository<?, ?>> interactorProvider;

  private final a_2<FormNavigation> analyticsProvider;

  public ContactRepositoryFactory(a_2<ContactKtorService> contactService,
      a_2<ContactNavigation> dataSourceProvider,
      a_2<ContactNavigator> mapperProvider,
      a_2<UserRepository<?, ?>> interactorProvider,
      a_2<FormNavigation> analyticsProvider) {
    this.contactService = contactService;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ContactRepositoryFactory create(a_2<ContactKtorService> contactService,
      a_2<ContactNavigation> dataSourceProvider,
      a_2<ContactNavigator> mapperProvider,
      a_2<UserRepository<?, ?>> interactorProvider,
      a_2<FormNavigation> analyticsProvider) {
    return new ContactRepositoryFactory(contactService, dataSourceProvider, mapperProvider, interactorProvider, analyticsProvider);
  }

  /**
   * Arguments must stay in this order to match the ContactMenuApiRepository constructor: service
   * provider, ContactNavigation, ContactNavigator, UserRepository, FormNavigation.
   */
  public static ContactMenuApiRepository provide(a_2<ContactKtorService> contactService,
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
