/*
 * Holds one contact record as parsed by Gson from a JSON reply. Each field takes the value of the
 * key named in its SerializedName, and a key absent from the JSON leaves its field null. Most
 * values come in pairs, a plain key and one ending in _np; the office email alone has no such
 * pair. ContactUsModel reads the record through the getters and copies each value into a
 * ContactUsDB record.
 */
package com.alroRex.vtech.alrorex.home.contactUs.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUsPojo {


    /**
     * Expose only takes effect when the Gson instance is built to exclude fields that lack it;
     * otherwise every field here is mapped anyway.
     */
    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("tag_np")
    @Expose
    private String tagNp;
    @SerializedName("office_name")
    @Expose
    private String officeName;
    @SerializedName("office_name_np")
    @Expose
    private String officeNameNp;
    @SerializedName("office_phone_number")
    @Expose
    private String officePhoneNumber;

    @SerializedName("office_phone_number_np")
    @Expose
    private String officePhoneNumberNp;
    @SerializedName("office_address")
    @Expose
    private String officeAddress;
    @SerializedName("office_address_np")
    @Expose
    private String officeAddressNp;
    /**
     * The only value with no _np variant; the presenter passes this same value to setData in both
     * of its branches.
     */
    @SerializedName("office_email")
    @Expose
    private String officeEmail;

    @SerializedName("office_fax")
    @Expose
    private String officeFax;
    @SerializedName("office_fax_np")
    @Expose
    private String officeFaxNp;


    /**
     * Getters and setters only read and write the field, with no checks, so a null from the JSON
     * comes back as null.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagNp() {
        return tagNp;
    }

    public void setTagNp(String tagNp) {
        this.tagNp = tagNp;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getOfficeNameNp() {
        return officeNameNp;
    }

    public void setOfficeNameNp(String officeNameNp) {
        this.officeNameNp = officeNameNp;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getOfficeAddressNp() {
        return officeAddressNp;
    }

    public void setOfficeAddressNp(String officeAddressNp) {
        this.officeAddressNp = officeAddressNp;
    }

    public String getOfficePhoneNumber() {
        return officePhoneNumber;
    }

    public void setOfficePhoneNumber(String officePhoneNumber) {
        this.officePhoneNumber = officePhoneNumber;
    }

    public String getOfficePhoneNumberNp() {
        return officePhoneNumberNp;
    }

    public void setOfficePhoneNumberNp(String officePhoneNumberNp) {
        this.officePhoneNumberNp = officePhoneNumberNp;
    }

    public String getOfficeEmail() {
        return officeEmail;
    }

    public void setOfficeEmail(String officeEmail) {
        this.officeEmail = officeEmail;
    }

    public String getOfficeFax() {
        return officeFax;
    }

    public void setOfficeFax(String officeFax) {
        this.officeFax = officeFax;
    }

    /**
     * Read by saveContactUsData as the last of the copied values, into officeFaxNp.
     */
    public String getOfficeFaxNp() {
        return officeFaxNp;
    }

    public void setOfficeFaxNp(String officeFaxNp) {
        this.officeFaxNp = officeFaxNp;
    }
}
