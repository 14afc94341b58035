<?php
// Stands in for the app's web API: mutasiKas.php, moves cash between two of the store's accounts:
// two entries noted "Mutasi", out (jenis "0") of id_akun_kas_dari and in (jenis "1") to
// id_akun_kas_ke.
require __DIR__ . '/lib/db.php';

foreach (['id_akun_kas_dari', 'id_akun_kas_ke'] as $akun)
    if (!row('SELECT id FROM akun_kas WHERE id = ? AND id_toko = ?', [field($akun), field('id_toko')])) done(false);
foreach (['id_akun_kas_dari' => '0', 'id_akun_kas_ke' => '1'] as $akun => $jenis)
    run("INSERT INTO kas (id_toko, id_akun_kas, nominal, tanggal, keterangan, jenis) VALUES (?, ?, ?, ?, 'Mutasi', ?)",
        [field('id_toko'), field($akun), field('nominal'), field('tanggal'), $jenis]);
done();
