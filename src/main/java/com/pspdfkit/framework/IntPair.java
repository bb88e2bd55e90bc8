package com.pspdfkit.framework;

/**
 * Simple holder class that contains two integer values.
 */
public final class IntPair {

    /** The first value of the pair. */
    public int first;
    /** The second value of the pair. */
    public int second;

}
