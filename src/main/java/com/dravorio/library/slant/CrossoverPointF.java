/*
 * Extends the platform PointF with constructors for a zero point, for given x and y, and for a
 * pair of Line values.
 */
package com.dravorio.library.slant;

import android.graphics.PointF;

import unnamed.Line;

public class CrossoverPointF extends PointF {

    public CrossoverPointF() {
    }

    public CrossoverPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public CrossoverPointF(Line line, Line line2) {
    }
}
