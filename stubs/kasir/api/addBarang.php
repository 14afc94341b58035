<?php
// Stands in for the app's web API: addBarang.php, adds a product.
require __DIR__ . '/lib/db.php';

run('INSERT INTO barang (id_toko, id_kategori, nama, kode, harga, stok, harga_jual, diskon, satuan, image, status)
    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)', [field('id_toko'), field('id_kategori'), field('nama'), field('kode'),
    field('harga'), field('stok'), field('harga_jual'), field('diskon'), field('satuan'), field('image'), field('status')]);
done();
