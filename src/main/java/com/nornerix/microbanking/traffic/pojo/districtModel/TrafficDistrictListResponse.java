/*
 * Reply of the traffic district list of a province.
 */
package com.nornerix.microbanking.traffic.pojo.districtModel;

import java.util.ArrayList;

public class TrafficDistrictListResponse {
    ArrayList<TrafficDistrictDetails> details;

    public ArrayList<TrafficDistrictDetails> getDetails() { return details; }
}
