/*
 * One wallet of the wallet list the QR screens fetch; its name is matched against a scanned QPay
 * wallet type, and the whole entry is passed on as Gson JSON.
 */
package com.nornerix.microbanking.model;

public class WalletDetail {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
