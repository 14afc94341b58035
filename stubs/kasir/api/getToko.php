<?php
// Stands in for the app's web API: getToko.php, one store (DispajData, status_code 1).
require __DIR__ . '/lib/db.php';

$data = rows('SELECT ' . TOKO_KEYS . ' FROM toko WHERE id = ?', [field('id')]);
reply(['status_code' => $data ? 1 : 0, 'data' => $data]);
