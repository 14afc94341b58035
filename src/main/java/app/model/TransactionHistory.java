/*
 * Holds one transaction row exactly as Gson reads it from a reply. Each field is filled from its
 * @SerializedName key, and the class has no setters or constructor, so its values only ever come
 * from parsing. The getters hand back the raw strings unchanged, so any number parsing and any
 * reading of hutang or status is left to the caller.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transaction row of the transaction report. hutang is "2" for cash, "0" for a receivable
 * and "1" for a debt (shown with modal); status "1" or "2" means paid. Amounts are numeric
 * strings.
 */
public class TransactionHistory {
    @SerializedName("id_transaksi")
    @Expose
    private String idTransaksi;

    @SerializedName("id_metode_pembayaran")
    @Expose
    private String idMetodePembayaran;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("tanggal")
    @Expose
    private String tanggal;

    @SerializedName("jumlah")
    @Expose
    private String jumlah;

    @SerializedName("modal")
    @Expose
    private String modal;

    @SerializedName("jual")
    @Expose
    private String jual;

    @SerializedName("asli")
    @Expose
    private String asli;

    @SerializedName("diskon")
    @Expose
    private String diskon;

    @SerializedName("bayar")
    @Expose
    private String bayar;

    /**
     * A key missing from the reply leaves this field null, not an empty string. Checks written as
     * "2".equals(getDebt()) therefore cope with such rows, while getDebt().equals("2") throws on
     * them.
     */
    @SerializedName("hutang")
    @Expose
    private String hutang;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The getters use English names while the fields keep the server's keys; getCapital reads
     * modal, and getSellPrice reads jual.
     */
    public String getCapital() {
        return modal;
    }

    public String getDate() {
        return tanggal;
    }

    public String getDebt() {
        return hutang;
    }

    public String getDiscount() {
        return diskon;
    }

    public String getName() {
        return nama;
    }

    public String getOriginalPrice() {
        return asli;
    }

    public String getPaid() {
        return bayar;
    }

    public String getPaymentMethodId() {
        return idMetodePembayaran;
    }

    public String getQuantity() {
        return jumlah;
    }

    public String getSellPrice() {
        return jual;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return idTransaksi;
    }
}
