<?php
// Stands in for the app's web API: updatePesananPelanggan.php, replaces the order id_transaksi
// (OrderRequest body).
require __DIR__ . '/lib/db.php';

$id = value(body(), 'id_transaksi');
if ($id === '') done(false);
save_order($id);
