/*
 * Holds one grievance record as Gson maps it from JSON. Each field takes the value of the key
 * named in its SerializedName annotation, and Expose marks it for serialization when Gson is
 * configured to honor that annotation. Besides the id, registered date, complainant, source and
 * description, a record carries a list of StatusOfGrievance entries, the type StatusAdapter
 * displays. All other values are plain strings, and the getters and setters only read and write
 * the fields.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("status_of_grievance")
    @Expose
    private List<StatusOfGrievance> statusOfGrievance = null;
    @SerializedName("grievance_id")
    @Expose
    private String grievanceId;
    @SerializedName("registered_date")
    @Expose
    private String registeredDate;
    @SerializedName("complainant_name_address")
    @Expose
    private String complainantNameAddress;
    @SerializedName("source_from")
    @Expose
    private String sourceFrom;
    @SerializedName("grievance_description")
    @Expose
    private String grievanceDescription;

    public List<StatusOfGrievance> getStatusOfGrievance() {
        return statusOfGrievance;
    }

    public void setStatusOfGrievance(List<StatusOfGrievance> statusOfGrievance) {
        this.statusOfGrievance = statusOfGrievance;
    }

    public String getGrievanceId() {
        return grievanceId;
    }

    public void setGrievanceId(String grievanceId) {
        this.grievanceId = grievanceId;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public String getComplainantNameAddress() {
        return complainantNameAddress;
    }

    public void setComplainantNameAddress(String complainantNameAddress) {
        this.complainantNameAddress = complainantNameAddress;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getGrievanceDescription() {
        return grievanceDescription;
    }

    public void setGrievanceDescription(String grievanceDescription) {
        this.grievanceDescription = grievanceDescription;
    }

}
