/*
 * Lists previously viewed images, stored as Realm Image records, in a two-column grid. Tapping an
 * item opens FullScreenActivity with the record's name as the "IMAGE" URL. onCreate sets up the
 * banner and interstitial ads, the toolbar, the Realm handle and the RecyclerView, then decides
 * what to show. With a network connection the adapter is attached directly; offline, "No Data" is
 * shown when the Image table is empty. The clear menu item deletes every Image record inside a
 * transaction and hides the list, and the Realm opened in onCreate is closed in onDestroy.
 */
package com.altevia.instabigprofilephoto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.adapter.HistoryRecyclerAdapter;
import com.altevia.instabigprofilephoto.model.Image;
import com.altevia.instabigprofilephoto.model.RealmController;
import com.altevia.instabigprofilephoto.utils.MainRecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;
import io.realm.RealmResults;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class History extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private HistoryRecyclerAdapter adapter;
    private ProgressBar progressBar;
    private TextView no_net;
    private TextView title;
    private Realm realm;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private AdRequest adRequest;
    private boolean flag;
    Toolbar toolbar;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .build());
        // As in FullScreenActivity, the interstitial is shown the moment it finishes loading.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });


        /*
        Actionbar start
        */
        toolbar= findViewById(R.id.toolbar);
        //set Title Default
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //back button color
        Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        drawable.setColorFilter(getResources().getColor(R.color.white),PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Realm.init has to run before any Realm instance is obtained, so it precedes the
        // RealmController call.
        Realm.init(this);
        realm= RealmController.with(this).getRealm();
        /*
        ActionBar end
         */
        no_net=findViewById(R.id.textView);
        no_net.setVisibility(View.GONE);


        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        adapter = new HistoryRecyclerAdapter(this,this);

        // Two columns give the grid its layout; setHasFixedSize above tells the RecyclerView that
        // item changes won't alter its own size.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // getActiveNetworkInfo returns null when no network is active, which selects the offline
        // branch below.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        progressBar=findViewById(R.id.progressBar);
        // Online, the grid is shown even if the Image table is empty; offline, the Realm count
        // decides between the grid and the "No Data" text.
        if (cm.getActiveNetworkInfo()!=null){
            progressBar.setVisibility(View.GONE);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();//Refresh our Recycler View
        }
        else {
            if(realm.where(Image.class).findAll().size()==0){
                no_net.setText("No Data");
                progressBar.setVisibility(View.GONE);
                no_net.setVisibility(View.VISIBLE);
            }
            else {
                progressBar.setVisibility(View.GONE);
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();//Refresh our Recycler View
            }

        }

        // Each tap re-queries all Image records and indexes them by the adapter position, so the
        // adapter's item order must match findAll's order for the right URL to open.
        mRecyclerView.addOnItemTouchListener(new MainRecyclerItemClickListener(this, new MainRecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                RealmResults<Image> images = realm.where(Image.class).findAll();
                // String.valueOf turns a null name into the text "null" instead of throwing.
                String url = String.valueOf(images.get(position).getName());
                Intent intent = new Intent(History.this, FullScreenActivity.class);
                intent.putExtra("IMAGE", url);
                startActivity(intent);
            }
        }));
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.clear:
                // The delete is only attempted when no transaction is already open on this Realm,
                // because Realm transactions can't nest; otherwise the user is asked to try again.
                if(!realm.isInTransaction()){
                    realm.beginTransaction();
                    realm.delete(Image.class);
                    realm.commitTransaction();
                    // The list is hidden rather than refreshed, and nothing in this activity makes
                    // it visible again until it is recreated.
                    mRecyclerView.setVisibility(View.GONE);
                }
                else {
                    Toast.makeText(History.this,"Try Again",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Closes the Realm obtained in onCreate after the banner ad is destroyed.
        realm.close();
        super.onDestroy();
    }
}
