<?php
// Stands in for the app's web API: deleteKas.php, deletes a cash entry.
require __DIR__ . '/lib/db.php';

run('DELETE FROM kas WHERE id = ?', [field('id_kas')]);
done();
