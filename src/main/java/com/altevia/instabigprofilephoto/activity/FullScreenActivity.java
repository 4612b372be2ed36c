/*
 * Shows one image full-screen with pinch-to-zoom, alongside a banner ad and an interstitial that
 * is shown as soon as it loads. The image URL arrives in the "IMAGE" intent extra. The options
 * menu's download and share items both lead to the static share_save. share_save writes the
 * displayed bitmap into the device's media store and then either shows a toast or opens a share
 * chooser. When the storage permission has to be requested first, shareAfterPermission records
 * which action was asked for, so onRequestPermissionsResult can resume it. The banner ad is
 * paused, resumed and destroyed along with the activity.
 */
package com.altevia.instabigprofilephoto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.utils.PermissionsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FullScreenActivity extends AppCompatActivity {
    /**
     * Set by onOptionsItemSelected before each permission check and read in
     * onRequestPermissionsResult: true means share, false means save only.
     */
    private boolean shareAfterPermission;

    ImageView fullScreenImage;
    Toolbar toolbar;
    private AdView mAdView;
    InterstitialAd interstitialAd;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated by this activity pick up its
        // font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);



        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        interstitialAd.loadAd(new AdRequest.Builder()
                .build());
        // onAdLoaded shows the interstitial immediately, so it appears over the image as soon as
        // the network returns it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        /*
        toolbar setting
         */
        toolbar= findViewById(R.id.toolbar);
        //set Title Default
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The navigation icon simply finishes this activity and returns to whatever launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //back button color
        Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // SRC_ATOP tints only the arrow's opaque pixels white and keeps its shape.
        drawable.setColorFilter(getResources().getColor(R.color.white),PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        fullScreenImage = findViewById(R.id.full_screen_image);
        // ImageMatrixTouchHandler drives the ImageView's matrix for pinch zoom and pan gestures.
        fullScreenImage.setOnTouchListener(new ImageMatrixTouchHandler(this));
        // The URL comes from the "IMAGE" extra, which History's item click sets to the stored
        // record's name.
        final String url = getIntent().getStringExtra("IMAGE");
        // Picasso loads asynchronously, so the ImageView may still have no drawable when a menu
        // item is tapped; share_save handles that null bitmap.
        Picasso.with(this).load(url).into(fullScreenImage);

    }

    private void showInterstitial() {
        // The isLoaded check keeps show from being called on an ad that isn't ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_screen_main, menu);
        return true;
    }
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Download and share both use request code 1, so shareAfterPermission is what tells the
            // permission callback which action to resume.
            case R.id.download:
                shareAfterPermission=false;
                // If the permission is not granted then request the storage permission
                if (PermissionsUtils.checkAndRequest(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,1,getString(R.string.dialog_message_why_permission),null)){
                    // If the permission is granted then perform the download
                    share_save(fullScreenImage.getDrawable() == null ? null : ((BitmapDrawable) fullScreenImage.getDrawable()).getBitmap(),this,false);
                }
                break;
            case R.id.share:
                shareAfterPermission=true;
                // When this returns false nothing runs here; the share resumes from
                // onRequestPermissionsResult only if request code 1 comes back granted.
                if (PermissionsUtils.checkAndRequest(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,1,"You need to enable this permission to share the picture",null)){
                    // A null drawable means the image hasn't loaded yet, and share_save answers it
                    // with a "wait image loading" toast; a non-null drawable is cast to
                    // BitmapDrawable to get its bitmap.
                    share_save(fullScreenImage.getDrawable() == null ? null : ((BitmapDrawable) fullScreenImage.getDrawable()).getBitmap(),this,true);
                }
                break;

            default:
                break;
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if(mAdView!=null){
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 1 is handled, and both menu actions use it.
            case 1:{
                // If the permission is granted then perform the task
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes whichever action shareAfterPermission recorded; a denied or
                    // cancelled request, which can give an empty grantResults, does nothing.
                    share_save(fullScreenImage.getDrawable() == null ? null : ((BitmapDrawable) fullScreenImage.getDrawable()).getBitmap(),this,shareAfterPermission);
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Inserts the bitmap into MediaStore under a timestamped title. On success it either shows a
     * "saved" toast (share false) or launches an ACTION_SEND chooser for the returned URI (share
     * true). A null bitmap or a failed insert leaves the path null, and in either mode that shows
     * the "wait image loading" toast.
     */
    public static void share_save(Bitmap bitmap, Context context, boolean share) {
        // The pattern gives day, month, year, then hour and minute, so two saves within the same
        // minute get the same title.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String imagename= "MI_"+timeStamp+".jpg";
        // insertImage returns the new item's URI as a string, or null when the insert fails; a
        // null bitmap skips the call entirely.
        String bitmapPath= bitmap == null ? null : MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                bitmap,
                imagename,
                "InstaBigProfilePhoto"
        );


        // Only the save-only case with a successful insert reaches the toast; every other
        // combination falls through to the else branch.
        if(!share && bitmapPath!=null){
            Toast.makeText(context,R.string.snackbar_photo_saved,Toast.LENGTH_LONG).show();
        }
        else {
            if(bitmapPath!=null){
                // The parsed URI is attached as EXTRA_STREAM so the receiving app reads the image
                // from the media store.
                Uri bitmapUri= Uri.parse(bitmapPath);
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM,bitmapUri);
                intent.setType("image/jpeg");
                // The chooser's title text is the app's store-listing address string.
                context.startActivity(Intent.createChooser(intent,"https://play.google.com/store/apps/details?id=com.altevia.instabigprofilephoto"));
            }
            else {
                Toast.makeText(context,"wait image loading",Toast.LENGTH_LONG).show();
            }
        }

    }

}
