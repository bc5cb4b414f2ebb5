/*
 * Every screen change goes through replaceFragment, the FragmentChange callback. It can first
 * empty the back stack, then swaps the fragment in mainFlContainer with an optional fade, can
 * record the swap so Back undoes it, and lastly shows or hides the action bar. The Contact Us menu
 * item uses FragmentUtil.openFragment instead.
 */
package com.alroRex.vtech.alrorex.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.alroRex.vtech.alrorex.R;
import com.alroRex.vtech.alrorex.helper.FragmentChange;
import com.alroRex.vtech.alrorex.home.contactUs.ContactUsFragment;
import com.alroRex.vtech.alrorex.home.homeFragment.HomeFragment;
import com.alroRex.vtech.alrorex.utils.FragmentUtil;

/**
 * The launcher: hosts every screen in mainFlContainer, opening Home first.
 */
public class MainActivity extends AppCompatActivity implements FragmentChange {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a first creation. After a recreation the fragment manager restores the
        // screen that was showing, and replacing it here would discard that screen.
        if (savedInstanceState == null) {
            // Home opens unanimated and off the back stack, with the stack cleared and the toolbar
            // shown.
            replaceFragment(new HomeFragment(), false, false, false, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuContactUs) {
            FragmentUtil.openFragment(this, new ContactUsFragment(), true, false, false, true, null);
            return true;
        }
        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void replaceFragment(Fragment fragmentToShow, boolean isAnimate, boolean backStack, boolean clearPreviousStack, boolean isToolBarVisible) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (clearPreviousStack) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back cannot return to
            // earlier screens.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAnimate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.mainFlContainer, fragmentToShow);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        // The commit is posted, so the new fragment attaches only when the main looper next runs.
        // That is after the action bar change below.
        transaction.commit();
        ActionBar actionBar = getSupportActionBar();
        // This is null when the theme gives no action bar, and the visibility flag is then
        // ignored.
        if (actionBar != null) {
            if (isToolBarVisible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }
}
