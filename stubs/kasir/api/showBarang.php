<?php
// Stands in for the app's web API: showBarang.php, the store's products (ProductResponse, status
// 1): harga_asli is the price as entered, harga_jual that price less the product's diskon
// (percent).
require __DIR__ . '/lib/db.php';

reply(['status' => 1, 'data' => rows("SELECT id, id_kategori, '' AS id_list, nama, kode, harga,
    CAST(ROUND(CAST(harga_jual AS REAL) * (100 - CAST(diskon AS REAL)) / 100) AS INTEGER) AS harga_jual,
    harga_jual AS harga_asli, stok, diskon, satuan, image, status FROM barang WHERE id_toko = ? ORDER BY nama",
    [field('id_toko')])]);
