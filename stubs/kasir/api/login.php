<?php
// Stands in for the app's web API: login.php, signs in with email and password (AuthResponse).
require __DIR__ . '/lib/db.php';

$user = row('SELECT ' . USER_KEYS . ' FROM users WHERE email = ?', [field('email')]);
if (!$user || !password_verify(field('password'), $user['password']))
    reply(['status_code' => 0, 'status' => 'Email atau password salah']);
$toko = rows('SELECT ' . TOKO_KEYS . ' FROM toko WHERE id = ?', [$user['id_toko']]);
if (!$toko)
    reply(['status_code' => 2, 'status' => 'Toko belum dibuat', 'id' => (int) $user['id']]);
reply(['status_code' => 1, 'status' => 'Berhasil masuk', 'id' => (int) $user['id'], 'user' => [$user], 'toko' => $toko]);
