<?php
// Stands in for the app's web API: addUser.php, adds a user to a store (tipe 2 cashier, 3 admin);
// an email already used is refused.
require __DIR__ . '/lib/db.php';

if (row('SELECT id FROM users WHERE email = ?', [field('email')])) done(false);
run('INSERT INTO users (nama, id_toko, telephone, email, alamat, tipe, password) VALUES (?, ?, ?, ?, ?, ?, ?)',
    [field('nama'), field('id_toko'), field('telephone'), field('email'), field('alamat'), field('tipe'),
     password_hash(field('password'), PASSWORD_DEFAULT)]);
done();
