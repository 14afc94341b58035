package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of addPesanan.php and updatePesananPelanggan.php: a cart kept as an order. id_transaksi is
 * "" for a new order and the order's id for an update. diskon is the discount amount and
 * diskon_persen the percent it came from; barang holds the cart rows with Transaction's keys.
 */
public class OrderRequest {
    @SerializedName("id_transaksi")
    @Expose
    private String idTransaksi;

    @SerializedName("id_toko")
    @Expose
    private String idToko;

    @SerializedName("nama_pelanggan")
    @Expose
    private String namaPelanggan;

    @SerializedName("meja")
    @Expose
    private String meja;

    @SerializedName("jumlah_orang")
    @Expose
    private String jumlahOrang;

    @SerializedName("keterangan")
    @Expose
    private String keterangan;

    @SerializedName("diskon")
    @Expose
    private String diskon;

    @SerializedName("diskon_persen")
    @Expose
    private String diskonPersen;

    @SerializedName("barang")
    @Expose
    private List<Transaction> barang;

    public OrderRequest(String idTransaksi, String idToko, String namaPelanggan, String meja, String jumlahOrang, String keterangan, String diskon, String diskonPersen, List<Transaction> barang) {
        this.idTransaksi = idTransaksi;
        this.idToko = idToko;
        this.namaPelanggan = namaPelanggan;
        this.meja = meja;
        this.jumlahOrang = jumlahOrang;
        this.keterangan = keterangan;
        this.diskon = diskon;
        this.diskonPersen = diskonPersen;
        this.barang = barang;
    }
}
