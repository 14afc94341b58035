<?php
// Stands in for the app's web API: showListTransaksi.php, the lines of one transaction as products
// (ProductResponse, status 1): id is the product, id_list the quantity in the transaction, harga /
// harga_jual / harga_asli its unit prices there (a purchase line's harga_jual is its unit cost, the
// price it was bought at), stok the product's stock now.
require __DIR__ . '/lib/db.php';

reply(['status' => 1, 'data' => rows("SELECT l.id_barang AS id, b.id_kategori, l.jumlah AS id_list, l.nama_barang AS nama,
    b.kode, l.harga_dasar AS harga, CASE t.tipe WHEN '1' THEN l.harga_jual ELSE l.harga_dasar END AS harga_jual,
    l.harga_asli, b.stok, b.diskon, b.satuan, b.image, b.status
    FROM list_transaksi l JOIN transaksi t ON t.id = l.id_transaksi LEFT JOIN barang b ON b.id = l.id_barang
    WHERE t.id_toko = ? AND l.id_transaksi = ? ORDER BY l.id", [field('id_toko'), field('id_transaksi')])]);
