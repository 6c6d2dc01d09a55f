/*
 * Gson-mapped group of digital service entries under one type label. The no-arg constructor gives
 * an empty type and an empty list. The list getter returns a freshly sorted copy rather than the
 * stored list.
 */
package com.nornerix.microbanking.navigation.contactus.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DigitalServices {


    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("list")
    private ArrayList<DigitalServiceItem> list;

    public DigitalServices() {
        this.type = "";
        this.list = new ArrayList<DigitalServiceItem>();
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sorting a copy leaves the stored list in its parsed order, so edits to the returned list
     * never reach this object. A null list yields a new empty list. For example, items with orders
     * 3, 1, 2 come back as 1, 2, 3.
     */
    public ArrayList<DigitalServiceItem> getList() {
        if (list == null) return new ArrayList<DigitalServiceItem>();

        final ArrayList<DigitalServiceItem> items = new ArrayList<>(list);

        Collections.sort(items, Comparator.comparingInt(DigitalServiceItem::getOrder));

        return items;
    }

    public void setList(ArrayList<DigitalServiceItem> list) {
        this.list = list;
    }
}
