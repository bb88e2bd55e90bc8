/*
 * Stand-in for FBReader's MimeType (org.geometerplus.zlibrary.core.util), a part of the FBReader
 * engine that the tree does not hold: a MIME type by name.
 */
package org.geometerplus.zlibrary.core.util;

public final class MimeType {

    public final String Name;

    private MimeType(String name) {
        Name = name;
    }

    public static MimeType get(String name) {
        return new MimeType(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MimeType && Name.equals(((MimeType) other).Name);
    }

    @Override
    public int hashCode() {
        return Name.hashCode();
    }

    @Override
    public String toString() {
        return Name;
    }
}
