<?php
// Stands in for the app's web API: showKeranjang.php, the device's cart.
require __DIR__ . '/lib/db.php';

reply(['status_code' => '1', 'data' => rows('SELECT id_barang, nama_barang, jumlah, harga_dasar, harga_jual, gambar
    FROM keranjang WHERE uuid = ? ORDER BY id', [field('uuid')])]);
