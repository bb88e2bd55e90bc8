package com.pspdfkit.framework;

/**
 * Represents raw image data along with image metadata.
 */
public final class ImageData {

    /**
     * Raw image data.
     */
    public final byte[] data;

    /**
     * Image width in pixels.
     */
    public final int width;

    /**
     * Image height in pixels.
     */
    public final int height;

    /**
     * Creates new instance with provided raw image data.
     *
     * @param data   Image raw data.
     * @param width  Width of the image in pixels.
     * @param height Height of the image in pixels.
     */
    ImageData(byte[] data, int width, int height) {
        // The array is stored as given, not copied. Width and height come from the caller and need
        // not match the dimensions encoded in data.
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
