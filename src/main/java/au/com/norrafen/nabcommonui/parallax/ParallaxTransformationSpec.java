/*
 * Base for parallax effects. Subclasses keep the object passed in and update it in setProperty
 * from a value between 0 and 1.
 */
package au.com.norrafen.nabcommonui.parallax;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public abstract class ParallaxTransformationSpec<T> {
    protected T mTransformee;

    public ParallaxTransformationSpec(@NonNull T transformee) {
        mTransformee = transformee;
    }

    public abstract void setProperty(@FloatRange(from = 0, to = 1) float value);
}
