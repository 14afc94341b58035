<?php
// Stands in for the app's web API: register.php, registers an account (tipe 0, a store's owner; no
// store yet); an email already used is refused.
require __DIR__ . '/lib/db.php';

if (row('SELECT id FROM users WHERE email = ?', [field('email')]))
    reply(['status_code' => '0', 'status' => 'Email sudah terdaftar', 'result_regis' => 0]);
$id = run("INSERT INTO users (nama, email, telephone, alamat, password, tipe) VALUES (?, ?, ?, ?, ?, '0')",
    [field('nama'), field('email'), field('telephone'), field('alamat'), password_hash(field('password'), PASSWORD_DEFAULT)]);
reply(['status_code' => '1', 'status' => 'Pendaftaran berhasil', 'result_regis' => (int) $id]);
