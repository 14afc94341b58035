package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item bought for an expense report (showBarangPembelian.php). A new item has an empty id
 * and id_pengeluaran until the server stores it. harga is a digit string.
 */
public class PurchaseItem {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("id_pengeluaran")
    @Expose
    private String idPengeluaran;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("harga")
    @Expose
    private String harga;

    public PurchaseItem(String id, String idPengeluaran, String nama, String harga) {
        this.id = id;
        this.idPengeluaran = idPengeluaran;
        this.nama = nama;
        this.harga = harga;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return nama;
    }

    public String getPrice() {
        return harga;
    }
}
