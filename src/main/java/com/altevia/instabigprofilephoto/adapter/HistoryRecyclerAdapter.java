/*
 * Shows every stored Image as one ImageView cell, loading its name field as a URL with Picasso;
 * the query runs once, in the constructor.
 */
package com.altevia.instabigprofilephoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.model.Image;
import com.altevia.instabigprofilephoto.model.RealmController;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

/** Lists the stored images in findAll's order, which History's click handler relies on. */
public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final RealmResults<Image> images;

    public HistoryRecyclerAdapter(Context context, Activity activity) {
        this.context = context;
        // Needs Realm.init to have run already, as MainActivity.onCreate and the tests do.
        images = RealmController.with(activity).getRealm().where(Image.class).findAll();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; no view lookups
        // are needed because the item's root is the image itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of item_history must be an ImageView, or this cast fails.
        Picasso.with(context).load(images.get(position).getName()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
