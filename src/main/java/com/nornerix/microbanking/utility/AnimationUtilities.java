/*
 * Plays an animation resource on a view.
 */
package com.nornerix.microbanking.utility;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

public class AnimationUtilities {

    /**
     * The animation resource is loaded anew on each call and starts right away on the view.
     */
    public static void setAnimation(Context context, View view, @AnimRes int animation) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animation));
    }
}
