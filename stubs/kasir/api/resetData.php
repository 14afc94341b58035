<?php
// Stands in for the app's web API: resetData.php, clears the store's data (all but the store and
// its users).
require __DIR__ . '/lib/db.php';

$toko = field('id_toko');
run('DELETE FROM pesanan_barang WHERE id_pesanan IN (SELECT id FROM pesanan WHERE id_toko = ?)', [$toko]);
run('DELETE FROM list_transaksi WHERE id_transaksi IN (SELECT id FROM transaksi WHERE id_toko = ?)', [$toko]);
run('DELETE FROM hutpit_bayar WHERE id_hutpit IN (SELECT id FROM hutpit WHERE id_toko = ?)', [$toko]);
run('DELETE FROM barang_pembelian WHERE id_pengeluaran IN (SELECT id FROM pengeluaran WHERE id_toko = ?)', [$toko]);
foreach (['kategori', 'barang', 'pelsup', 'metode_pembayaran', 'keranjang', 'pesanan', 'transaksi', 'hutpit',
         'akun_kas', 'kas', 'pengeluaran'] as $table)
    run("DELETE FROM $table WHERE id_toko = ?", [$toko]);
done();
