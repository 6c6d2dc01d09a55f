/*
 * Reply of a life-insurance policy lookup: the label/value rows shown before paying (params) and
 * the provider values (hashResponse, with the premium under "amount") sent back with the payment.
 * Serializable, as it travels to InsuranceDetailsActivity in the intent.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LifeInsuranceResponse implements Serializable {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details implements Serializable {
        private HashMap<String, String> hashResponse;
        private List<Param> params;

        public HashMap<String, String> getHashResponse() {
            return hashResponse;
        }

        public List<Param> getParams() {
            return params;
        }
    }

    public static class Param implements Serializable {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
