<?php
// Stands in for the app's web API: updatePengeluaran.php, changes a daily expense report
// (DailyCashReport body, id); items with id "" are added.
require __DIR__ . '/lib/db.php';

save_expense(value(body(), 'id'));
