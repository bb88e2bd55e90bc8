/*
 * Produces the device comparison ViewModelCreator: get resolves a
 * BetterDeviceComparationRepository, a CartItemsRepository, an OrderConfirmationNavigation and a
 * DeviceProvider and hands them via createInstance to
 * DetailMiscModule.provideDeviceComparationViewModel. The providers are held unresolved from
 * construction until get, and each get call resolves them all again and builds a fresh creator.
 */
package cz.pridador.catalog.detail.misc.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository;
import app.google.DeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import product.navigation.OrderConfirmationNavigation;
import javax.inject.Provider;

public final class DeviceComparationViewModelProvider implements Factory<ViewModelCreator<?>> {
  /**
   * repositoryProvider supplies the comparison repository, while cart contents come from
   * cartItemsProvider; thirdProvider holds the OrderConfirmationNavigation and fourthProvider the
   * DeviceProvider.
   */
  private final Provider<BetterDeviceComparationRepository> repositoryProvider;

  private final Provider<CartItemsRepository> cartItemsProvider;

  private final Provider<OrderConfirmationNavigation> thirdProvider;

  private final Provider<DeviceProvider> fourthProvider;

  public DeviceComparationViewModelProvider(
      Provider<BetterDeviceComparationRepository> repositoryProvider,
      Provider<CartItemsRepository> cartItemsProvider,
      Provider<OrderConfirmationNavigation> thirdProvider,
      Provider<DeviceProvider> fourthProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartItemsProvider = cartItemsProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DeviceComparationViewModelProvider create(
      Provider<BetterDeviceComparationRepository> repositoryProvider,
      Provider<CartItemsRepository> cartItemsProvider,
      Provider<OrderConfirmationNavigation> thirdProvider,
      Provider<DeviceProvider> fourthProvider) {
    return new DeviceComparationViewModelProvider(repositoryProvider, cartItemsProvider, thirdProvider, fourthProvider);
  }

  public static ViewModelCreator<?> createInstance(
      BetterDeviceComparationRepository betterDeviceComparationRepository,
      CartItemsRepository repository,
      OrderConfirmationNavigation orderConfirmationNavigation,
      DeviceProvider deviceProvider) {
    // The parameter named repository is the CartItemsRepository, passed second, not the comparison
    // repository; a null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DetailMiscModule.provideDeviceComparationViewModel(betterDeviceComparationRepository, repository, orderConfirmationNavigation, deviceProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Arguments are resolved left to right, in the order the module method takes them.
    return createInstance(repositoryProvider.get(), cartItemsProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
