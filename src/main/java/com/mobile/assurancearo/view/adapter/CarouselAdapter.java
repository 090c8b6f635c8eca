/*
 * Shows a list of drawable resource ids as image slides in a RecyclerView. Each slide is inflated
 * from item_carousel_slide, and its holder looks up the ivSlide image once. Binding then sets the
 * image for the id at that position, and the slide count follows the list passed to the
 * constructor.
 */
package com.mobile.assurancearo.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.assurancearo.R;

import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.SlideViewHolder> {

   /**
    * Kept as the list the caller passed in; its size is the slide count and each element goes to
    * setImageResource.
    */
   private final List<Integer> imageResIds;

    public CarouselAdapter(List<Integer> imageResIds) {
        this.imageResIds = imageResIds;
    }

    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carousel_slide, parent, false);
        return new SlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
        holder.ivSlide.setImageResource(imageResIds.get(position));
    }

    @Override
    public int getItemCount() {
        return imageResIds.size();
    }

    static class SlideViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSlide;

        SlideViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled view skips the findViewById
            // search.
            ivSlide = itemView.findViewById(R.id.ivSlide);
        }
    }
}
