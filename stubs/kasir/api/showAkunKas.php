<?php
// Stands in for the app's web API: showAkunKas.php, the store's cash accounts
// (AccountListResponse).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT id AS id_akun_kas, nama FROM akun_kas WHERE id_toko = ? ORDER BY nama',
    [field('id_toko')])]);
