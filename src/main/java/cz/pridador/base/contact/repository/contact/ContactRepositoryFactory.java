/*
 * Assembles a ContactMenuApiRepository from a contact service, two navigation helpers, a user
 * repository and form navigation. get() resolves four of the five providers on the spot but
 * forwards the ContactKtorService provider as it is. The repository therefore gets the service
 * lazily, while the other collaborators are fixed when it is constructed. Each get() returns a new
 * repository built by its constructor.
 */
package cz.pridador.base.contact.repository.contact;

import app.contact.ContactNavigator;
import app.contact2.ContactNavigation;
import app.navigation.forms.FormNavigation;

import cz.pridador.base.contact.api.ContactKtorService;

import user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRepositoryFactory implements Factory<ContactMenuApiRepository> {
  /**
   * Kept as a Provider and never resolved in this class; get() passes it along unchanged.
   */
  private final Provider<ContactKtorService> contactService;

  private final Provider<ContactNavigation> contactNavigationProvider;

  private final Provider<ContactNavigator> contactNavigatorProvider;

  /**
   * The wildcard types let any parameterization of UserRepository be injected.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<FormNavigation> formNavigationProvider;

  public ContactRepositoryFactory(Provider<ContactKtorService> contactService,
      Provider<ContactNavigation> contactNavigationProvider,
      Provider<ContactNavigator> contactNavigatorProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<FormNavigation> formNavigationProvider) {
    this.contactService = contactService;
    this.contactNavigationProvider = contactNavigationProvider;
    this.contactNavigatorProvider = contactNavigatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.formNavigationProvider = formNavigationProvider;
  }

  public static ContactRepositoryFactory create(Provider<ContactKtorService> contactService,
      Provider<ContactNavigation> contactNavigationProvider,
      Provider<ContactNavigator> contactNavigatorProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<FormNavigation> formNavigationProvider) {
    return new ContactRepositoryFactory(contactService, contactNavigationProvider, contactNavigatorProvider, userRepositoryProvider, formNavigationProvider);
  }

  /**
   * The signature is mixed: the first parameter is a Provider and the remaining four are resolved
   * instances, the same shape the repository constructor takes.
   */
  public static ContactMenuApiRepository provide(Provider<ContactKtorService> contactService,
      ContactNavigation contactNavigation, ContactNavigator contactNavigator,
      UserRepository<?, ?> userRepository, FormNavigation formNavigation) {
    return new ContactMenuApiRepository(contactService, contactNavigation, contactNavigator, userRepository, formNavigation);
  }

  @Override
  public ContactMenuApiRepository get() {
    // Providers are resolved in argument order. If one of them throws, construction stops before
    // any repository is created.
    return provide(contactService, contactNavigationProvider.get(), contactNavigatorProvider.get(), userRepositoryProvider.get(), formNavigationProvider.get());
  }
}
