/*
 * One help-and-support category (id, name, description, image path) from the support type list.
 * Passed between screens both as an android Parcelable and wrapped with Parceler (@Parcel).
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass;

import android.os.Parcelable;

import org.parceler.Parcel;

/**
 * Parceler's BEAN mode goes through the public no-argument constructor and the getter/setter
 * pairs, so a field it should carry needs both. The same object can also travel through the
 * hand-written Parcelable code below, which does not depend on them.
 */
@Parcel(Parcel.Serialization.BEAN)
public class SupportType implements Parcelable {

    /**
     * The id is a boxed Long so it can be null. writeValue and readValue keep that null, where
     * writeLong/readLong would need a primitive.
     */
    private Long id;
    private String supportTypeName;
    private String supportDescription;
    private String supportImageURL;

    public SupportType() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupportTypeName() {
        return supportTypeName;
    }

    public void setSupportTypeName(String supportTypeName) {
        this.supportTypeName = supportTypeName;
    }

    public String getSupportDescription() {
        return supportDescription;
    }

    public void setSupportDescription(String supportDescription) {
        this.supportDescription = supportDescription;
    }

    public String getSupportImageURL() {
        return supportImageURL;
    }

    public void setSupportImageURL(String supportImageURL) {
        this.supportImageURL = supportImageURL;
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them: id, name, description,
     * image path. Reordering or adding a field on only one side shifts every later read onto the
     * wrong field.
     */
    protected SupportType(android.os.Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        supportTypeName = in.readString();
        supportDescription = in.readString();
        supportImageURL = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id is written as null and read back
        // as null.
        dest.writeValue(id);
        dest.writeString(supportTypeName);
        dest.writeString(supportDescription);
        dest.writeString(supportImageURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static CREATOR field on a Parcelable class to rebuild it. This one
     * does so through the protected Parcel constructor above.
     */
    public static final Creator<SupportType> CREATOR = new Creator<SupportType>() {
        @Override
        public SupportType createFromParcel(android.os.Parcel in) {
            return new SupportType(in);
        }

        @Override
        public SupportType[] newArray(int size) {
            return new SupportType[size];
        }
    };
}
