/*
 * Reply of the bus search: the buses running on the route that day.
 */
package com.nornerix.microbanking.BusPayment.busView.pojo;

import java.util.List;

public class BusListResponse {
    List<BusDetails> details;

    public List<BusDetails> getDetails() { return details; }
}
