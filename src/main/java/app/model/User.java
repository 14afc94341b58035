/*
 * User account data that Gson fills from JSON or callers build through the eight-argument
 * constructor, keeping id, store id, name, email, phone, address, password and tipe as Strings.
 * Setters cover only name, email, phone and address, so id, id_toko, password and tipe stay as
 * first set once the object exists.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("id_toko")
    @Expose
    String idToko;

    @SerializedName("nama")
    @Expose
    String nama;

    @SerializedName("email")
    @Expose
    String email;

    @SerializedName("telephone")
    @Expose
    String telephone;

    @SerializedName("alamat")
    @Expose
    String alamat;

    @SerializedName("password")
    @Expose
    String password;

    @SerializedName("tipe")
    @Expose
    String tipe;

    /**
     * Takes eight Strings in field order with no validation; a swapped argument still compiles and
     * is stored as given.
     */
    public User(String id, String idToko, String nama, String email, String telephone, String alamat, String password, String tipe) {
        this.id = id;
        this.idToko = idToko;
        this.nama = nama;
        this.email = email;
        this.telephone = telephone;
        this.alamat = alamat;
        this.password = password;
        this.tipe = tipe;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
    return id;
    }

    public String getIdToko() {
        return idToko;
    }

    public String getNama() {
        return nama;
    }

    public String getPassword() {
        return password;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * tipe has a getter but no setter, so changing it needs a new User or a fresh parse.
     */
    public String getTipe() {
        return tipe;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
