<?php
// Stands in for the app's web API: registerToko.php, creates a store (pajak, diskon and premium
// "0") and makes it the user's.
require __DIR__ . '/lib/db.php';

if (!row('SELECT id FROM users WHERE id = ?', [field('id_user')])) done(false);
$id = run('INSERT INTO toko (nama, telephone, nama_pemilik, lokasi, tipe, tanggal_tambah) VALUES (?, ?, ?, ?, ?, ?)',
    [field('nama'), field('telephone'), field('nama_pemilik'), field('lokasi'), field('tipe'), now()]);
run('UPDATE users SET id_toko = ? WHERE id = ?', [$id, field('id_user')]);
done();
