/*
 * Stand-in for the Radaee PDF SDK's Matrix (com.radaee.pdf): the transform from PDF points to bitmap
 * pixels, x' = sx * x + x0 and y' = sy * y + y0 (sy is negative, as PDF's y axis points up).
 */
package com.radaee.pdf;

public class Matrix {

    final float sx;
    final float sy;
    final float x0;
    final float y0;

    public Matrix(float sx, float sy, float x0, float y0) {
        this.sx = sx;
        this.sy = sy;
        this.x0 = x0;
        this.y0 = y0;
    }

    public void Destroy() {
    }
}
