<?php
// Stands in for the app's web API: addKas.php, records cash in (jenis "1") or out (jenis "0") of
// one of the store's accounts.
require __DIR__ . '/lib/db.php';

if (!row('SELECT id FROM akun_kas WHERE id = ? AND id_toko = ?', [field('id_akun_kas'), field('id_toko')])) done(false);
run('INSERT INTO kas (id_toko, id_akun_kas, nominal, tanggal, keterangan, jenis) VALUES (?, ?, ?, ?, ?, ?)',
    [field('id_toko'), field('id_akun_kas'), field('nominal'), field('tanggal'), field('keterangan'), field('jenis')]);
done();
