-- Stands in for the app's web API: the database of the stand-in in stubs/kasir/api, made from
-- this file on first use. Values are kept as text, the way the app sends and reads them.

CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT NOT NULL DEFAULT '', nama TEXT, email TEXT,
  telephone TEXT, alamat TEXT, password TEXT, tipe TEXT);
CREATE TABLE toko (id INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, nama_pemilik TEXT, lokasi TEXT, telephone TEXT,
  pajak TEXT DEFAULT '0', diskon TEXT DEFAULT '0', premium TEXT DEFAULT '0', tanggal_tambah TEXT, tipe TEXT);
CREATE TABLE kategori (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, nama TEXT);
CREATE TABLE barang (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, id_kategori TEXT, nama TEXT, kode TEXT,
  harga TEXT, harga_jual TEXT, stok TEXT DEFAULT '0', diskon TEXT DEFAULT '0', satuan TEXT, image TEXT, status TEXT);
-- customers (tipe 0) and suppliers (tipe 1)
CREATE TABLE pelsup (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, nama TEXT, telephone TEXT, alamat TEXT, tipe TEXT);
CREATE TABLE metode_pembayaran (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, nama TEXT);
-- the cart of one device (uuid)
CREATE TABLE keranjang (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, uuid TEXT, id_barang TEXT, nama_barang TEXT,
  jumlah TEXT, harga_jual TEXT, harga_dasar TEXT, gambar TEXT);
CREATE TABLE pesanan (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, nama_pelanggan TEXT, meja TEXT,
  jumlah_orang TEXT, keterangan TEXT, diskon TEXT, diskon_persen TEXT, tanggal TEXT);
CREATE TABLE pesanan_barang (id INTEGER PRIMARY KEY AUTOINCREMENT, id_pesanan TEXT, id_barang TEXT, nama_barang TEXT,
  jumlah TEXT, harga_jual TEXT, harga_asli TEXT, harga_dasar TEXT);
-- sales (tipe 1) and purchases (tipe 0); status 1 paid, 0 on credit, 2 credit paid off
CREATE TABLE transaksi (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, tipe TEXT, status TEXT, modal TEXT, jual TEXT,
  asli TEXT, jumlah TEXT, keterangan TEXT, id_pelsup TEXT, jatuh_tempo TEXT, petugas TEXT,
  id_metode_pembayaran TEXT, bayar TEXT, diskon TEXT, diskon_persen TEXT, pajak TEXT, tanggal TEXT);
CREATE TABLE list_transaksi (id INTEGER PRIMARY KEY AUTOINCREMENT, id_transaksi TEXT, id_barang TEXT, nama_barang TEXT,
  jumlah TEXT, harga_dasar TEXT, harga_jual TEXT, harga_asli TEXT);
-- debts (jenis 1, from purchases) and receivables (jenis 0, from sales); status 1 paid off
CREATE TABLE hutpit (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, id_transaksi TEXT, jenis TEXT, nama TEXT,
  total TEXT, sisa TEXT, keterangan TEXT, jatuh_tempo TEXT, tanggal TEXT, status TEXT DEFAULT '0');
CREATE TABLE hutpit_bayar (id INTEGER PRIMARY KEY AUTOINCREMENT, id_hutpit TEXT, nilai TEXT, tanggal TEXT);
CREATE TABLE akun_kas (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, nama TEXT);
-- cash entries: jenis 1 in, 0 out
CREATE TABLE kas (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, id_akun_kas TEXT, nominal TEXT, tanggal TEXT,
  keterangan TEXT, jenis TEXT);
CREATE TABLE pengeluaran (id INTEGER PRIMARY KEY AUTOINCREMENT, id_toko TEXT, hari_tanggal TEXT, kas_pagi TEXT,
  total_pengeluaran TEXT, sisa_uang TEXT, uang_receh TEXT, total_non_tunai TEXT, total_uang TEXT,
  pendapatan_bersih TEXT, total_nota TEXT);
CREATE TABLE barang_pembelian (id INTEGER PRIMARY KEY AUTOINCREMENT, id_pengeluaran TEXT, nama TEXT, harga TEXT);
