/*
 * Supplies an Android ContentResolver for Dagger by delegating each get call to the held
 * ContentResolverModule.
 */
package cz.pridador.base.app.di;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final ContentResolverModule module;

  public ContentResolverFactory(ContentResolverModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module);
  }

  /**
   * Each create call makes a new factory, and nothing is cached between calls.
   */
  public static ContentResolverFactory create(ContentResolverModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver provideContentResolver(ContentResolverModule instance) {
    // Throws if the module hands back null, so a ContentResolver from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver());
  }
}
