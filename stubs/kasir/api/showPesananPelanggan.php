<?php
// Stands in for the app's web API: showPesananPelanggan.php, one order with its lines
// (OrderResponse).
require __DIR__ . '/lib/db.php';

orders('id = ?', field('id_transaksi'));
