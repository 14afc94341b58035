package app.response;

import app.model.TransactionHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showTransaksi.php. status is a string, "1" when the store's transactions are in data.
 */
public class TransactionResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<TransactionHistory> data;

    public String getStatus() {
        return status;
    }

    public List<TransactionHistory> getTransactions() {
        return data;
    }
}
