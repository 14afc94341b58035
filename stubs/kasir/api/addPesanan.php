<?php
// Stands in for the app's web API: addPesanan.php, saves an order (OrderRequest body); answers its
// id_transaksi.
require __DIR__ . '/lib/db.php';

save_order('');
