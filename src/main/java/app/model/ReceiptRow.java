package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the day's receipts (showNota.php): a category, its note amount and the running
 * total so far. The last row has an empty category and note and repeats the grand total.
 */
public class ReceiptRow {
    @SerializedName("nama_kategori")
    @Expose
    private String namaKategori;

    @SerializedName("nota")
    @Expose
    private String nota;

    @SerializedName("total")
    @Expose
    private String total;

    public ReceiptRow(String namaKategori, String nota, String total) {
        this.namaKategori = namaKategori;
        this.nota = nota;
        this.total = total;
    }

    public String getCategoryName() {
        return namaKategori;
    }

    public String getNota() {
        return nota;
    }

    public String getTotal() {
        return total;
    }
}
