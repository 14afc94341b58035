package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category row of showKategori.php. idKategori is what addBarang and deleteKategori send as
 * id_kategori.
 */
public class ProductCategory {
    @SerializedName("id_kategori")
    @Expose
    private String idKategori;

    @SerializedName("nama")
    @Expose
    private String nama;

    public String getCategoryId() {
        return idKategori;
    }

    public String getName() {
        return nama;
    }
}
