/*
 * Holds one day's expense report summary for display. It is built through the constructor and read
 * through getters that return the stored strings unchanged. Unlike DailyCashReport it carries no
 * item list and no store id. Callers that compute with an amount must parse the string themselves.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One expense report row of showPengeluaran.php, built by hand from the raw JSON under these
 * keys. Amounts stay strings.
 */
public class ExpenseReport {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("hari_tanggal")
    @Expose
    private String hariTanggal;

    @SerializedName("kas_pagi")
    @Expose
    private String kasPagi;

    @SerializedName("total_pengeluaran")
    @Expose
    private String totalPengeluaran;

    @SerializedName("sisa_uang")
    @Expose
    private String sisaUang;

    @SerializedName("uang_receh")
    @Expose
    private String uangReceh;

    @SerializedName("total_non_tunai")
    @Expose
    private String totalNonTunai;

    @SerializedName("total_uang")
    @Expose
    private String totalUang;

    @SerializedName("pendapatan_bersih")
    @Expose
    private String pendapatanBersih;

    @SerializedName("total_nota")
    @Expose
    private String totalNota;

    /**
     * Arguments follow field declaration order; all ten are Strings.
     */
    public ExpenseReport(String id, String hariTanggal, String kasPagi, String totalPengeluaran, String sisaUang, String uangReceh, String totalNonTunai, String totalUang, String pendapatanBersih, String totalNota) {
        this.id = id;
        this.hariTanggal = hariTanggal;
        this.kasPagi = kasPagi;
        this.totalPengeluaran = totalPengeluaran;
        this.sisaUang = sisaUang;
        this.uangReceh = uangReceh;
        this.totalNonTunai = totalNonTunai;
        this.totalUang = totalUang;
        this.pendapatanBersih = pendapatanBersih;
        this.totalNota = totalNota;
    }

    /**
     * The getter names follow meaning rather than field names: this one returns uang_receh, and
     * getMorningCash returns kas_pagi.
     */
    public String getCoinChange() {
        return uangReceh;
    }

    public String getDate() {
        return hariTanggal;
    }

    public String getMorningCash() {
        return kasPagi;
    }

    public String getNetIncome() {
        return pendapatanBersih;
    }

    public String getRemainingCash() {
        return sisaUang;
    }

    /**
     * Holds the id key, which DailyCashReport also uses for the report it sends.
     */
    public String getReportId() {
        return id;
    }

    /**
     * Returns total_uang, which is separate from total_non_tunai, returned by getTotalNonCash.
     */
    public String getTotalCash() {
        return totalUang;
    }

    public String getTotalExpense() {
        return totalPengeluaran;
    }

    public String getTotalNonCash() {
        return totalNonTunai;
    }
}
