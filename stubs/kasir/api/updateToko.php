<?php
// Stands in for the app's web API: updateToko.php, changes a store.
require __DIR__ . '/lib/db.php';

run('UPDATE toko SET nama = ?, telephone = ?, nama_pemilik = ?, lokasi = ?, tipe = ? WHERE id = ?',
    [field('nama'), field('telephone'), field('nama_pemilik'), field('lokasi'), field('tipe'), field('id')]);
done();
