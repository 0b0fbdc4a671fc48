/*
 * Both grid adapters extend this type and bind into CustomRecycleViewHolder, a bare ViewHolder
 * that subclasses such as FavoriteAdapter.Holder extend with looked-up views.
 */
package com.valrero.tattodesignsideas.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the app's grid adapters, so that screens can hold any of them under one type.
 */
public abstract class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecycleViewHolder> {

    public static class CustomRecycleViewHolder extends RecyclerView.ViewHolder {

        public CustomRecycleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
