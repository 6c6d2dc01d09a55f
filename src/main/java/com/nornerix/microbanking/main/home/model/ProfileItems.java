/*
 * One icon-and-title entry of a profile item list (ProfileItemAdapter).
 */
package com.nornerix.microbanking.main.home.model;

public class ProfileItems {
    private final int icon;
    private final String title;

    public ProfileItems(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
