/*
 * The calculated bluebook renewal of a pick-and-drop request: the tax, fine, charge and total
 * amounts (detail) and the provider session (hashResponse) the payment sends back. Read from the
 * calculation reply as an android Parcelable and passed between the screens wrapped with Parceler.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model;

import android.os.Parcelable;

import org.parceler.Parcel;

/**
 * Two paths serialise this class: Parceler's BEAN mode, which works through the public getters and
 * setters, and the Parcelable constructor, writeToParcel and CREATOR written here.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BluebookPickAndDropDetails implements Parcelable {

    private Detail detail;
    private BluebookPickAndDropHash hashResponse;

    /**
     * No-arg constructor that bean-style creation needs before the setters run.
     */
    public BluebookPickAndDropDetails() {
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public BluebookPickAndDropHash getHashResponse() {
        return hashResponse;
    }

    public void setHashResponse(BluebookPickAndDropHash hashResponse) {
        this.hashResponse = hashResponse;
    }

    /**
     * Reads detail and then hashResponse, the order writeToParcel writes them; swapping either
     * side would hand each field the other's bytes.
     */
    protected BluebookPickAndDropDetails(android.os.Parcel in) {
        detail = in.readParcelable(Detail.class.getClassLoader());
        hashResponse = in.readParcelable(BluebookPickAndDropHash.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // A null field is written as a null marker and readParcelable gives null back for it, so
        // either field may be missing after a round trip.
        dest.writeParcelable(detail, flags);
        dest.writeParcelable(hashResponse, flags);
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readParcelable finds this static field to rebuild the object through the protected
     * constructor.
     */
    public static final Creator<BluebookPickAndDropDetails> CREATOR = new Creator<BluebookPickAndDropDetails>() {
        @Override
        public BluebookPickAndDropDetails createFromParcel(android.os.Parcel in) {
            return new BluebookPickAndDropDetails(in);
        }

        @Override
        public BluebookPickAndDropDetails[] newArray(int size) {
            return new BluebookPickAndDropDetails[size];
        }
    };

    /**
     * The amounts of the renewal as the server calculated them (JSON keys as named).
     */
    public static class Detail implements Parcelable {

        /**
         * All eleven amounts stay as strings exactly as received; nothing here parses or sums
         * them, so total_amount and total are kept side by side with no relation checked.
         */
        private String unpaid_tax;
        private String unpaid_tax_fine_amt;
        private String tax_cy;
        private String tax_fine_cy;
        private String renewal_charge;
        private String renewal_fine;
        private String modal_tax;
        private String insurance;
        private String service_charge;
        private String total_amount;
        private String total;

        /**
         * Detail exposes getters only; within this class its fields are assigned only by the
         * parcel constructor below.
         */
        public Detail() {
        }

        public String getUnpaid_tax() {
            return unpaid_tax;
        }

        public String getUnpaid_tax_fine_amt() {
            return unpaid_tax_fine_amt;
        }

        public String getTax_cy() {
            return tax_cy;
        }

        public String getTax_fine_cy() {
            return tax_fine_cy;
        }

        public String getRenewal_charge() {
            return renewal_charge;
        }

        public String getRenewal_fine() {
            return renewal_fine;
        }

        public String getModal_tax() {
            return modal_tax;
        }

        public String getInsurance() {
            return insurance;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Reads the eleven strings in the same order writeToParcel writes them, unpaid_tax first
         * and total last; a field added to one method must go to the same place in the other.
         */
        protected Detail(android.os.Parcel in) {
            // readString returns null where writeString wrote null, so unset amounts come back
            // null rather than empty.
            unpaid_tax = in.readString();
            unpaid_tax_fine_amt = in.readString();
            tax_cy = in.readString();
            tax_fine_cy = in.readString();
            renewal_charge = in.readString();
            renewal_fine = in.readString();
            modal_tax = in.readString();
            insurance = in.readString();
            service_charge = in.readString();
            total_amount = in.readString();
            total = in.readString();
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(unpaid_tax);
            dest.writeString(unpaid_tax_fine_amt);
            dest.writeString(tax_cy);
            dest.writeString(tax_fine_cy);
            dest.writeString(renewal_charge);
            dest.writeString(renewal_fine);
            dest.writeString(modal_tax);
            dest.writeString(insurance);
            dest.writeString(service_charge);
            dest.writeString(total_amount);
            dest.writeString(total);
        }

        /**
         * Returns 0: the values are plain strings with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a Detail for readParcelable in the outer constructor, which passes Detail's
         * class loader.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(android.os.Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };
    }
}
