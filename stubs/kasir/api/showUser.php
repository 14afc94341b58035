<?php
// Stands in for the app's web API: showUser.php, the store's users (UserListResponse).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT ' . USER_KEYS . ' FROM users WHERE id_toko = ? ORDER BY id',
    [field('id_toko')])]);
