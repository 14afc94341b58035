<?php
// Stands in for the app's web API: deleteMetodePembayaran.php, deletes a payment method
// (BaseResponse).
require __DIR__ . '/lib/db.php';

run('DELETE FROM metode_pembayaran WHERE id = ?', [field('id_metode_pembayaran')]);
done();
