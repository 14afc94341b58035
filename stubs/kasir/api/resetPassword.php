<?php
// Stands in for the app's web API: resetPassword.php, sets a new password and appends the mail it
// would send (subject, body and the password) to the outbox file beside the database
// (stubs/data/outbox.txt); answers status "true"/"false" and pesan.
require __DIR__ . '/lib/db.php';

$user = row('SELECT id FROM users WHERE email = ?', [field('email')]);
if (!$user) reply(['status' => 'false', 'pesan' => 'Email tidak terdaftar']);
$password = bin2hex(random_bytes(4));
run('UPDATE users SET password = ? WHERE id = ?', [password_hash($password, PASSWORD_DEFAULT), $user['id']]);
file_put_contents(dirname(db_path()) . '/outbox.txt', 'To: ' . field('email') . "\nSubject: " . field('subject')
    . "\n\n" . field('body') . $password . "\n\n", FILE_APPEND);
reply(['status' => 'true', 'pesan' => 'Password baru telah dikirim ke email anda']);
