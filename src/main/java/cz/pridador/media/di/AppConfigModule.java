/*
 * Declares an empty, final class with no fields, methods or annotations.
 */
package cz.pridador.media.di;

public final class AppConfigModule {
}
