/*
 * Adding first removes an equal element, so a re-added item moves to the end.
 */
package com.pspdfkit.framework;

import java.util.LinkedList;

public final class UniqueLinkedList<E> extends LinkedList<E> {
    @Override
    public final boolean add(E thing) {
        super.remove(thing);
        return super.add(thing);
    }
}
