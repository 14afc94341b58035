<?php
// Stands in for the app's web API: setPajak.php, sets a store's tax.
require __DIR__ . '/lib/db.php';

run('UPDATE toko SET pajak = ? WHERE id = ?', [field('pajak'), field('id_toko')]);
done();
