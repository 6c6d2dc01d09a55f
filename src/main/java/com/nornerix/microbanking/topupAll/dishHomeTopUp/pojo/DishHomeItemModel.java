/*
 * Reply of a DishHome subscriber lookup: the subscriber's details (expiry, yearly price, class,
 * quantity, status, zone, district, id, type, current package), the provider session id and the
 * packages the subscriber can pay for.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo;

import java.util.List;

public class DishHomeItemModel {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private HashMapResponse hashMapResponse;

        public HashMapResponse getHashMapResponse() {
            return hashMapResponse;
        }
    }

    public static class HashMapResponse {
        private String expiryDate;
        private Double yearlyPrice;
        private String customerClass;
        private Integer quantity;
        private String customerStatus;
        private String zone;
        private String district;
        private String customerId;
        private String customerType;
        private String sessionId;
        private List<PackageListModel> packages;
        // "package" is a Java keyword, so the field has another name.
        @com.google.gson.annotations.SerializedName("package")
        private String packageName;

        public String getExpiryDate() {
            return expiryDate;
        }

        public Double getYearlyPrice() {
            return yearlyPrice;
        }

        public String getCustomerClass() {
            return customerClass;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public String getZone() {
            return zone;
        }

        public String getDistrict() {
            return district;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getPackage() {
            return packageName;
        }

        public String getSessionId() {
            return sessionId;
        }

        public List<PackageListModel> getPackages() {
            return packages;
        }
    }
}
