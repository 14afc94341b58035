<?php
// Stands in for the app's web API: deleteBarang.php, deletes a product.
require __DIR__ . '/lib/db.php';

run('DELETE FROM barang WHERE id = ?', [field('id_barang')]);
done();
