package animation;

import com.google.android.material.animation.AnimationUtils;

/**
 * Linear interpolation over a part of the 0..1 range.
 */
public final class Interpolation {

    private Interpolation() {
    }

    /**
     * startValue before startFraction, endValue after endFraction, linear in between.
     */
    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return AnimationUtils.lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }
}
