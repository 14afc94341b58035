package app.response;

import app.model.FinanceEntry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showKas.php. status is a string, "1" when the store's cash entries are in data.
 */
public class CashResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<FinanceEntry> data;

    public List<FinanceEntry> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
