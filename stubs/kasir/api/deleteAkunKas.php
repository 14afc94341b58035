<?php
// Stands in for the app's web API: deleteAkunKas.php, deletes a cash account with its entries.
require __DIR__ . '/lib/db.php';

run('DELETE FROM kas WHERE id_akun_kas = ?', [field('id_akun_kas')]);
run('DELETE FROM akun_kas WHERE id = ?', [field('id_akun_kas')]);
done();
