<?php
// Stands in for the app's web API: updateKeranjang.php, sets the quantity of a product in the cart.
require __DIR__ . '/lib/db.php';

run('UPDATE keranjang SET jumlah = ? WHERE uuid = ? AND id_barang = ?', [field('jumlah'), field('uuid'), field('id_barang')]);
done();
