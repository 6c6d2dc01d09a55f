/*
 * One preset amount chip: the amount and the screen type ("connectIps" or another) that picks the
 * chip's row layout in ConnectAmountAdapter.
 */
package com.nornerix.microbanking.connectIps.pojo;

public class ConnectIPSAmountModel {

    private final int amount;
    private final String type;

    public ConnectIPSAmountModel(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
