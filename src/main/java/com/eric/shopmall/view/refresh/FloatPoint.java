/*
 * Mutable 2D point with public float coordinates, reused and overwritten each frame by the drawing
 * view.
 */
package com.eric.shopmall.view.refresh;

public class FloatPoint {
    public float posX, posY;

    public FloatPoint() {

    }
    public FloatPoint(float x, float y) {
        posX = x;
        posY = y;
    }
    public void setX(float x) {
        posX = x;
    }
    public void setY(float y) {
        posY = y;
    }
}
