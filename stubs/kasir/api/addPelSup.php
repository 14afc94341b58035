<?php
// Stands in for the app's web API: addPelSup.php, adds a customer (tipe 0) or supplier (tipe 1).
require __DIR__ . '/lib/db.php';

run('INSERT INTO pelsup (id_toko, nama, telephone, alamat, tipe) VALUES (?, ?, ?, ?, ?)',
    [field('id_toko'), field('nama'), field('telephone'), field('alamat'), field('tipe')]);
done();
