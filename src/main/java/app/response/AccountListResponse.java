package app.response;

import app.model.CashAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showAkunKas.php. status is a string, "1" when the accounts are in data.
 */
public class AccountListResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<CashAccount> data;

    public List<CashAccount> getAccounts() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
