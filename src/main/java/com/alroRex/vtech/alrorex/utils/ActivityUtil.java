/*
 * Starts an activity from either an Activity or any Context. Both overloads build an Intent that
 * always carries FLAG_ACTIVITY_NEW_TASK and add FLAG_ACTIVITY_NO_ANIMATION when display is false.
 * When putExtra is true, they copy each entry of the extra map into the Intent as a string extra.
 * Both overloads share one static Intent field, which each call overwrites.
 */
package com.alroRex.vtech.alrorex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;

public class ActivityUtil {

    private static Intent intent ;

    public static void openActivity(Class activity, Activity mActivity, boolean putExtra, HashMap<String, String> extra, boolean display){
        intent = new Intent(mActivity,activity);                    //ActivityContext
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(!display){
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        if(putExtra){
            // extra is read only when putExtra is true, so it may be null otherwise; with putExtra
            // true, a null map throws here.
            Iterator<String> iterator = extra.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                intent.putExtra(key, extra.get(key));
            }
        }
        mActivity.startActivity(intent);
    }

    public static void openActivity(Class activity, Context context, boolean putExtra, HashMap<String, String> extra, boolean display){
        intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(!display){
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        if(putExtra){
            Iterator<String> iterator = extra.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                intent.putExtra(key, extra.get(key));
            }
        }
        context.startActivity(intent);
    }
}
