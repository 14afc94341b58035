<?php
// Stands in for the app's web API: updatePassword.php, changes a password when the old one matches
// (else HTTP 400); answers "pesan".
require __DIR__ . '/lib/db.php';

$user = row('SELECT password FROM users WHERE id = ?', [field('id')]);
if (!$user || !password_verify(field('password_lama'), $user['password']))
    reply(['status_code' => '0', 'pesan' => 'Password lama salah'], 400);
run('UPDATE users SET password = ? WHERE id = ?', [password_hash(field('password'), PASSWORD_DEFAULT), field('id')]);
reply(['status_code' => '1', 'pesan' => 'Password berhasil diubah']);
