/*
 * Store profile that Gson fills from JSON or callers build through the ten-argument constructor,
 * keeping name, owner, location, phone, tax and discount values as Strings. Setters cover only
 * nama, nama_pemilik, lokasi, telephone, pajak and diskon, so id, premium, tanggal_tambah and tipe
 * keep the value they were given at construction or parsing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store{
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("nama_pemilik")
    @Expose
    private String namaPemilik;

    @SerializedName("lokasi")
    @Expose
    private String lokasi;

    @SerializedName("telephone")
    @Expose
    private String telephone;

    @SerializedName("pajak")
    @Expose
    private String pajak;

    /**
     * pajak and diskon are text, so callers must parse any number they hold.
     */
    @SerializedName("diskon")
    @Expose
    private String diskon;

    /**
     * No getter reads premium or tipe.
     */
    @SerializedName("premium")
    @Expose
    private String premium;

    @SerializedName("tanggal_tambah")
    @Expose
    private String tanggalTambah;

    @SerializedName("tipe")
    @Expose
    private String tipe;

    /**
     * Arguments are stored as given with no checks, so null or blank values pass through; since
     * every parameter is a String, a swapped pair still compiles and lands in the wrong field.
     */
    public Store(String id, String nama, String namaPemilik, String lokasi, String telephone, String pajak, String diskon, String premium, String tanggalTambah, String tipe) {
        this.id = id;
        this.nama = nama;
        this.namaPemilik = namaPemilik;
        this.lokasi = lokasi;
        this.telephone = telephone;
        this.pajak = pajak;
        this.diskon = diskon;
        this.premium = premium;
        this.tanggalTambah = tanggalTambah;
        this.tipe = tipe;
    }

    public String getDiskon() {
        return diskon;
    }

    public String getId() {
        return id;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getNama() {
        return nama;
    }

    public String getNamaPemilik() {
        return namaPemilik;
    }

    public String getPajak() {
        return pajak;
    }

    public String getTanggalTambah() {
        return tanggalTambah;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setDiskon(String diskon) {
        this.diskon = diskon;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setNamaPemilik(String namaPemilik) {
        this.namaPemilik = namaPemilik;
    }

    public void setPajak(String pajak) {
        this.pajak = pajak;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
