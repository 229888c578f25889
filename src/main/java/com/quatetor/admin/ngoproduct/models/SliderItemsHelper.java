/*
 * Builds a fixed list of nine slider items, each pointing at a drawable in the app's own package
 * through an android.resource URI.
 */
package com.quatetor.admin.ngoproduct.models;

import java.util.ArrayList;
import java.util.List;

public class SliderItemsHelper {

    /**
     * Returns a new ArrayList on each call, so a caller may change it without touching others.
     */
    public static List<SliderItem> getSliderItems(){
        List<SliderItem> sliderItems = new ArrayList<>();

        // These URIs resolve drawables by name, so renaming a drawable or the package breaks them
        // without a compile error.
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider1"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider2"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider3"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider4"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider5"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider6"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider7"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider8"));
        sliderItems.add(new SliderItem("android.resource://com.quatetor.admin.ngoproduct/drawable/slider9"));
        return sliderItems;
    }
}
