/*
 * Reply of the graph-data request: status and the GraphResponseDetail.
 */
package com.nornerix.microbanking.main.home.graph.model;

public class GraphResponse {
    private String status;
    private GraphResponseDetail details;

    public GraphResponseDetail getDetails() {
        return details;
    }
}
