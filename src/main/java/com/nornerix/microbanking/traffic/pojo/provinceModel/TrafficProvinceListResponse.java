/*
 * Reply of the traffic province list.
 */
package com.nornerix.microbanking.traffic.pojo.provinceModel;

import java.util.ArrayList;

public class TrafficProvinceListResponse {
    ArrayList<TrafficProvinceListDetails> details;

    public ArrayList<TrafficProvinceListDetails> getDetails() { return details; }
}
