/*
 * Interpolator for a damped bounce: output starts at 0 and swings around 1, settling toward 1 as
 * time grows.
 */
package com.belnebex.ground.utility;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 - e^(-t/amplitude)·cos(frequency·t); at t = 0 this is 1 - 1 = 0, and a larger
        // amplitude slows the decay so the bounce lasts longer.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                        Math.cos(mFrequency * time) + 1);
    }
}
