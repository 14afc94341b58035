<?php
// Stands in for the app's web API: updatePelsup.php, changes a customer or supplier.
require __DIR__ . '/lib/db.php';

run('UPDATE pelsup SET nama = ?, telephone = ?, alamat = ? WHERE id = ?',
    [field('nama'), field('telephone'), field('alamat'), field('id_pelsup')]);
done();
