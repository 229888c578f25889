/*
 * Immutable value for one slide, holding the image string that SliderAdapter parses as a URI.
 */
package com.quatetor.admin.ngoproduct.models;

/**
 * One slide of the home screen's slider: the URI of its image.
 */
public class SliderItem {
    private final String imageUrl;

    public SliderItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
