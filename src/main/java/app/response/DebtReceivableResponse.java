package app.response;

import app.model.DebtRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showHutangPiutang.php: the store's debts (hutang, owed to suppliers) and receivables
 * (piutang, owed by customers), each nilai being the amount first owed. status is a string, "1"
 * when the lists are there.
 */
public class DebtReceivableResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("hutang")
    @Expose
    private List<DebtRecord> hutang;

    @SerializedName("piutang")
    @Expose
    private List<DebtRecord> piutang;

    public List<DebtRecord> getDebts() {
        return hutang;
    }

    public List<DebtRecord> getReceivables() {
        return piutang;
    }

    public String getStatus() {
        return status;
    }
}
