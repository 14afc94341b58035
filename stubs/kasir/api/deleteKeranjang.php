<?php
// Stands in for the app's web API: deleteKeranjang.php, takes a product out of the cart.
require __DIR__ . '/lib/db.php';

run('DELETE FROM keranjang WHERE uuid = ? AND id_barang = ?', [field('uuid'), field('id_barang')]);
done();
