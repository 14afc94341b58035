<?php
// Stands in for the app's web API: deleteHutPit.php, deletes a debt or receivable with its
// payments.
require __DIR__ . '/lib/db.php';

run('DELETE FROM hutpit_bayar WHERE id_hutpit = ?', [field('id_hutpit')]);
run('DELETE FROM hutpit WHERE id = ?', [field('id_hutpit')]);
done();
