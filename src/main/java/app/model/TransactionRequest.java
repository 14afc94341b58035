/*
 * Carries one transaction to addTransaksi.php as a body that Gson writes out, each field under its
 * @SerializedName key. The constructor takes all sixteen values in field order, and there are no
 * getters or setters, so every value must be known when the object is built. barang keeps a
 * reference to the caller's list, so changes made to that list before the body is written still
 * reach the request.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of addTransaksi.php: one transaction with its items. Amounts and flags are strings, as the
 * form fields of the other endpoints are. barang holds the items with Product's keys.
 */
public class TransactionRequest {
    @SerializedName("id_toko")
    @Expose
    private String idToko;

    @SerializedName("modal")
    @Expose
    private String modal;

    @SerializedName("jual")
    @Expose
    private String jual;

    @SerializedName("jumlah")
    @Expose
    private String jumlah;

    @SerializedName("tipe")
    @Expose
    private String tipe;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("keterangan")
    @Expose
    private String keterangan;

    @SerializedName("id_pelsup")
    @Expose
    private String idPelsup;

    @SerializedName("jatuh_tempo")
    @Expose
    private String jatuhTempo;

    @SerializedName("petugas")
    @Expose
    private String petugas;

    @SerializedName("barang")
    @Expose
    private List<Product> barang;

    @SerializedName("id_metode_pembayaran")
    @Expose
    private String idMetodePembayaran;

    @SerializedName("bayar")
    @Expose
    private String bayar;

    @SerializedName("diskon")
    @Expose
    private String diskon;

    /**
     * diskon and diskon_persen are sent as separate fields. Nothing here derives one from the
     * other, so the caller must supply both and keep them consistent.
     */
    @SerializedName("diskon_persen")
    @Expose
    private String diskonPersen;

    @SerializedName("pajak")
    @Expose
    private String pajak;

    /**
     * Every argument except barang is a String, so swapping two neighbours such as jual and jumlah
     * still compiles. Keep each call in step with this parameter order.
     */
    public TransactionRequest(String idToko, String modal, String jual, String jumlah, String tipe, String status, String keterangan, String idPelsup, String jatuhTempo, String petugas, List<Product> barang, String idMetodePembayaran, String bayar, String diskon, String diskonPersen, String pajak) {
        this.idToko = idToko;
        this.modal = modal;
        this.jual = jual;
        this.jumlah = jumlah;
        this.tipe = tipe;
        this.status = status;
        this.keterangan = keterangan;
        this.idPelsup = idPelsup;
        this.jatuhTempo = jatuhTempo;
        this.petugas = petugas;
        this.barang = barang;
        this.idMetodePembayaran = idMetodePembayaran;
        this.bayar = bayar;
        this.diskon = diskon;
        this.diskonPersen = diskonPersen;
        this.pajak = pajak;
    }
}
