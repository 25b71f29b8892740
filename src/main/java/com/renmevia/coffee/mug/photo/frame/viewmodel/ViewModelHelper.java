/*
 * Returns a provider scoped to the activity whose factory builds each view model through its
 * no-argument constructor, so every view model needs one.
 */
package com.renmevia.coffee.mug.photo.frame.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives the ViewModelProvider of an activity.
 */
public class ViewModelHelper {
    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
    }
}
