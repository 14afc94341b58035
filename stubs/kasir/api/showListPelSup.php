<?php
// Stands in for the app's web API: showListPelSup.php, the store's customers and suppliers
// (PelSupListResponse).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT id AS id_pelsup, nama, tipe, telephone, alamat FROM pelsup
    WHERE id_toko = ? ORDER BY nama', [field('id_toko')])]);
