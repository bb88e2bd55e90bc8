/*
 * Declares an empty final class with no fields or methods.
 */
package cz.pridador.media.common.view;

public final class EmptyHolder {

}
