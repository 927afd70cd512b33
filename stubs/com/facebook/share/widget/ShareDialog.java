package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.internal.Validate;

/**
 * Stand-in for the Facebook SDK ShareDialog. The app only creates it for its fragment.
 */
public class ShareDialog {
    public ShareDialog(Fragment fragment) {
        Validate.notNull(fragment, "fragment");
    }
}
