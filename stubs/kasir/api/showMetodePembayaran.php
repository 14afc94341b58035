<?php
// Stands in for the app's web API: showMetodePembayaran.php, the store's payment methods
// (BaseResponse); none: status_code "0", jumlah "0".
require __DIR__ . '/lib/db.php';

$data = rows('SELECT id, nama FROM metode_pembayaran WHERE id_toko = ? ORDER BY id', [field('id_toko')]);
reply(['status_code' => $data ? '1' : '0', 'jumlah' => (string) count($data), 'data' => $data]);
