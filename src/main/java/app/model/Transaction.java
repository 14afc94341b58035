/*
 * Product line for transactions, filled by Gson or one of two constructors and passed between
 * Android components as a Parcelable. The parcel carries only nine fields in a fixed order (id,
 * nama, jumlah, modal, stok, jual, tipe, asli, image), so status, idKategori and bayar are null
 * after a round trip. getJual and getModal strip commas, while the fields and toString keep the
 * raw text.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction implements Parcelable {

    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("nama")
    @Expose
    String nama;

    @SerializedName("jumlah")
    @Expose
    String jumlah;

    @SerializedName("modal")
    @Expose
    String modal;

    @SerializedName("stok")
    @Expose
    String stok;

    @SerializedName("jual")
    @Expose
    String jual;

    @SerializedName("tipe")
    @Expose
    String tipe;

    @SerializedName("asli")
    @Expose
    String asli;

    @SerializedName("image")
    @Expose
    String image;

    @SerializedName("status")
    @Expose
    String status;

    @SerializedName("id_kategori")
    @Expose
    String idKategori;

    @SerializedName("bayar")
    @Expose
    String bayar;

    /**
     * Reads must follow writeToParcel's exact order; changing one side without the other shifts
     * every later value into the wrong field.
     */
    protected Transaction(Parcel in) {
        id = in.readString();
        nama = in.readString();
        jumlah = in.readString();
        modal = in.readString();
        stok = in.readString();
        jual = in.readString();
        tipe = in.readString();
        asli = in.readString();
        image = in.readString();
    }

    /**
     * The parameter order puts asli before jual, unlike the field order; the kategori argument is
     * stored in idKategori and bayar is left null.
     */
    public Transaction(String id, String nama, String jumlah, String modal, String stok, String asli, String jual, String tipe, String image, String status, String kategori) {
        this.id = id;
        this.nama = nama;
        this.jumlah = jumlah;
        this.modal = modal;
        this.stok = stok;
        this.jual = jual;
        this.tipe = tipe;
        this.asli = asli;
        this.image = image;
        this.status = status;
        this.idKategori = kategori;
    }

    /**
     * This form leaves tipe, asli and idKategori null, so getAsli and getIdKategori return null
     * for objects built this way.
     */
    public Transaction(String id, String nama, String jumlah, String modal, String jual, String image, String status, String stok, String bayar) {
        this.id = id;
        this.nama = nama;
        this.jumlah = jumlah;
        this.modal = modal;
        this.jual = jual;
        this.image = image;
        this.status = status;
        this.stok = stok;
        this.bayar = bayar;
    }

    public String getAsli() {
        return asli;
    }

    public String getId() {
        return id;
    }

    public String getIdKategori() {
        return idKategori;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    /**
     * Removes comma separators, e.g. "12,500" becomes "12500", so the result can go to a number
     * parser; a null jual throws NullPointerException.
     */
    public String getJual() {
        return jual.replace(",", "");
    }

    public String getJumlah() {
        return jumlah;
    }

    /**
     * Same comma removal as getJual, e.g. "1,250,000" yields "1250000"; a null modal throws here.
     */
    public String getModal() {
        return modal.replace(",", "");
    }

    public String getNama() {
        return nama;
    }

    public String getStatus() {
        return status;
    }

    public String getStok() {
        return stok;
    }

    /**
     * jumlah is the only field with a setter; the others change only through constructors, Gson or
     * the parcel.
     */
    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }

    @Override
    public String toString() {
        return "Transaksi{" +
                "id='" + id + '\'' +
                ", nama='" + nama + '\'' +
                ", jumlah='" + jumlah + '\'' +
                ", modal='" + modal + '\'' +
                ", stok='" + stok + '\'' +
                ", status='" + status + '\'' +
                ", jual='" + jual + '\'' +
                ", tipe='" + tipe + '\'' +
                ", asli='" + asli + '\'' +
                ", image='" + image + '\'' +
                ", bayar='" + bayar + '\'' +
                '}';
    }

    /**
     * Writes nine strings in the order the parcel constructor reads them; flags is ignored and
     * status, idKategori and bayar are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeString(jumlah);
        dest.writeString(modal);
        dest.writeString(stok);
        dest.writeString(jual);
        dest.writeString(tipe);
        dest.writeString(asli);
        dest.writeString(image);
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
