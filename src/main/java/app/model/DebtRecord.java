package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One debt or receivable row. nilai must be numeric text, because the list parses it as a double.
 */
public class DebtRecord {
    @SerializedName("id_hutpit")
    @Expose
    private String idHutpit;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("nilai")
    @Expose
    private String nilai;

    @SerializedName("tanggal")
    @Expose
    private String tanggal;

    public String getDate() {
        return tanggal;
    }

    public String getDebtId() {
        return idHutpit;
    }

    public String getName() {
        return nama;
    }

    public String getValue() {
        return nilai;
    }
}
