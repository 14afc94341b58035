package app.response;

import app.model.DebtRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showListHutPit.php: the payments made on one debt or receivable, each with its
 * tanggal, nilai (the amount paid) and nama (a note). status is a string, "1" when they are in
 * data.
 */
public class HutPitListResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<DebtRecord> data;

    public List<DebtRecord> getPayments() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
