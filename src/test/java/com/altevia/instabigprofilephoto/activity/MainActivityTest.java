/*
 * Tests the main screen against the local photo site started by Site, where alice's page has a
 * photo, bob's has a photo and a video, and carol's has neither. Each test starts a fresh
 * MainActivity with storage already granted. load types a link, clicks load and waits until
 * showPage has hidden the progress bar. The helpers then check whether the result card or the
 * input is shown, and which activity was started.
 */
package com.altevia.instabigprofilephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.Site;
import com.altevia.instabigprofilephoto.model.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Granted before setup so storageGranted returns true at once, letting share and download
        // act on the first click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void load(String path) throws Exception {
        activity.editInstaUrl.setText(Site.url(path));
        Site.click(activity.findViewById(R.id.btn_load_it));
        // Site.await idles the main looper, which runs the showPage posted by the loading thread.
        Site.await(() -> activity.mProgressBar.getVisibility() == View.GONE);
    }

    private void assertShows(boolean result) {
        // A shown result means the card is visible and the input is gone; otherwise the reverse
        // holds.
        assertEquals(result ? View.VISIBLE : View.GONE, activity.mCardView.getVisibility());
        assertEquals(result ? View.GONE : View.VISIBLE, activity.mLayoutInput.getVisibility());
    }

    private Intent started() {
        // Returns the started intents one at a time, in the order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsPhotoAndUserNameAndStoresThePhoto() throws Exception {
        load("alice/");
        assertShows(true);
        assertEquals(View.GONE, activity.mImageActionPlay.getVisibility());
        assertEquals("alice", activity.mTextUserName.getText().toString());
        // The user name is set at once, but Picasso's image arrives later.
        Site.await(() -> activity.mImageToDownload.getDrawable() != null);
        assertNotNull(activity.mImageToDownload.getDrawable());
        // Reads the first stored row and expects it to hold this load's photo URL.
        assertEquals(Site.url("alice/photo.png"), Realm.getDefaultInstance().where(Image.class).findAll().get(0).getName());
    }

    @Test
    public void emptyLinkMarksTheFieldOnly() {
        Site.click(activity.findViewById(R.id.btn_load_it));
        assertNotNull(activity.editInstaUrl.getError());
        // No thread is started, so the progress bar never appears.
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
    }

    @Test
    public void pageWithoutPhotoSaysSo() throws Exception {
        // carol's folder holds only a text file, so her page carries no og:image.
        load("carol/");
        assertEquals(activity.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());
        assertShows(false);
    }

    @Test
    public void playsTheVideoOfAVideoPost() throws Exception {
        load("bob/");
        Site.click(activity.mImageActionPlay);
        ShadowVideoView video = shadowOf(activity.mVideoToDownload);
        assertEquals(Site.url("bob/clip.mp4"), video.getVideoURIString());
        // The VideoView must have been told to start, not only given the URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void photoAndFullScreenButtonOpenTheViewer() throws Exception {
        load("alice/");
        // Both the full-screen button and the photo itself must start the viewer with the photo
        // URL.
        for (View view : new View[]{activity.mFull_screen, activity.mImageToDownload}) {
            Site.click(view);
            Intent started = started();
            assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(Site.url("alice/photo.png"), started.getStringExtra("IMAGE"));
        }
    }

    @Test
    public void sharesThePhoto() throws Exception {
        load("alice/");
        // Sharing needs the bitmap, so the test waits for Picasso first.
        Site.await(() -> activity.mImageToDownload.getDrawable() != null);
        Site.click(activity.mShare_image);
        Site.assertShareChooserStarted(activity);
    }

    @Test
    public void downloadsTheVideoOfAVideoPost() throws Exception {
        load("bob/");
        Site.click(activity.findViewById(R.id.image_action_download));
        DownloadManager.Request request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0);
        // bob has both a photo and a video, and the download must take the video URL.
        assertEquals(Site.url("bob/clip.mp4"), shadowOf(request).getUri().toString());
    }

    @Test
    public void closeGoesBackToTheInput() throws Exception {
        load("alice/");
        Site.click(activity.findViewById(R.id.image_action_close));
        assertShows(false);
    }

    @Test
    public void userNameOpensTheUsersPage() throws Exception {
        // The query string must not reach the user page URL built from the link.
        load("alice/?from=link");
        Site.click(activity.mTextUserName);
        assertEquals(Site.url("alice/"), started().getDataString());
    }

    @Test
    public void opensThePhotoSitesWebSiteWhenItsAppIsMissing() {
        Site.click(activity.findViewById(R.id.btn_open_insta));
        // Robolectric has no app for the site's package, so the intent must fall back to the web
        // URL.
        assertEquals("https://www.instagram.com/", started().getDataString());
    }

    @Test
    public void historyMenuItemOpensHistory() {
        shadowOf(activity).clickMenuItem(R.id.history);
        assertEquals(History.class.getName(), started().getComponent().getClassName());
    }
}
