<?php
// Stands in for the app's web API: showPesanan.php, the store's orders with their lines
// (OrderResponse).
require __DIR__ . '/lib/db.php';

orders('id_toko = ?', field('id_toko'));
