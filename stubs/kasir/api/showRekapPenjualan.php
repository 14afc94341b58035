<?php
// Stands in for the app's web API: showRekapPenjualan.php, sales per product between dari and
// sampai (yyyy-MM-dd, both included): data rows of nama, kategori, kuantitas and hasil (the amount
// sold).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows("SELECT l.nama_barang AS nama, COALESCE(k.nama, '') AS kategori,
    SUM(CAST(l.jumlah AS INTEGER)) AS kuantitas, SUM(CAST(l.jumlah AS INTEGER) * CAST(l.harga_jual AS INTEGER)) AS hasil
    FROM list_transaksi l JOIN transaksi t ON t.id = l.id_transaksi LEFT JOIN barang b ON b.id = l.id_barang
    LEFT JOIN kategori k ON k.id = b.id_kategori
    WHERE t.id_toko = ? AND t.tipe = '1' AND date(t.tanggal) BETWEEN ? AND ?
    GROUP BY l.id_barang, l.nama_barang ORDER BY kuantitas DESC, nama", [field('id_toko'), field('dari'), field('sampai')])]);
