<?php
// Stands in for the app's web API: deleteListKeranjang.php, empties the device's cart.
require __DIR__ . '/lib/db.php';

run('DELETE FROM keranjang WHERE uuid = ?', [field('uuid')]);
done();
