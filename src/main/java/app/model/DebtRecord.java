package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One debt or receivable row (jenis "1" a debt, "0" a receivable), or one payment on it. nilai must
 * be numeric text, because the list parses it as a double.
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

    @SerializedName("jenis")
    @Expose
    private String jenis;

    public String getDate() {
        return tanggal;
    }

    public String getDebtId() {
        return idHutpit;
    }

    public String getJenis() {
        return jenis;
    }

    public String getName() {
        return nama;
    }

    public String getValue() {
        return nilai;
    }
}
