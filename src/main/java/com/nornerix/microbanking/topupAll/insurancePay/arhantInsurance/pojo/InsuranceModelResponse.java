/*
 * Reply of an Arhant insurance policy inquiry: the amount due, the provider session id and the
 * policy's properties (number, holder, address, late fee, product, premium).
 */
package com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.pojo;

/**
 * The reply nests three levels: details, then hashResponse, then properties. Every field starts
 * null and has no setter, so its values come only from the reply being parsed into it. Readers
 * should check each level before going down.
 */
public class InsuranceModelResponse {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private HashResponse hashResponse;

        public HashResponse getHashResponse() {
            return hashResponse;
        }
    }

    public static class HashResponse {
        /**
         * The amount is kept as text, like lateFee and premium. Any arithmetic needs parsing
         * first.
         */
        private String amount;
        /**
         * Comes back from the policy lookup.
         */
        private String sessionId;
        private Properties properties;

        public String getAmount() {
            return amount;
        }

        public String getSessionId() {
            return sessionId;
        }

        public Properties getProperties() {
            return properties;
        }
    }

    /**
     * Text fields of the policy, kept for display.
     */
    public static class Properties {
        private String policyNo;
        private String customerName;
        private String address;
        private String lateFee;
        private String productName;
        private String premium;

        public String getPolicyNo() {
            return policyNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getAddress() {
            return address;
        }

        public String getLateFee() {
            return lateFee;
        }

        public String getProductName() {
            return productName;
        }

        public String getPremium() {
            return premium;
        }
    }
}
