/*
 * Gson-mapped order record holding table, party size, customer name, note and discount values as
 * Strings taken from JSON keys such as id_transaksi and diskon_persen. It has no setters and no
 * explicit constructor, so Gson fills the fields by reflection and callers only read them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("id_transaksi")
    @Expose
    private String idTransaksi;

    @SerializedName("nama_pesanan")
    @Expose
    private String namaPesanan;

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

    /**
     * Package-private, unlike the fields above; both discount values stay as text, and this class
     * has no getter for the flat amount, so only toString shows it.
     */
    @SerializedName("diskon")
    @Expose
    String diskon;

    @SerializedName("diskon_persen")
    @Expose
    String diskonPersen;

    public String getDiskonPersen() {
        return diskonPersen;
    }

    public String getIdTransaksi() {
        return idTransaksi;
    }

    public String getJumlahOrang() {
        return jumlahOrang;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getMeja() {
        return meja;
    }

    public String getNamaPelanggan() {
        return namaPelanggan;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the field names, so logged output can be
        // matched directly against the raw response.
        return "Pesanan{" +
                "id='" + id + '\'' +
                ", id_transaksi='" + idTransaksi + '\'' +
                ", nama_pesanan='" + namaPesanan + '\'' +
                ", nama_pelanggan='" + namaPelanggan + '\'' +
                ", meja='" + meja + '\'' +
                ", jumlah_orang='" + jumlahOrang + '\'' +
                ", keterangan='" + keterangan + '\'' +
                ", diskon='" + diskon + '\'' +
                ", diskon_persen='" + diskonPersen + '\'' +
                '}';
    }
}
