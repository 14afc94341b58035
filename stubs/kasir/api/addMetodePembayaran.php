<?php
// Stands in for the app's web API: addMetodePembayaran.php, adds a payment method (BaseResponse).
require __DIR__ . '/lib/db.php';

run('INSERT INTO metode_pembayaran (id_toko, nama) VALUES (?, ?)', [field('id_toko'), field('nama')]);
done();
