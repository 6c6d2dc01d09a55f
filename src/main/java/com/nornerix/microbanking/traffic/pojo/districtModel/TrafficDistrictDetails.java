/*
 * One district of a province in the traffic-fine district list: its id and name.
 */
package com.nornerix.microbanking.traffic.pojo.districtModel;

import java.io.Serializable;

public class TrafficDistrictDetails implements Serializable {
    String id;
    String name;

    public String getId() { return id; }

    public String getName() { return name; }
}
