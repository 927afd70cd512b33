package app.ui.press;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener on the X animator of a press animation; the scale itself needs no end-of-animation step.
 */
public class ScaleAnimatorListener extends AnimatorListenerAdapter {

    /**
     * The effect is neither kept nor used, and no callback is overridden.
     */
    public ScaleAnimatorListener(ScalePressEffect effect){
    }
}
