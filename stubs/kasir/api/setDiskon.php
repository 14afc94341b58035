<?php
// Stands in for the app's web API: setDiskon.php, sets a store's discount.
require __DIR__ . '/lib/db.php';

run('UPDATE toko SET diskon = ? WHERE id = ?', [field('diskon'), field('id_toko')]);
done();
