/*
 * Read-only holder for one finance record that Gson fills from the JSON keys id, nama, nominal,
 * keterangan, tanggal and jenis; with no setters or constructor, the values come only from
 * parsing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinanceEntry {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("nama")
    @Expose
    private String nama;

    /**
     * Kept as the raw JSON text; nothing here parses or formats it, so callers must convert it to
     * a number themselves.
     */
    @SerializedName("nominal")
    @Expose
    private String nominal;

    @SerializedName("keterangan")
    @Expose
    private String keterangan;

    @SerializedName("tanggal")
    @Expose
    private String tanggal;

    @SerializedName("jenis")
    @Expose
    private String jenis;

    public String getId() {
        return id;
    }

    public String getJenis() {
        return jenis;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getNama() {
        return nama;
    }

    public String getNominal() {
        return nominal;
    }

    public String getTanggal() {
        return tanggal;
    }
}
