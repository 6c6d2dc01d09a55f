/*
 * One tile of a menu grid (MoreItemsAdapter): its title and either a bundled icon or an icon path
 * relative to the server's base URL.
 */
package com.nornerix.microbanking.more.model;

public class MoreItemsModel {
    private final String titleName;
    private final int icon;
    private final String iconUrl;

    public MoreItemsModel(String titleName, int icon, String iconUrl) {
        this.titleName = titleName;
        this.icon = icon;
        this.iconUrl = iconUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
