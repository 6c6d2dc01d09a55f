/*
 * Reply of the coop documents list.
 */
package com.nornerix.microbanking.navigation.coopDetails.pojo;

import java.util.ArrayList;

public class CoopDetailsResponse {
    private String status;
    private ArrayList<CoopDetails> details;

    public ArrayList<CoopDetails> getDetails() {
        return details;
    }
}
