/*
 * Holds one x, y position at which the splash animation draws a bitmap.
 */
package com.belleria.war2victory.activity.splash;

public final class SplashPoint {

    float x;

    float y;

    public SplashPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
