/*
 * Declares the remote cashier API as a Retrofit service. Each method maps to one PHP script under
 * the base URL that ApiClient.createService resolves, so "login.php" against the default base
 * becomes ".../kasir/api/login.php". Most methods post URL-encoded form fields; a few post a
 * Gson-serialized JSON object or a multipart part. Calling a method sends nothing: the returned
 * Call must be executed or enqueued, and with ApiClient's client, enqueue callbacks arrive on the
 * main thread. Replies are either mapped by Gson into a model class or handed over raw as
 * ResponseBody.
 */
package app.network;

import app.model.AuthResponse;
import app.model.DailyCashReport;
import app.model.InsertResponse;
import app.model.OrderRequest;
import app.model.RegistrationResult;
import app.model.TransactionRequest;
import app.model.UploadResponse;

import app.response.AccountListResponse;
import app.response.BaseResponse;
import app.response.CashResponse;
import app.response.CategoryResponse;
import app.response.DebtReceivableResponse;
import app.response.DispajData;
import app.response.HutPitListResponse;
import app.response.OrderResponse;
import app.response.PelSupListResponse;
import app.response.ProductResponse;
import app.response.TransactionResponse;
import app.response.TransactionSummaryResponse;
import app.response.UserListResponse;
import app.response.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    @FormUrlEncoded
    @POST("deleteHutPit.php")
    Call<InsertResponse> deleteHutPit(
            @Field("id_hutpit") String idhutpit
    );

    /**
     * The fields go out under the names in the annotations, not the Java parameter names. Renaming
     * a parameter changes nothing on the wire, but editing an annotation string changes what the
     * server receives.
     */
    @FormUrlEncoded
    @POST("addUser.php")
    Call<InsertResponse> addUser(
            @Field("nama") String nama,
            @Field("id_toko") String id_toko,
            @Field("telephone") String telephone,
            @Field("email") String email,
            @Field("alamat") String alamat,
            @Field("tipe") String tipe,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("showAkunKas.php")
    Call<AccountListResponse> showAkunKas(
            @Field("id_toko") String idToko
    );

    @FormUrlEncoded
    @POST("showListPelSup.php")
    Call<PelSupListResponse> showListPelSup(
            @Field("id_toko") String id_toko
    );

    /**
     * Call<ResponseBody> skips the Gson converter, so the caller gets the raw reply and must read
     * and parse it itself. The body should be closed after reading, which string() does.
     */
    @FormUrlEncoded
    @POST("showTotalNonTunai.php")
    Call<ResponseBody> showTotalNonTunai(
            @Field("id_toko") String idToko,
            @Field("tanggal") String tanggal
    );

    /**
     * The amount and both account ids travel as strings and nothing here formats numbers. The
     * caller alone decides how a value such as 1500.5 is written before it reaches the form.
     */
    @FormUrlEncoded
    @POST("mutasiKas.php")
    Call<InsertResponse> mutasiKas(
            @Field("id_toko") String idToko,
            @Field("nominal") String nominal,
            @Field("tanggal") String tanggal,
            @Field("id_akun_kas_ke") String id_akun_kas_ke,
            @Field("id_akun_kas_dari") String id_akun_kas_dari
    );

    @FormUrlEncoded
    @POST("addAkunKas.php")
    Call<InsertResponse> addAkunKas(
            @Field("id_toko") String idToko,
            @Field("nama") String nama
    );

    /**
     * The subject and body text are sent as form fields. Spaces, "&" and newlines are
     * percent-encoded by Retrofit, so the caller passes the text as is, with no escaping.
     */
    @FormUrlEncoded
    @POST("resetPassword.php")
    Call<ResponseBody> resetPassword(
            @Field("email") String email,
            @Field("subject") String subject,
            @Field("body") String body
    );

    @FormUrlEncoded
    @POST("showListTransaksi.php")
    Call<ProductResponse> showListTransaksi(
            @Field("id_toko") String idToko,
            @Field("id_transaksi") String id_transaksi
    );

    @FormUrlEncoded
    @POST("addKas.php")
    Call<InsertResponse> addKas(
            @Field("id_toko") String id_toko,
            @Field("id_akun_kas") String id_akun_kas,
            @Field("nominal") String nominal,
            @Field("tanggal") String tanggal,
            @Field("keterangan") String keterangan,
            @Field("jenis") String jenis
    );

    @FormUrlEncoded
    @POST("showMetodePembayaran.php")
    Call<BaseResponse> showMetodePembayaran(
            @Field("id_toko") String idToko
    );

    /**
     * The two range fields are plain strings, so whatever date format the caller builds reaches
     * the server unchanged.
     */
    @FormUrlEncoded
    @POST("showRekapPenjualan.php")
    Call<ResponseBody> showRekapPenjualan(
            @Field("id_toko") String idToko,
            @Field("dari") String dari,
            @Field("sampai") String sampai
    );


    @FormUrlEncoded
    @POST("updateToko.php")
    Call<InsertResponse> updateToko(
            @Field("id") String id,
            @Field("nama") String nama,
            @Field("telephone") String telephone,
            @Field("nama_pemilik") String namaPemilik,
            @Field("lokasi") String lokasi,
            @Field("tipe") String tipe
    );

    @FormUrlEncoded
    @POST("deleteKas.php")
    Call<InsertResponse> deleteKas(
            @Field("id_kas") String idKas
    );

    @FormUrlEncoded
    @POST("setDiskon.php")
    Call<InsertResponse> setDiskon(
            @Field("id_toko") String idToko,
            @Field("diskon") String diskon
    );


    @FormUrlEncoded
    @POST("showHutangPiutang.php")
    Call<DebtReceivableResponse> showHutangPiutang(
            @Field("id_toko") String idToko
    );

    @FormUrlEncoded
    @POST("showBarangPembelian.php")
    Call<ResponseBody> showBarangPembelian(
            @Field("id_pengeluaran") String idPengeluaran
    );


    @FormUrlEncoded
    @POST("showPembelian.php")
    Call<TransactionSummaryResponse> showPembelian(
            @Field("id_toko") String idToko
    );


    /**
     * This is the only int field. Retrofit turns it into text with String.valueOf, so idUser 42 is
     * posted as id_user=42, identical on the wire to passing "42" through a String field.
     */
    @FormUrlEncoded
    @POST("registerToko.php")
    Call<InsertResponse> registerToko(
            @Field("nama") String nama,
            @Field("id_user") int idUser,  // Request untuk ID User
            @Field("telephone") String telephone,
            @Field("nama_pemilik") String namaPemilik,
            @Field("lokasi") String lokasi,
            @Field("tipe") String tipe
    );

    /**
     * The cart calls (deleteKeranjang, updateKeranjang, showKeranjang, deleteListKeranjang and
     * addKeranjang) all carry a uuid field; addKeranjang also sends id_toko.
     */
    @FormUrlEncoded
    @POST("deleteKeranjang.php")
    Call<ResponseBody> deleteKeranjang(
            @Field("uuid") String uuid,
            @Field("id_barang") String id_barang
    );

    @FormUrlEncoded
    @POST("bayarPiutang.php")
    Call<InsertResponse> bayarPiutang(
            @Field("id_toko") String idToko,
            @Field("id_hutpit") String id_hutpit,
            @Field("nilai") String nilai
    );

    @POST("updatePesananPelanggan.php")
    Call<InsertResponse> updatePesananPelanggan(
            @Body OrderRequest orderRequest
    );

    @FormUrlEncoded
    @POST("addPelSup.php")
    Call<InsertResponse> addPelSup(
            @Field("id_toko") String idToko,
            @Field("nama") String nama,
            @Field("telephone") String telephone,
            @Field("alamat") String alamat,
            @Field("tipe") String tipe
    );

    /**
     * BaseResponse is also the reply type of showMetodePembayaran and addMetodePembayaran, so
     * changing that class affects all three calls.
     */
    @FormUrlEncoded
    @POST("deleteMetodePembayaran.php")
    Call<BaseResponse> deleteMetodePembayaran(
            @Field("id_metode_pembayaran") String idMetodePembayaran
    );

    @FormUrlEncoded
    @POST("addKategori.php")
    Call<InsertResponse> addKategori(
            @Field("id_toko") String id_toko,
            @Field("nama") String nama
    );

    @FormUrlEncoded
    @POST("showPengeluaran.php")
    Call<ResponseBody> showPengeluaran(
            @Field("id_toko") String idToko
    );

    @FormUrlEncoded
    @POST("deleteBarang.php")
    Call<InsertResponse> deleteBarang(
            @Field("id_barang") String idBarang
    );

    @FormUrlEncoded
    @POST("showKas.php")
    Call<CashResponse> showKas(
            @Field("id_toko") String idToko
    );

    @FormUrlEncoded
    @POST("showTransaksi.php")
    Call<TransactionResponse> showTransaksi(
            @Field("id_toko") String idToko
    );

    /**
     * Retrofit treats a non-2xx reply as a response, not a failure: onResponse runs with
     * isSuccessful() false and body() null. Callers of this and every other method must check
     * both, because onFailure only covers I/O and conversion errors.
     */
    @FormUrlEncoded
    @POST("deleteListTransaksi.php")
    Call<ResponseBody> deleteListTransaksi(
            @Field("id_barang") String id_barang,
            @Field("id_transaksi") String id_transaksi,
            @Field("modal") String modal,
            @Field("jual") String jual,
            @Field("jumlah") String jumlah
    );

    @FormUrlEncoded
    @POST("showBarang.php")
    Call<ProductResponse> showBarang(
            @Field("id_toko") String idToko
    );

    @FormUrlEncoded
    @POST("deleteAkunKas.php")
    Call<InsertResponse> deleteAkunKas(
            @Field("id_akun_kas") String idAkunKas
    );

    @FormUrlEncoded
    @POST("showListHutPit.php")
    Call<HutPitListResponse> showListHutPit(
            @Field("id_hutpit") String idhutpit
    );

    @FormUrlEncoded
    @POST("showPesanan.php")
    Call<OrderResponse> showPesanan(
            @Field("id_toko") String idToko
    );

    @Multipart
    @POST("uploadImage.php")
    Call<UploadResponse> uploadImage(
            @Part MultipartBody.Part image
    );

    @FormUrlEncoded
    @POST("updateKeranjang.php")
    Call<ResponseBody> updateKeranjang(
            @Field("uuid") String uuid,
            @Field("id_barang") String id_barang,
            @Field("jumlah") String jumlah
    );

    @FormUrlEncoded
    @POST("register.php")
    Call<RegistrationResult> register(
            @Field("nama") String nama,
            @Field("email") String email,
            @Field("telephone") String telephone,
            @Field("alamat") String alamat,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("showKeranjang.php")
    Call<ResponseBody> showKeranjang(
            @Field("uuid") String uuid
    );


    @FormUrlEncoded
    @POST("showPenjualan.php")
    Call<TransactionSummaryResponse> showPenjualan(
            @Field("id_toko") String idToko
    );

    /**
     * A Call can be executed or enqueued only once. Retrying a failed addTransaksi needs
     * call.clone() or a fresh call from this method, and either one posts the whole
     * TransactionRequest again.
     */
    @POST("addTransaksi.php")
    Call<InsertResponse> addTransaksi(
            @Body TransactionRequest transactionRequest
    );

    /**
     * loginGoogle returns the raw body while login below is mapped into AuthResponse, so the two
     * sign-in paths need different parsing on the caller's side.
     */
    @FormUrlEncoded
    @POST("loginGoogle.php")
    Call<ResponseBody> loginGoogle(
            @Field("nama") String nama,
            @Field("email") String email
    );

    /**
     * updatePengeluaran and addPengeluaran both post a DailyCashReport as JSON and both return the
     * raw body. As declared, they differ only in the script they reach.
     */
    @POST("updatePengeluaran.php")
    Call<ResponseBody> updatePengeluaran(
            @Body DailyCashReport pengeluaranRequest
    );


    @FormUrlEncoded
    @POST("resetData.php")
    Call<InsertResponse> resetData(
            @Field("id_toko") String id_toko
    );

    /**
     * All ten fields are Strings and must be passed in the declared order. Swapping two arguments,
     * such as harga_jual and harga_dasar, still compiles and silently posts the wrong values.
     */
    @FormUrlEncoded
    @POST("editTransaksi.php")
    Call<ResponseBody> editTransaksi(
            @Field("id_toko") String id_toko, // ID Toko
            @Field("id_transaksi") String id_transaksi, // ID Transaksi
            @Field("id_barang") String id_barang, // ID Barang
            @Field("jumlah_list_transaksi") String jumlah_list_transaksi, // Jumlah Barang di Transaksi
            @Field("harga_jual") String harga_jual, // Harga Jual
            @Field("harga_dasar") String harga_dasar, // Harga Dasar
            @Field("id_metode_pembayaran") String id_metode_pembayaran, // Metode Pembayaran
            @Field("modal") String modal, // Modal
            @Field("jual") String jual, // Jual
            @Field("jumlah_transaksi") String jumlah_transaksi // Jumlah Transaksi
    );

    @FormUrlEncoded
    @POST("deleteBarangPembelian.php")
    Call<ResponseBody> deleteBarangPembelian(
            @Field("id") String id
    );

    @POST("addPengeluaran.php")
    Call<ResponseBody> addPengeluaran(
            @Body DailyCashReport pengeluaranRequest
    );


    @FormUrlEncoded
    @POST("deletePelSup.php")
    Call<InsertResponse> deletePelSup(
            @Field("id_pelsup") String id_pelsup
    );

    @FormUrlEncoded
    @POST("updateUser.php")
    Call<InsertResponse> updateUser(
            @Field("id") String id,
            @Field("nama") String nama,
            @Field("email") String email,
            @Field("telephone") String telephone,
            @Field("alamat") String alamat,
            @Field("password") String password
    );

    /**
     * tipe, id_metode_pembayaran and bayar go out as given; passing null for any of them drops
     * that field from the form.
     */
    @FormUrlEncoded
    @POST("deletePesanan.php")
    Call<InsertResponse> deletePesanan(
            @Field("id_transaksi") String id_transaksi,
            @Field("tipe") String tipe,
            @Field("id_metode_pembayaran") String id_metode_pembayaran,
            @Field("bayar") String bayar
    );

    @FormUrlEncoded
    @POST("showNota.php")
    Call<ResponseBody> showNota(
            @Field("id_toko") String idToko,
            @Field("tanggal") String tanggal
    );

    @FormUrlEncoded
    @POST("showUser.php")
    Call<UserListResponse> showUser(
            @Field("id_toko") String idToko
    );

    @FormUrlEncoded
    @POST("setPajak.php")
    Call<InsertResponse> setPajak(
            @Field("id_toko") String idToko,
            @Field("pajak") String pajak
    );

    @FormUrlEncoded
    @POST("deleteKategori.php")
    Call<InsertResponse> deleteKategori(
            @Field("id_kategori") String idKategori
    );

    /**
     * updateBarang takes the same eleven product fields in the same order as addBarang. The only
     * difference is the first one: id here, id_toko there.
     */
    @FormUrlEncoded
    @POST("updateBarang.php")
    Call<InsertResponse> updateBarang(
            @Field("id") String idBarang,
            @Field("id_kategori") String idKategori,
            @Field("nama") String nama,
            @Field("kode") String kode,
            @Field("harga") String harga,
            @Field("stok") String stok,
            @Field("harga_jual") String hargaJual,
            @Field("diskon") String diskon,
            @Field("satuan") String satuan,
            @Field("image") String image,
            @Field("status") String status
    );

    @FormUrlEncoded
    @POST("deleteUserAdapter.php")
    Call<InsertResponse> deleteUserAdapter(
            @Field("id_user") String idUser  // Parameter yang dikirimkan ke server
    );

    /**
     * The old and new passwords are posted together and the reply comes back raw. Whether the old
     * one was accepted can only be read from the body text.
     */
    @FormUrlEncoded
    @POST("updatePassword.php")
    Call<ResponseBody> updatePassword(
            @Field("id") String id,
            @Field("password_lama") String passwordLama,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("deleteListKeranjang.php")
    Call<ResponseBody> deleteListKeranjang(
            @Field("uuid") String uuid
    );

    @FormUrlEncoded
    @POST("deletePengeluaran.php")
    Call<ResponseBody> deletePengeluaran(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("deleteLaporan.php")
    Call<InsertResponse> deleteLaporan(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("addBarang.php")
    Call<InsertResponse> addBarang(
            @Field("id_toko") String idToko,
            @Field("id_kategori") String idKategori,
            @Field("nama") String nama,
            @Field("kode") String kode,
            @Field("harga") String harga,
            @Field("stok") String stok,
            @Field("harga_jual") String hargaJual,
            @Field("diskon") String diskon,
            @Field("satuan") String satuan,
            @Field("image") String image,
            @Field("status") String status
    );

    /**
     * Gson maps the reply into DispajData. JSON keys with no matching field are ignored, and
     * fields missing from the JSON keep Java defaults: null, 0 or false.
     */
    @FormUrlEncoded
    @POST("getToko.php")
    Call<DispajData> getToko(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("bayarHutang.php")
    Call<InsertResponse>bayarHutang(
            @Field("id_toko") String idToko,
            @Field("id_hutpit") String id_hutpit,
            @Field("nilai") String nilai
    );

    @FormUrlEncoded
    @POST("updatePelsup.php")
    Call<InsertResponse> updatePelsup(
            @Field("id_pelsup") String idPelsup,
            @Field("nama") String nama,
            @Field("telephone") String telephone,
            @Field("alamat") String alamat
    );


    /**
     * This call and showPesanan share OrderResponse as their reply type. showPesanan is keyed by
     * id_toko, this one by id_transaksi.
     */
    @FormUrlEncoded
    @POST("showPesananPelanggan.php")
    Call<OrderResponse> showPesananPelanggan(
            @Field("id_transaksi") String id_transaksi
    );

    @FormUrlEncoded
    @POST("showKategori.php")
    Call<CategoryResponse> showKategori(
            @Field("id_toko") String id_toko
    );

    @FormUrlEncoded
    @POST("addMetodePembayaran.php")
    Call<BaseResponse> addMetodePembayaran(
            @Field("id_toko") String idToko,
            @Field("nama") String nama
    );

    /**
     * The reply is mapped into UserResponse, while showUser returns UserListResponse for the
     * id_toko variant.
     */
    @FormUrlEncoded
    @POST("getUser.php")
    Call<UserResponse> getUser(
            @Field("id") String id
    );

    @POST("addPesanan.php")
    Call<InsertResponse> addPesanan(
            @Body OrderRequest orderRequest
    );

    /**
     * Email and password are sent as plain form fields. The reply is parsed into AuthResponse, so
     * a server reply that isn't JSON ends in onFailure, not onResponse.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<AuthResponse> login(
            @Field("email") String email,
            @Field("password") String password
    );

    /**
     * All eight values, prices included, are strings that Retrofit does not check. An empty
     * harga_jual is posted as "harga_jual=" with no value, unlike null, which leaves the field out
     * entirely.
     */
    @FormUrlEncoded
    @POST("addKeranjang.php")
    Call<ResponseBody> addKeranjang(
            @Field("id_toko") String id_toko,
            @Field("uuid") String uuid,
            @Field("id_barang") String id_barang,
            @Field("nama_barang") String nama_barang,
            @Field("jumlah") String jumlah,
            @Field("harga_jual") String harga_jual,
            @Field("harga_dasar") String harga_dasar,
            @Field("gambar") String gambar
    );
}
