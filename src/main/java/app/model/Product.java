package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product row of showBarang.php, with the keys of addBarang.php's form fields. harga is the
 * base (cost) price, hargaJual the sell price and hargaAsli the price shown in the lists. All
 * values stay strings, so callers parse prices and stock themselves.
 */
public class Product implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("id_kategori")
    @Expose
    private String idKategori;

    @SerializedName("id_list")
    @Expose
    private String idList;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("kode")
    @Expose
    private String kode;

    @SerializedName("harga")
    @Expose
    private String harga;

    @SerializedName("harga_jual")
    @Expose
    private String hargaJual;

    @SerializedName("harga_asli")
    @Expose
    private String hargaAsli;

    @SerializedName("stok")
    @Expose
    private String stok;

    @SerializedName("diskon")
    @Expose
    private String diskon;

    @SerializedName("satuan")
    @Expose
    private String satuan;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * A purchase line: stok holds the bought quantity and harga the price paid per unit.
     */
    public Product(String id, String harga, String stok, String nama) {
        this.id = id;
        this.harga = harga;
        this.stok = stok;
        this.nama = nama;
    }

    /**
     * A sale line: stok holds the quantity sold, harga the unit cost, hargaJual the unit price
     * charged and hargaAsli the list price.
     */
    public Product(String id, String nama, String harga, String hargaJual, String hargaAsli, String stok) {
        this.id = id;
        this.nama = nama;
        this.harga = harga;
        this.hargaJual = hargaJual;
        this.hargaAsli = hargaAsli;
        this.stok = stok;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Product(Parcel in) {
        id = in.readString();
        idKategori = in.readString();
        idList = in.readString();
        nama = in.readString();
        kode = in.readString();
        harga = in.readString();
        hargaJual = in.readString();
        hargaAsli = in.readString();
        stok = in.readString();
        diskon = in.readString();
        satuan = in.readString();
        image = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryId() {
        return idKategori;
    }

    public String getCode() {
        return kode;
    }

    public String getDiscount() {
        return diskon;
    }

    public String getId() {
        return id;
    }

    public String getIdList() {
        return idList;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return nama;
    }

    public String getOriginalPrice() {
        return hargaAsli;
    }

    public String getPrice() {
        return harga;
    }

    public String getSellPrice() {
        return hargaJual;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stok;
    }

    public String getUnit() {
        return satuan;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idKategori);
        dest.writeString(idList);
        dest.writeString(nama);
        dest.writeString(kode);
        dest.writeString(harga);
        dest.writeString(hargaJual);
        dest.writeString(hargaAsli);
        dest.writeString(stok);
        dest.writeString(diskon);
        dest.writeString(satuan);
        dest.writeString(image);
        dest.writeString(status);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
