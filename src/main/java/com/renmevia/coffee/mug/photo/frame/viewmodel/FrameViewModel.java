package com.renmevia.coffee.mug.photo.frame.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The frames screen's view model.
 */
public class FrameViewModel extends ViewModel {
}
