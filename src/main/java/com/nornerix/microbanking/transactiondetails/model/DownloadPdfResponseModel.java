/*
 * Reply of a transaction receipt request: detail holds the receipt PDF's path relative to the
 * server's base URL.
 */
package com.nornerix.microbanking.transactiondetails.model;

public class DownloadPdfResponseModel {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * Where the generated receipt can be downloaded.
     */
    public static class Detail {

        private String url;

        public String getURL() {
            return url;
        }
    }
}
