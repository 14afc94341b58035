<?php
// Stands in for the app's web API: addKategori.php, adds a category.
require __DIR__ . '/lib/db.php';

run('INSERT INTO kategori (id_toko, nama) VALUES (?, ?)', [field('id_toko'), field('nama')]);
done();
