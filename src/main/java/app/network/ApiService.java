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

import c9.a0_2;
import c9.g0_2;

import eb.b_2;

import gb.a_2;
import gb.c_2;
import gb.e_2;
import gb.l_2;
import gb.o_2;
import gb.q_2;

public interface ApiService {

    @e_2
    @o_2("deleteHutPit.php")
    b_2<InsertResponse> deleteHutPit(
            @c_2("id_hutpit") String idhutpit
    );

    @e_2
    @o_2("addUser.php")
    b_2<InsertResponse> addUser(
            @c_2("nama") String nama,
            @c_2("id_toko") String id_toko,
            @c_2("telephone") String telephone,
            @c_2("email") String email,
            @c_2("alamat") String alamat,
            @c_2("tipe") String tipe,
            @c_2("password") String password
    );

    @e_2
    @o_2("showAkunKas.php")
    b_2<AccountListResponse> showAkunKas(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("showListPelSup.php")
    b_2<PelSupListResponse> showListPelSup(
            @c_2("id_toko") String id_toko
    );

    @e_2
    @o_2("showTotalNonTunai.php")
    b_2<g0_2> showTotalNonTunai(
            @c_2("id_toko") String idToko,
            @c_2("tanggal") String query
    );

    @e_2
    @o_2("mutasiKas.php")
    b_2<InsertResponse> mutasiKas(
            @c_2("id_toko") String idToko,
            @c_2("nominal") String nominal,
            @c_2("tanggal") String tanggal,
            @c_2("id_akun_kas_ke") String id_akun_kas_ke,
            @c_2("id_akun_kas_dari") String id_akun_kas_dari
    );

    @e_2
    @o_2("addAkunKas.php")
    b_2<InsertResponse> addAkunKas(
            @c_2("id_toko") String idToko,
            @c_2("nama") String nama
    );

    @e_2
    @o_2("resetPassword.php")
    b_2<g0_2> resetPassword(
            @c_2("email") String idToko,
            @c_2("subject") String description,
            @c_2("body") String id_pelsup
    );

    @e_2
    @o_2("showListTransaksi.php")
    b_2<ProductResponse> showListTransaksi(
            @c_2("id_toko") String idToko,
            @c_2("id_transaksi") String id_transaksi
    );

    @e_2
    @o_2("addKas.php")
    b_2<InsertResponse> addKas(
            @c_2("id_toko") String id_toko,
            @c_2("id_akun_kas") String id_akun_kas,
            @c_2("nominal") String nominal,
            @c_2("tanggal") String tanggal,
            @c_2("keterangan") String keterangan,
            @c_2("jenis") String jenis
    );

    @e_2
    @o_2("showMetodePembayaran.php")
    b_2<BaseResponse> showMetodePembayaran(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("showRekapPenjualan.php")
    b_2<g0_2> showRekapPenjualan(
            @c_2("id_toko") String idToko,
            @c_2("dari") String dari,
            @c_2("sampai") String sampai
    );


    @e_2
    @o_2("updateToko.php")
    b_2<InsertResponse> updateToko(
            @c_2("id") String id,
            @c_2("nama") String nama,
            @c_2("telephone") String telephone,
            @c_2("nama_pemilik") String namaPemilik,
            @c_2("lokasi") String lokasi,
            @c_2("tipe") String tipe
    );

    @e_2
    @o_2("deleteKas.php")
    b_2<InsertResponse> deleteKas(
            @c_2("id_kas") String idKas
    );

    @e_2
    @o_2("setDiskon.php")
    b_2<InsertResponse> setDiskon(
            @c_2("id_toko") String idToko,
            @c_2("diskon") String diskon
    );


    @e_2
    @o_2("showHutangPiutang.php")
    b_2<DebtReceivableResponse> showHutangPiutang(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("showBarangPembelian.php")
    b_2<g0_2> showBarangPembelian(
            @c_2("id_pengeluaran") String idPengeluaran
    );


    @e_2
    @o_2("showPembelian.php")
    b_2<TransactionSummaryResponse> showPembelian(
            @c_2("id_toko") String idToko
    );


    @e_2
    @o_2("registerToko.php")
    b_2<InsertResponse> registerToko(
            @c_2("nama") String nama,
            @c_2("id_user") int idUser,  // Request untuk ID User
            @c_2("telephone") String telephone,
            @c_2("nama_pemilik") String namaPemilik,
            @c_2("lokasi") String lokasi,
            @c_2("tipe") String tipe
    );

    @e_2
    @o_2("deleteKeranjang.php")
    b_2<g0_2> deleteKeranjang(
            @c_2("uuid") String idToko,
            @c_2("id_barang") String id_barang
    );

    @e_2
    @o_2("bayarPiutang.php")
    b_2<InsertResponse> bayarPiutang(
            @c_2("id_toko") String idToko,
            @c_2("id_hutpit") String id_hutpit,
            @c_2("nilai") String nilai
    );

    @o_2("updatePesananPelanggan.php")
    b_2<InsertResponse> updatePesananPelanggan(
            @a_2 OrderRequest orderRequest
    );

    @e_2
    @o_2("addPelSup.php")
    b_2<InsertResponse> addPelSup(
            @c_2("id_toko") String idToko,
            @c_2("nama") String nama,
            @c_2("telephone") String telephone,
            @c_2("alamat") String alamat,
            @c_2("tipe") String tipe
    );

    @e_2
    @o_2("deleteMetodePembayaran.php")
    b_2<BaseResponse> deleteMetodePembayaran(
            @c_2("id_metode_pembayaran") String idMetodePembayaran
    );

    @e_2
    @o_2("addKategori.php")
    b_2<InsertResponse> addKategori(
            @c_2("id_toko") String id_toko,
            @c_2("nama") String nama
    );

    @e_2
    @o_2("showPengeluaran.php")
    b_2<g0_2> showPengeluaran(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("deleteBarang.php")
    b_2<InsertResponse> deleteBarang(
            @c_2("id_barang") String idBarang
    );

    @e_2
    @o_2("showKas.php")
    b_2<CashResponse> showKas(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("showTransaksi.php")
    b_2<TransactionResponse> showTransaksi(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("deleteListTransaksi.php")
    b_2<g0_2> deleteListTransaksi(
            @c_2("id_barang") String id_barang,
            @c_2("id_transaksi") String id_transaksi,
            @c_2("modal") String modal,
            @c_2("jual") String jual,
            @c_2("jumlah") String jumlah
    );

    @e_2
    @o_2("showBarang.php")
    b_2<ProductResponse> showBarang(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("deleteAkunKas.php")
    b_2<InsertResponse> deleteAkunKas(
            @c_2("id_akun_kas") String idAkunKas
    );

    @e_2
    @o_2("showListHutPit.php")
    b_2<HutPitListResponse> showListHutPit(
            @c_2("id_hutpit") String idhutpit
    );

    @e_2
    @o_2("showPesanan.php")
    b_2<OrderResponse> showPesanan(
            @c_2("id_toko") String idToko
    );

    @l_2
    @o_2("uploadImage.php")
    b_2<UploadResponse> uploadImage(
            @q_2 a0_2.c_2 image
    );

    @e_2
    @o_2("updateKeranjang.php")
    b_2<g0_2> updateKeranjang(
            @c_2("uuid") String uuid,
            @c_2("id_barang") String id_barang,
            @c_2("jumlah") String jumlah
    );

    @e_2
    @o_2("register.php")
    b_2<RegistrationResult> register(
            @c_2("nama") String nama,
            @c_2("email") String email,
            @c_2("telephone") String telephone,
            @c_2("alamat") String alamat,
            @c_2("password") String password
    );

    @e_2
    @o_2("showKeranjang.php")
    b_2<g0_2> showKeranjang(
            @c_2("uuid") String uuid
    );


    @e_2
    @o_2("showPenjualan.php")
    b_2<TransactionSummaryResponse> showPenjualan(
            @c_2("id_toko") String idToko
    );

    @o_2("addTransaksi.php")
    b_2<InsertResponse> addTransaksi(
            @a_2 TransactionRequest transactionRequest
    );

    @e_2
    @o_2("loginGoogle.php")
    b_2<g0_2> loginGoogle(
            @c_2("nama") String nama,
            @c_2("email") String email
    );

    @o_2("updatePengeluaran.php")
    b_2<g0_2> updatePengeluaran(
            @a_2 DailyCashReport pengeluaranRequest
    );


    @e_2
    @o_2("resetData.php")
    b_2<InsertResponse> resetData(
            @c_2("id_toko") String id_toko
    );

    @e_2
    @o_2("editTransaksi.php")
    b_2<g0_2> editTransaksi(
            @c_2("id_toko") String id_toko, // ID Toko
            @c_2("id_transaksi") String id_transaksi, // ID Transaksi
            @c_2("id_barang") String id_barang, // ID Barang
            @c_2("jumlah_list_transaksi") String jumlah_list_transaksi, // Jumlah Barang di Transaksi
            @c_2("harga_jual") String harga_jual, // Harga Jual
            @c_2("harga_dasar") String harga_dasar, // Harga Dasar
            @c_2("id_metode_pembayaran") String id_metode_pembayaran, // Metode Pembayaran
            @c_2("modal") String modal, // Modal
            @c_2("jual") String jual, // Jual
            @c_2("jumlah_transaksi") String jumlah_transaksi // Jumlah Transaksi
    );

    @e_2
    @o_2("deleteBarangPembelian.php")
    b_2<g0_2> deleteBarangPembelian(
            @c_2("id") String id
    );

    @o_2("addPengeluaran.php")
    b_2<g0_2> addPengeluaran(
            @a_2 DailyCashReport pengeluaranRequest
    );


    @e_2
    @o_2("deletePelSup.php")
    b_2<InsertResponse> deletePelSup(
            @c_2("id_pelsup") String id_pelsup
    );

    @e_2
    @o_2("updateUser.php")
    b_2<InsertResponse> updateUser(
            @c_2("id") String id,
            @c_2("nama") String nama,
            @c_2("email") String email,
            @c_2("telephone") String telephone,
            @c_2("alamat") String alamat,
            @c_2("password") String password
    );

    @e_2
    @o_2("deletePesanan.php")
    b_2<InsertResponse> deletePesanan(
            @c_2("id_transaksi") String id_transaksi,
            @c_2("tipe") String userId,
            @c_2("id_metode_pembayaran") String id_metode_pembayaran,
            @c_2("bayar") String bayar
    );

    @e_2
    @o_2("showNota.php")
    b_2<g0_2> showNota(
            @c_2("id_toko") String idToko,
            @c_2("tanggal") String tanggal
    );

    @e_2
    @o_2("showUser.php")
    b_2<UserListResponse> showUser(
            @c_2("id_toko") String idToko
    );

    @e_2
    @o_2("setPajak.php")
    b_2<InsertResponse> setPajak(
            @c_2("id_toko") String idToko,
            @c_2("pajak") String pajak
    );

    @e_2
    @o_2("deleteKategori.php")
    b_2<InsertResponse> deleteKategori(
            @c_2("id_kategori") String idKategori
    );

    @e_2
    @o_2("updateBarang.php")
    b_2<InsertResponse> updateBarang(
            @c_2("id") String idBarang,
            @c_2("id_kategori") String idKategori,
            @c_2("nama") String nama,
            @c_2("kode") String kode,
            @c_2("harga") String harga,
            @c_2("stok") String stok,
            @c_2("harga_jual") String hargaJual,
            @c_2("diskon") String diskon,
            @c_2("satuan") String satuan,
            @c_2("image") String image,
            @c_2("status") String status
    );

    @e_2
    @o_2("deleteUserAdapter.php")
    b_2<InsertResponse> deleteUserAdapter(
            @c_2("id_user") String userAdapterId  // Parameter yang dikirimkan ke server
    );

    @e_2
    @o_2("updatePassword.php")
    b_2<g0_2> updatePassword(
            @c_2("id") String id,
            @c_2("password_lama") String passwordLama,
            @c_2("password") String password
    );

    @e_2
    @o_2("deleteListKeranjang.php")
    b_2<g0_2> deleteListKeranjang(
            @c_2("uuid") String uuid
    );

    @e_2
    @o_2("deletePengeluaran.php")
    b_2<g0_2> deletePengeluaran(
            @c_2("id") String id
    );

    @e_2
    @o_2("deleteLaporan.php")
    b_2<InsertResponse> deleteLaporan(
            @c_2("id") String id
    );

    @e_2
    @o_2("addBarang.php")
    b_2<InsertResponse> addBarang(
            @c_2("id_toko") String idToko,
            @c_2("id_kategori") String idKategori,
            @c_2("nama") String nama,
            @c_2("kode") String kode,
            @c_2("harga") String harga,
            @c_2("stok") String stok,
            @c_2("harga_jual") String hargaJual,
            @c_2("diskon") String diskon,
            @c_2("satuan") String satuan,
            @c_2("image") String image,
            @c_2("status") String status
    );

    @e_2
    @o_2("getToko.php")
    b_2<DispajData> getToko(
            @c_2("id") String id
    );

    @e_2
    @o_2("bayarHutang.php")
    b_2<InsertResponse>bayarHutang(
            @c_2("id_toko") String idToko,
            @c_2("id_hutpit") String id_hutpit,
            @c_2("nilai") String nilai
    );

    @e_2
    @o_2("updatePelsup.php")
    b_2<InsertResponse> updatePelsup(
            @c_2("id_pelsup") String idHutPit,
            @c_2("nama") String nama,
            @c_2("telephone") String telephone,
            @c_2("alamat") String alamat
    );


    @e_2
    @o_2("showPesananPelanggan.php")
    b_2<OrderResponse> showPesananPelanggan(
            @c_2("id_transaksi") String id_transaksi
    );

    @e_2
    @o_2("showKategori.php")
    b_2<CategoryResponse> showKategori(
            @c_2("id_toko") String id_toko
    );

    @e_2
    @o_2("addMetodePembayaran.php")
    b_2<BaseResponse> addMetodePembayaran(
            @c_2("id_toko") String idToko,
            @c_2("nama") String nama
    );

    @e_2
    @o_2("getUser.php")
    b_2<UserResponse> getUser(
            @c_2("id") String id
    );

    @o_2("addPesanan.php")
    b_2<InsertResponse> addPesanan(
            @a_2 OrderRequest orderRequest
    );

    @e_2
    @o_2("login.php")
    b_2<AuthResponse> login(
            @c_2("email") String email,
            @c_2("password") String password
    );

    @e_2
    @o_2("addKeranjang.php")
    b_2<g0_2> addKeranjang(
            @c_2("id_toko") String id_toko,
            @c_2("uuid") String uuid,
            @c_2("id_barang") String id_barang,
            @c_2("nama_barang") String nama_barang,
            @c_2("jumlah") String jumlah,
            @c_2("harga_jual") String harga_jual,
            @c_2("harga_dasar") String harga_dasar,
            @c_2("gambar") String gambar
    );
}
