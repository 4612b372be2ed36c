/*
 * Tests the full-screen viewer against the local photo site. It covers saving and sharing with the
 * storage permission, a share that resumes once the permission is granted, and both actions when
 * the image never loaded, which must ask the user to wait.
 */
package com.altevia.instabigprofilephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.Site;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Grants before the activity is built so its first check passes, then waits for Picasso to put
     * alice's photo in the view, since saving and sharing need the bitmap.
     */
    private FullScreenActivity open(boolean storageGranted) throws Exception {
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        Intent intent = new Intent().putExtra("IMAGE", Site.url("alice/photo.png"));
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        Site.await(() -> activity.fullScreenImage.getDrawable() != null);
        return activity;
    }

    @Test
    public void savesTheImageToTheGallery() throws Exception {
        FullScreenActivity activity = open(true);
        shadowOf(activity).clickMenuItem(R.id.download);
        // The first insert must target the external images table of the media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(activity.getString(R.string.snackbar_photo_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheImage() throws Exception {
        FullScreenActivity activity = open(true);
        shadowOf(activity).clickMenuItem(R.id.share);
        Site.assertShareChooserStarted(activity);
    }

    @Test
    public void grantAfterRequestResumesTheActionThatAsked() throws Exception {
        FullScreenActivity activity = open(false);
        shadowOf(activity).clickMenuItem(R.id.share);
        // Without the permission, the share must not open the chooser.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Calls the result callback directly with request code 1, as the system would after the
        // user accepts.
        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Site.assertShareChooserStarted(activity);
    }

    @Test
    public void saveOrShareWithoutTheImageAsksToWait() throws Exception {
        // missing.png does not exist, so the site answers 404 and the image never loads.
        Intent intent = new Intent().putExtra("IMAGE", Site.url("alice/missing.png"));
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        shadowOf(activity).clickMenuItem(R.id.share);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The grant resumes the pending share and then the save is tried; neither finds an image.
        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).clickMenuItem(R.id.download);
        // Compares against literal text, not a string resource.
        assertEquals("wait image loading", ShadowToast.getTextOfLatestToast());
    }
}
