/*
 * One DishHome package the subscriber can pay for: its id, description, price and bonus.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo;

public class PackageListModel {
    private String idx;
    private String description;
    private Double price;
    private Double bonus;

    public String getIdx() {
        return idx;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public Double getBonus() {
        return bonus;
    }
}
