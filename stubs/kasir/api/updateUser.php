<?php
// Stands in for the app's web API: updateUser.php, changes a user; an empty password keeps the old
// one.
require __DIR__ . '/lib/db.php';

run('UPDATE users SET nama = ?, email = ?, telephone = ?, alamat = ? WHERE id = ?',
    [field('nama'), field('email'), field('telephone'), field('alamat'), field('id')]);
if (field('password') !== '')
    run('UPDATE users SET password = ? WHERE id = ?', [password_hash(field('password'), PASSWORD_DEFAULT), field('id')]);
done();
