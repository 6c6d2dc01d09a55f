/*
 * The content of one onboarding page: description, picture, logo and title.
 */
package com.nornerix.microbanking.walkthrough.models;

import java.io.Serializable;

/**
 * Immutable value holder. It is Serializable so it can be put into a fragment's argument bundle.
 */
public class WalkThroughModel implements Serializable {
    private final String description;
    /**
     * Drawable resource id that is passed to ImageView.setImageResource. It is a boxed Integer, so
     * unboxing a null there would fail.
     */
    private final Integer image;
    private final Integer logoImage;
    private final String title;

    public WalkThroughModel(String description, Integer image, Integer logoImage, String title) {
        this.description = description;
        this.image = image;
        this.logoImage = logoImage;
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getImage() {
        return image;
    }

    public Integer getLogoImage() {
        return logoImage;
    }

    public String getTitle() {
        return title;
    }
}
