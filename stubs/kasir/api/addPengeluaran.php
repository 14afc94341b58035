<?php
// Stands in for the app's web API: addPengeluaran.php, saves a new daily expense report
// (DailyCashReport body) with its items.
require __DIR__ . '/lib/db.php';

save_expense('');
