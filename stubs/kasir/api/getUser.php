<?php
// Stands in for the app's web API: getUser.php, one user (UserResponse, status 1).
require __DIR__ . '/lib/db.php';

$data = rows('SELECT ' . USER_KEYS . ' FROM users WHERE id = ?', [field('id')]);
reply(['status' => $data ? 1 : 0, 'data' => $data]);
