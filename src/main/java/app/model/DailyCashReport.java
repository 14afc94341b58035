/*
 * Carries a full day's cash report to the server as a Gson-serialized request body: the header
 * amounts plus the list of purchased items. It has no getters. Values go in through the
 * constructor, and Gson reads the fields directly, writing each under its SerializedName key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of addPengeluaran.php and updatePengeluaran.php: one day's expense report with its
 * purchased items. The keys are the ones showPengeluaran.php sends back for a report. An empty id
 * marks a new report. All amounts are digit strings.
 */
public class DailyCashReport {
    /**
     * Each item is serialized with PurchaseItem's own keys, nested as an array under barang.
     */
    @SerializedName("barang")
    @Expose
    private List<PurchaseItem> barang;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("id_toko")
    @Expose
    private String idToko;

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
     * Arguments follow field order: the item list first, then the id, the store id, the date, and
     * the eight amounts from kas_pagi to total_nota. All but the list are Strings, so a swapped
     * pair still compiles.
     */
    public DailyCashReport(List<PurchaseItem> barang, String id, String idToko, String hariTanggal, String kasPagi, String totalPengeluaran, String sisaUang, String uangReceh, String totalNonTunai, String totalUang, String pendapatanBersih, String totalNota) {
        this.barang = barang;
        this.id = id;
        this.idToko = idToko;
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
}
