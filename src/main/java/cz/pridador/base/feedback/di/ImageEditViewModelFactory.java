/*
 * Supplies the image-edit ViewModelCreator, which FeedbackModule builds with no dependencies, so
 * the factory holds no state and is shared as one instance.
 */
package cz.pridador.base.feedback.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageEditViewModelFactory implements Factory<ViewModelCreator<?>> {
  // Lazily created single shared factory instance.
  private static final class InstanceHolder {
    private static final ImageEditViewModelFactory INSTANCE = new ImageEditViewModelFactory();

    static ImageEditViewModelFactory get() {
      return INSTANCE;
    }
  }

  /**
   * Calls FeedbackModule on each get(); sharing the factory does not by itself make the returned
   * creator shared.
   */
  @Override
  public ViewModelCreator<?> get() {
    return provideImageEditViewModel();
  }

  public static ImageEditViewModelFactory create() {
    return InstanceHolder.get();
  }

  public static ViewModelCreator<?> provideImageEditViewModel() {
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideImageEditViewModel());
  }
}
