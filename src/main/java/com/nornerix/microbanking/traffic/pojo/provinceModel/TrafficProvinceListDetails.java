/*
 * One province of the traffic-fine province list: its id and name.
 */
package com.nornerix.microbanking.traffic.pojo.provinceModel;

import java.io.Serializable;

public class TrafficProvinceListDetails implements Serializable {
    String id;
    String name;

    public String getId() { return id; }

    public String getName() { return name; }
}
