/*
 * Binds a list of DataModel items to RecyclerView cards, each showing a name and an image
 * resource. Every card sends its taps to one shared click listener. Each card also stores its list
 * position as its view tag, so that listener can tell which item was tapped.
 */
package com.tallalia.multistickerphotoeditor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list reach the adapter through
     * getItemCount and onBindViewHolder.
     */
    private ArrayList<DataModel> dataSet;

    /**
     * Null until setListener is called. Cards bound before then get no click handler, and a later
     * setListener reaches only cards bound after it.
     */
    private View.OnClickListener listener = null;

    public CustomAdapter(ArrayList<DataModel> data) {
        this.dataSet = data;
    }
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        ImageView imageViewIcon;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder here, so binding a recycled card does no
            // further lookups.
            this.textViewName = itemView.findViewById(R.id.textViewName);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        ImageView imageView = holder.imageViewIcon;

        textViewName.setText(dataSet.get(listPosition).getName());
        imageView.setImageResource(dataSet.get(listPosition).getImage());

        // Stored as an Integer, which the shared listener can read back with getTag to find the
        // tapped item in dataSet.
        holder.itemView.setTag(listPosition);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
