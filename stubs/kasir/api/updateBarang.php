<?php
// Stands in for the app's web API: updateBarang.php, changes a product; its stock only moves with
// sales and purchases (the screen sends stok "0").
require __DIR__ . '/lib/db.php';

run('UPDATE barang SET id_kategori = ?, nama = ?, kode = ?, harga = ?, harga_jual = ?, diskon = ?, satuan = ?, image = ?,
    status = ? WHERE id = ?', [field('id_kategori'), field('nama'), field('kode'), field('harga'), field('harga_jual'),
    field('diskon'), field('satuan'), field('image'), field('status'), field('id')]);
done();
