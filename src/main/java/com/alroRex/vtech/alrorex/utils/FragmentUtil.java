/*
 * Hands a fragment to the hosting screen for display. Each entry of extra becomes a string
 * argument of the fragment. The context, which must implement FragmentChange, then performs the
 * replacement with the given flags.
 */
package com.alroRex.vtech.alrorex.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alroRex.vtech.alrorex.helper.FragmentChange;

import java.util.HashMap;
import java.util.Iterator;

public class FragmentUtil {

    public static void openFragment(Context context, Fragment fragment, boolean addToBackStack, boolean animate, boolean removePreviousFragment, boolean isToolBarVisible, HashMap<String, String> extra){
        // Throws ClassCastException if the context does not implement FragmentChange.
        FragmentChange changeFragment = (FragmentChange)context;
        if(extra != null){
            Bundle bundle = new Bundle();
            Iterator<String> iterator = extra.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                bundle.putString(key, extra.get(key));
            }
           fragment.setArguments(bundle);
        }
        changeFragment.replaceFragment(fragment, animate, addToBackStack, removePreviousFragment, isToolBarVisible);
    }
}
