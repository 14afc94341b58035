/*
 * Gson-mapped row for a purchase result that puts transaction keys (id_transaksi, id_toko),
 * product data (kode_barang, nama_barang, kategori_barang, stok, image) and price figures
 * (harga_jual, harga_asli, harga_dasar, modal, jual) into one flat object. Every field is a String
 * copied straight from the JSON, so numbers arrive unparsed and a field stays null when its key is
 * absent. Only some fields have getters; the rest are visible only through toString.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseResultItem {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("id_toko")
    @Expose
    private String idToko;

    @SerializedName("id_transaksi")
    @Expose
    private String idTransaksi;

    @SerializedName("id_barang")
    @Expose
    private String idBarang;

    /**
     * jumlah and kuantitas are separate keys; each is kept as its own String and neither is copied
     * into the other.
     */
    @SerializedName("jumlah")
    @Expose
    private String jumlah;

    /**
     * The three price fields come from separate JSON keys and nothing here derives one from
     * another, so harga_jual, harga_asli and harga_dasar can disagree.
     */
    @SerializedName("harga_jual")
    @Expose
    private String hargaJual;

    @SerializedName("harga_asli")
    @Expose
    private String hargaAsli;

    @SerializedName("harga_dasar")
    @Expose
    private String hargaDasar;

    @SerializedName("tanggal")
    @Expose
    private String tanggal;

    @SerializedName("modal")
    @Expose
    private String modal;

    @SerializedName("jual")
    @Expose
    private String jual;

    @SerializedName("tipe")
    @Expose
    private String tipe;

    @SerializedName("kode_barang")
    @Expose
    private String kodeBarang;

    @SerializedName("nama_barang")
    @Expose
    private String namaBarang;

    @SerializedName("kategori_barang")
    @Expose
    private String kategoriBarang;

    @SerializedName("stok")
    @Expose
    private String stok;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Package-private like diskon and diskonPersen below, while the other fields are private;
     * getImage still returns it.
     */
    @SerializedName("image")
    @Expose
    String image;

    /**
     * No getter reads this field, nor id, id_toko, jual, tipe, kategori_barang, nama, kuantitas,
     * hasil, diskon or diskon_persen; toString is the only member that shows them.
     */
    @SerializedName("id_metode_pembayaran")
    @Expose
    private String idMetodePembayaran;

    @SerializedName("nama")
    @Expose
    private String nama;

    /**
     * Distinct from kategori_barang above; getKategori returns this key, not that one.
     */
    @SerializedName("kategori")
    @Expose
    private String kategori;

    @SerializedName("kuantitas")
    @Expose
    private String kuantitas;

    @SerializedName("hasil")
    @Expose
    private String hasil;

    @SerializedName("diskon")
    @Expose
    String diskon;

    @SerializedName("diskon_persen")
    @Expose
    String diskonPersen;

    public String getHargaAsli() {
        return hargaAsli;
    }

    public String getHargaDasar() {
        return hargaDasar;
    }

    public String getHargaJual() {
        return hargaJual;
    }

    public String getIdBarang() {
        return idBarang;
    }

    public String getIdTransaksi() {
        return idTransaksi;
    }

    public String getImage() {
        return image;
    }

    public String getJumlah() {
        return jumlah;
    }

    public String getKategori() {
        return kategori;
    }

    public String getKodeBarang() {
        return kodeBarang;
    }

    public String getModal() {
        return modal;
    }

    public String getNamaBarang() {
        return namaBarang;
    }

    public String getStatus() {
        return status;
    }

    public String getStok() {
        return stok;
    }

    public String getTanggal() {
        return tanggal;
    }

    @Override
    public String toString() {
        // Labels follow the JSON keys except id_metode_pembayaran, which is printed as
        // metode_pembayaran, so a log search for the full key will not find it.
        return "ResultPembelianItem{" +
                "id='" + id + '\'' +
                ", id_toko='" + idToko + '\'' +
                ", id_transaksi='" + idTransaksi + '\'' +
                ", id_barang='" + idBarang + '\'' +
                ", jumlah='" + jumlah + '\'' +
                ", harga_jual='" + hargaJual + '\'' +
                ", harga_asli='" + hargaAsli + '\'' +
                ", harga_dasar='" + hargaDasar + '\'' +
                ", tanggal='" + tanggal + '\'' +
                ", modal='" + modal + '\'' +
                ", jual='" + jual + '\'' +
                ", tipe='" + tipe + '\'' +
                ", kode_barang='" + kodeBarang + '\'' +
                ", nama_barang='" + namaBarang + '\'' +
                ", kategori_barang='" + kategoriBarang + '\'' +
                ", stok='" + stok + '\'' +
                ", status='" + status + '\'' +
                ", image='" + image + '\'' +
                ", metode_pembayaran='" + idMetodePembayaran+ '\''+
                ", nama='" + nama+ '\''+
                ", kategori='" + kategori + '\'' +
                ", kuantitas='" + kuantitas + '\'' +
                ", hasil='" + hasil+ '\'' +
                ", diskon='" + diskon+ '\'' +
                ", diskon_persen='" + diskonPersen+ '\'' +
                '}';
    }
}
