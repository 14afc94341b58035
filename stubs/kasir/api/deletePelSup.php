<?php
// Stands in for the app's web API: deletePelSup.php, deletes a customer or supplier.
require __DIR__ . '/lib/db.php';

run('DELETE FROM pelsup WHERE id = ?', [field('id_pelsup')]);
done();
