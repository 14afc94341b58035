package app.response;

import app.model.DebtRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showHutangPiutang.php: the store's debts (jenis "1") and receivables (jenis "0"), each
 * nilai being what is still owed. status is a string, "1" when they are in data.
 */
public class DebtReceivableResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<DebtRecord> data;

    public List<DebtRecord> getRecords() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
