<?php
// Stands in for the app's web API: addKeranjang.php, puts a product in the device's cart, or sets
// its quantity when it is there.
require __DIR__ . '/lib/db.php';

$line = [field('nama_barang'), field('jumlah'), field('harga_jual'), field('harga_dasar'), field('gambar'), field('id_toko'),
    field('uuid'), field('id_barang')];
if (row('SELECT id FROM keranjang WHERE uuid = ? AND id_barang = ?', [field('uuid'), field('id_barang')]))
    run('UPDATE keranjang SET nama_barang = ?, jumlah = ?, harga_jual = ?, harga_dasar = ?, gambar = ?, id_toko = ?
        WHERE uuid = ? AND id_barang = ?', $line);
else
    run('INSERT INTO keranjang (nama_barang, jumlah, harga_jual, harga_dasar, gambar, id_toko, uuid, id_barang)
        VALUES (?, ?, ?, ?, ?, ?, ?, ?)', $line);
done();
