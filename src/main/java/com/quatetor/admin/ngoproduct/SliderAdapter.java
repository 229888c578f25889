/*
 * Feeds the home screen's ViewPager2, turning each list position into one page. Each page is
 * inflated from slider_image_layout and given its item's image string, parsed as a URI.
 */
package com.quatetor.admin.ngoproduct;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetor.admin.ngoproduct.databinding.SliderImageLayoutBinding;
import com.quatetor.admin.ngoproduct.models.SliderItem;

import java.util.List;

/**
 * Binds each SliderItem's image into a slide of slider_image_layout.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SlideHolder> {
    /**
     * Held by reference, not copied; getItemCount follows this list's size.
     */
    private final List<SliderItem> sliderItems;

    public SliderAdapter(List<SliderItem> sliderItems) {
        this.sliderItems = sliderItems;
    }

    @NonNull
    @Override
    public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the page to itself; the holder
        // wraps the whole binding.
        return new SlideHolder(SliderImageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
        // Every bind sets the image again, so a recycled holder never keeps the previous slide's
        // picture.
        holder.binding.ivAutoImageSlider.setImageURI(Uri.parse(sliderItems.get(position).getImageUrl()));
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the binding gives direct access to the
     * page's ImageView.
     */
    static class SlideHolder extends RecyclerView.ViewHolder {
        final SliderImageLayoutBinding binding;

        SlideHolder(SliderImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
