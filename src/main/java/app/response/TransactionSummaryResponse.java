package app.response;

import app.model.PurchaseResultItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showPenjualan.php and showPembelian.php: the item rows sold or bought (nama_barang,
 * kode_barang, tanggal, jumlah, harga_jual, harga_dasar; harga_jual is "" on purchase rows).
 * status is a string, "1" when the rows are in data.
 */
public class TransactionSummaryResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<PurchaseResultItem> data;

    public List<PurchaseResultItem> getItems() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
