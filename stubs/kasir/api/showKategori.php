<?php
// Stands in for the app's web API: showKategori.php, the store's categories (CategoryResponse).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT id AS id_kategori, nama FROM kategori WHERE id_toko = ? ORDER BY nama',
    [field('id_toko')])]);
