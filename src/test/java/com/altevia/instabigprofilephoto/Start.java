/*
 * Builds the activity the manifest names as launcher, and if the link system property is set,
 * enters that link, presses load and waits for the result. It then prints the text of every
 * visible, non-empty TextView on the screen.
 */
package com.altevia.instabigprofilephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher screen (loading -Dlink=URL first, if given), prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Read from the manifest, so the run follows whichever activity is the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        if (System.getProperty("link") != null) {
            ((TextView) activity.findViewById(R.id.edit_insta_url)).setText(System.getProperty("link"));
            Site.click(activity.findViewById(R.id.btn_load_it));
            ImageView photo = activity.findViewById(R.id.image_to_download);
            // Stops waiting once the photo has a drawable, or once the photo and the progress bar
            // are both hidden, which is how a load without a photo ends; Site.await gives up after
            // ten seconds.
            Site.await(() -> photo.getDrawable() != null || !photo.isShown() && !activity.findViewById(R.id.progressBar).isShown());
        }
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first in child order; EditText and Button are TextViews, so the
     * typed link and the button labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
