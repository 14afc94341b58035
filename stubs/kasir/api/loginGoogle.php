<?php
// Stands in for the app's web API: loginGoogle.php, signs in a Google account by its email; a new
// one gets a user (tipe 0, its owner) and a store named after it. Answers the user and toko objects.
require __DIR__ . '/lib/db.php';

$user = row('SELECT id, id_toko FROM users WHERE email = ?', [field('email')]);
$id = $user ? $user['id'] : run("INSERT INTO users (nama, email, telephone, alamat, password, tipe)
    VALUES (?, ?, '', '', '', '0')", [field('nama'), field('email')]);
if (!row('SELECT id FROM toko WHERE id = ?', [$user['id_toko'] ?? ''])) {
    $toko = run("INSERT INTO toko (nama, nama_pemilik, lokasi, telephone, tanggal_tambah, tipe)
        VALUES (?, ?, '', '', ?, '1')", [field('nama'), field('nama'), now()]);
    run('UPDATE users SET id_toko = ? WHERE id = ?', [$toko, $id]);
}
$user = row('SELECT ' . USER_KEYS . ' FROM users WHERE id = ?', [$id]);
$toko = row('SELECT ' . TOKO_KEYS . ' FROM toko WHERE id = ?', [$user['id_toko']]);
reply(['status_code' => '1', 'user' => $user, 'toko' => $toko]);
