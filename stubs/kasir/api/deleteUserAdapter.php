<?php
// Stands in for the app's web API: deleteUserAdapter.php, deletes a user.
require __DIR__ . '/lib/db.php';

run('DELETE FROM users WHERE id = ?', [field('id_user')]);
done();
