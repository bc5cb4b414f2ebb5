/*
 * Callback for asking a host to show another fragment, with its display flags.
 */
package com.alroRex.vtech.alrorex.helper;

import android.support.v4.app.Fragment;

public interface FragmentChange {
    void replaceFragment(Fragment fragmentToShow, boolean isAnimate, boolean backStack, boolean clearPreviousStack, boolean isToolBarVisible);
}
