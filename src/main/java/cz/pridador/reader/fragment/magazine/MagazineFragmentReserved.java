/*
 * Declares an empty final class that has no fields or methods.
 */
package cz.pridador.reader.fragment.magazine;

public final class MagazineFragmentReserved {}
