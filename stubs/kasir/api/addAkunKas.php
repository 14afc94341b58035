<?php
// Stands in for the app's web API: addAkunKas.php, adds a cash account.
require __DIR__ . '/lib/db.php';

run('INSERT INTO akun_kas (id_toko, nama) VALUES (?, ?)', [field('id_toko'), field('nama')]);
done();
