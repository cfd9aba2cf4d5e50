/*
 * A plain holder with public mutable fields that IntroAdapter reads directly when it builds a
 * page; no field is checked for null.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.model;

/**
 * One onboarding page: an image resource id, a title and a description.
 */
public class IntroModel {
    /**
     * A drawable resource id, passed as it is to ImageView.setImageResource.
     */
    public int image;
    public String title;
    public String description;

    public IntroModel(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }
}
