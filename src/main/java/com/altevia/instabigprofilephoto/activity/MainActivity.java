/*
 * Takes a page link from the input field, fetches the page on a background thread and pulls its
 * og: meta tags out with a regex. Back on the UI thread it shows the og:image photo, uses the
 * og:title as user name, and shows a play button when og:video exists. Each page with a photo adds
 * a row holding the photo URL to the default Realm. mImage and mVideo, set by showPage, carry the
 * loaded page into the later handlers for play, full screen, share and download, so those handlers
 * only make sense after a successful load.
 */
package com.altevia.instabigprofilephoto.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.activity.generic.ABaseActivity;
import com.altevia.instabigprofilephoto.model.Image;
import com.altevia.instabigprofilephoto.model.RealmController;
import com.altevia.instabigprofilephoto.utils.PermissionsUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;

/** Loads a page's photo, video and user name from its Open Graph tags, and stores the photo's URL. */
public class MainActivity extends ABaseActivity {
    private static final Pattern OPEN_GRAPH_TAG = Pattern.compile("<meta[^>]+property=\"og:(\\w+)\"[^>]+content=\"([^\"]*)\"");

    TextView mToolbarTitle;
    View mCoordinatorLayout;
    View mProgressBar;
    View mCardView;
    ImageView mImageToDownload;
    ImageView mIconProfil;
    TextView mTextUserName;
    VideoView mVideoToDownload;
    View mImageActionPlay;
    View mFull_screen;
    View mShare_image;
    View mLayoutInput;
    EditText editInstaUrl;
    TextView clickHere;

    /**
     * URLs of the page last shown; mVideo is null when that page had no og:video.
     */
    private String mImage;
    private String mVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Must run before any Realm.getDefaultInstance call, which showPage makes through
        // RealmController.
        Realm.init(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.history) {
            startActivity(new Intent(this, History.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onClickLoadIt() {
        String link = editInstaUrl.getText().toString().trim();
        if (link.isEmpty()) {
            editInstaUrl.setError(getString(R.string.error_empty_link));
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // The network read runs off the main thread, and showPage is posted back because views may
        // only be touched on the UI thread.
        new Thread(() -> {
            Map<String, String> tags = readOpenGraphTags(link);
            runOnUiThread(() -> showPage(tags));
        }).start();
    }

    /** The page's og: tags by name without the prefix; none when it cannot be read. */
    private static Map<String, String> readOpenGraphTags(String link) {
        Map<String, String> tags = new HashMap<>();
        try (Scanner page = new Scanner(new URL(link).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // makes next() throw NoSuchElementException.
            Matcher matcher = OPEN_GRAPH_TAG.matcher(page.useDelimiter("\\A").next());
            while (matcher.find()) {
                // Only &amp; is unescaped, so a.png?x=1&amp;y=2 becomes a.png?x=1&y=2; other
                // entities stay as written, and a repeated property keeps its last value.
                tags.put(matcher.group(1), matcher.group(2).replace("&amp;", "&"));
            }
        } catch (IOException | NoSuchElementException e) {
            // A 404 or connection failure from openStream, a malformed link and an empty body all
            // end here, giving an empty map.
            tags.clear();
        }
        return tags;
    }

    private void showPage(Map<String, String> tags) {
        mProgressBar.setVisibility(View.GONE);
        // A page without og:image, including one that could not be read, counts as a failed load:
        // the input stays visible and nothing is stored.
        if (!tags.containsKey("image")) {
            Toast.makeText(this, R.string.no_photo, Toast.LENGTH_LONG).show();
            return;
        }
        mImage = tags.get("image");
        mVideo = tags.get("video");
        // Picasso loads in the background; until the photo arrives, getDrawable returns null.
        Picasso.with(this).load(mImage).into(mImageToDownload);
        mTextUserName.setText(tags.get("title"));
        mImageToDownload.setVisibility(View.VISIBLE);
        mVideoToDownload.setVisibility(View.GONE);
        mImageActionPlay.setVisibility(mVideo == null ? View.GONE : View.VISIBLE);
        mLayoutInput.setVisibility(View.GONE);
        mCardView.setVisibility(View.VISIBLE);

        // Every successful load appends a new row, so loading the same page twice stores its URL
        // twice; Realm allows copyToRealm only inside a write transaction.
        Image image = new Image();
        image.setName(mImage);
        Realm realm = RealmController.with(this).getRealm();
        realm.beginTransaction();
        realm.copyToRealm(image);
        realm.commitTransaction();
    }

    void onClickPlayVideo() {
        mImageToDownload.setVisibility(View.GONE);
        mImageActionPlay.setVisibility(View.GONE);
        mVideoToDownload.setVisibility(View.VISIBLE);
        // mVideo is non-null here because the play button is shown only when the page had
        // og:video.
        mVideoToDownload.setVideoURI(Uri.parse(mVideo));
        mVideoToDownload.start();
    }

    void onClickImage() {
        onClickFullscreen();
    }

    void onClickFullscreen() {
        startActivity(new Intent(this, FullScreenActivity.class).putExtra("IMAGE", mImage));
    }

    private boolean storageGranted() {
        // Returns false while the permission is being asked for, so this click does nothing and
        // the user must click again once it is granted.
        return PermissionsUtils.checkAndRequest(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                getString(R.string.dialog_message_why_permission), null);
    }

    void onClickShare_image() {
        if (storageGranted()) {
            // Passes null when Picasso has not delivered the photo yet.
            FullScreenActivity.share_save(mImageToDownload.getDrawable() == null ? null
                    : ((BitmapDrawable) mImageToDownload.getDrawable()).getBitmap(), this, true);
        }
    }

    void onClickDownload() {
        if (storageGranted()) {
            Uri uri = Uri.parse(mVideo != null ? mVideo : mImage);
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(this, R.string.downloading, Toast.LENGTH_LONG).show();
        }
    }

    void onClickClose() {
        // Stops any playing video before hiding the card; mImage and mVideo are kept until the
        // next load replaces them.
        mVideoToDownload.stopPlayback();
        mCardView.setVisibility(View.GONE);
        mLayoutInput.setVisibility(View.VISIBLE);
    }

    void onClickUserName() {
        Uri link = Uri.parse(editInstaUrl.getText().toString().trim());
        startActivity(new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme(link.getScheme())
                .encodedAuthority(link.getEncodedAuthority()).path("/" + mTextUserName.getText() + "/").build()));
    }

    void onClickOpenInstagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/")).setPackage("com.instagram.android");
        // When no installed app of that package can handle the URL, clearing the package lets any
        // browser open it.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setPackage(null);
        }
        startActivity(intent);
    }
}
