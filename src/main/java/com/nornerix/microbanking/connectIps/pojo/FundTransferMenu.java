/*
 * One option of a transfer/deposit menu: its id (what the screen switches on), title, description
 * and icon. Serializable so a list of options can travel in a fragment's arguments.
 */
package com.nornerix.microbanking.connectIps.pojo;

import java.io.Serializable;

public class FundTransferMenu implements Serializable {

    private final int id;
    private final String title;
    private final String description;
    private final int icon;

    public FundTransferMenu(int id, String title, String description, int icon) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }
}
