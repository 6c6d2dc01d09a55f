/*
 * One coop document: its title and the file path (an image, or a .pdf) relative to the base URL.
 */
package com.nornerix.microbanking.navigation.coopDetails.pojo;

import java.io.Serializable;

public class CoopDetails implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
