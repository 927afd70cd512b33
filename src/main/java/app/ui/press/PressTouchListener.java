/*
 * Touch handler installed by ScalePressEffect.applyTo that drives the press animation. On
 * touch-down it shrinks the view. It scales the view back to its original size when the finger
 * leaves the view's bounds, or when the touch ends or is cancelled. It acts only on clickable
 * views and always returns false, so the view's own click handling still receives every event.
 */
package app.ui.press;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class PressTouchListener implements View.OnTouchListener{
    public final ScalePressEffect effect;

    /**
     * Set once the finger has left the bounds, so the release animation runs once per gesture
     * instead of on every later move.
     */
    public boolean movedOutside;
    /**
     * The view's frame in its parent's coordinates, captured on touch-down.
     */
    public Rect bounds;

    public PressTouchListener(ScalePressEffect effect) {
        this.effect = effect;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(view.isClickable()){
            int action = motionEvent.getAction();
            if(action == MotionEvent.ACTION_DOWN){
                movedOutside = false;
                this.bounds = new Rect(view.getLeft(), view.getTop(),
                        view.getRight(), view.getBottom());

                ScalePressEffect.animateScale(
                        effect,
                        view,
                        effect.mode,
                        effect.pressedScale,
                        effect.insetDp,
                        effect.pressDuration,
                        effect.pressInterpolator,
                        motionEvent.getAction());

            }else if(action == MotionEvent.ACTION_MOVE){
                // Event coordinates are relative to the view, so adding its left and top puts them
                // in the parent coordinates used by bounds. For example, a view at left 100
                // touched at x 30 is checked at 130.
                if(bounds != null && !movedOutside && !bounds.contains(view.getLeft() + (int)motionEvent.getX(), view.getTop() + (int)motionEvent.getY())) {
                    movedOutside = true;

                    // The release call passes an inset of 0; in inset mode, that makes
                    // animateScale use originalScale.
                    effect.animateScale(
                            effect,
                            view,
                            effect.mode,
                            effect.originalScale,
                            0f,
                            effect.releaseDuration,
                            effect.releaseInterpolator,
                            motionEvent.getAction());
                }
            }else if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP){

                // The end or cancel of a touch always scales back, even if the finger already left
                // the bounds and a release animation already ran.
                effect.animateScale(
                        effect,
                        view,
                        effect.mode,
                        effect.originalScale,
                        0f,
                        effect.releaseDuration,
                        effect.releaseInterpolator,
                        motionEvent.getAction());

            }
        }
        return false;
    }
}
