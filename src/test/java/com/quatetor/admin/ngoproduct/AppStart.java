/*
 * Starts the app from the package's launch intent, the way a launcher would, then prints a text
 * outline of the first screen. The outline walks the visible view tree depth-first. A ViewPager2
 * prints its current slide and its count, and a non-empty text view prints its text. Any other
 * group recurses into its children.
 */
package com.quatetor.admin.ngoproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, outside the default test run (README): Robolectric, the app's host here, launches
 * the manifest's launcher activity with the stand-ins from stubs/ and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher activity instead of naming one, so the run
        // follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = FromStart.open(launch);
        System.out.println("title: " + home.getTitle());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewPager2) {
            ViewPager2 slider = (ViewPager2) view;
            // getCurrentItem is zero-based, so the first of the home screen's nine slides prints
            // as "slide 1 of 9".
            System.out.println("slider: slide " + (slider.getCurrentItem() + 1) + " of " + slider.getAdapter().getItemCount());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
