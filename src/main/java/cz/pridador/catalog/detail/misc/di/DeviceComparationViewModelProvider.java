package cz.pridador.catalog.detail.misc.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository;
import app.google.DeviceProvider;
import hu.f_2;
import hu.i_2;
import product.navigation.OrderConfirmationNavigation;
import wu.a_2;

/**
 * Builds the device comparison ViewModelCreator. It holds four providers and resolves them only
 * inside get().
 */
public final class DeviceComparationViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<BetterDeviceComparationRepository> repositoryProvider;

  private final a_2<CartItemsRepository> cartItemsProvider;

  private final a_2<OrderConfirmationNavigation> thirdProvider;

  private final a_2<DeviceProvider> fourthProvider;

  public DeviceComparationViewModelProvider(
      a_2<BetterDeviceComparationRepository> repositoryProvider,
      a_2<CartItemsRepository> cartItemsProvider,
      a_2<OrderConfirmationNavigation> thirdProvider,
      a_2<DeviceProvider> fourthProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartItemsProvider = cartItemsProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DeviceComparationViewModelProvider create(
      a_2<BetterDeviceComparationRepository> repositoryProvider,
      a_2<CartItemsRepository> cartItemsProvider,
      a_2<OrderConfirmationNavigation> thirdProvider,
      a_2<DeviceProvider> fourthProvider) {
    return new DeviceComparationViewModelProvider(repositoryProvider, cartItemsProvider, thirdProvider, fourthProvider);
  }

  /**
   * The comparison repository comes first, and the parameter named repository is the cart items
   * repository. Keep the order in line with DetailMiscModule.provideDeviceComparationViewModel.
   */
  public static ViewModelCreator<?> createInstance(
      BetterDeviceComparationRepository betterDeviceComparationRepository,
      CartItemsRepository repository,
      OrderConfirmationNavigation orderConfirmationNavigation,
      DeviceProvider deviceProvider) {
    return i_2.d(DetailMiscModule.provideDeviceComparationViewModel(betterDeviceComparationRepository, repository, orderConfirmationNavigation, deviceProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The resolved order is comparison repository, cart items, order confirmation navigation,
    // device provider. The types differ, so a swap will not compile.
    return createInstance(repositoryProvider.get(), cartItemsProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
