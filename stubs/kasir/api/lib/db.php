<?php
// Stands in for the app's web API (.../kasir/api/<name>.php): what the endpoint files share.
// The SQLite database is the file named by KASIR_DB, or stubs/data/kasir.sqlite; it is made from
// stubs/kasir/schema.sql on first use. Values reach SQL only as bound parameters.

ini_set('display_errors', 'stderr');

function db_path() {
    return getenv('KASIR_DB') ?: __DIR__ . '/../../../data/kasir.sqlite';
}

function db() {
    static $pdo = null;
    if ($pdo === null) {
        $path = db_path();
        if (!is_dir(dirname($path))) mkdir(dirname($path), 0777, true);
        $new = !file_exists($path) || filesize($path) === 0;
        $pdo = new PDO('sqlite:' . $path, null, null, [
            PDO::ATTR_ERRMODE => PDO::ERRMODE_EXCEPTION,
            PDO::ATTR_DEFAULT_FETCH_MODE => PDO::FETCH_ASSOC,
            PDO::ATTR_STRINGIFY_FETCHES => true,
        ]);
        if ($new) $pdo->exec(file_get_contents(__DIR__ . '/../../schema.sql'));
    }
    return $pdo;
}

/** The rows a statement selects, every value a string ("" for NULL). */
function rows($sql, $params = []) {
    $st = db()->prepare($sql);
    $st->execute($params);
    return array_map(fn($r) => array_map(fn($v) => (string) $v, $r), $st->fetchAll());
}

function row($sql, $params = []) {
    return rows($sql, $params)[0] ?? null;
}

/** Runs a statement; gives the id of the row it inserted. */
function run($sql, $params = []) {
    db()->prepare($sql)->execute($params);
    return db()->lastInsertId();
}

/** A form field, "" when absent. */
function field($name) {
    return $_POST[$name] ?? '';
}

/** The JSON body (TransactionRequest, OrderRequest, DailyCashReport) as an array. */
function body() {
    static $body = null;
    return $body ??= (json_decode(file_get_contents('php://input'), true) ?: []);
}

/** A value of the JSON body, "" when absent. */
function value($array, $key) {
    return (string) ($array[$key] ?? '');
}

function reply($data, $http = 200) {
    http_response_code($http);
    header('Content-Type: application/json');
    echo json_encode($data, JSON_UNESCAPED_SLASHES | JSON_UNESCAPED_UNICODE);
    exit;
}

/** The answer of a change: status_code "1" done, "0" not (InsertResponse), with any extra keys (a message in data). */
function done($ok = true, $extra = []) {
    reply(['status_code' => $ok ? '1' : '0'] + $extra);
}

function now() {
    return date('Y-m-d H:i:s');
}

const USER_KEYS = 'id, id_toko, nama, email, telephone, alamat, password, tipe';
const TOKO_KEYS = 'id, nama, nama_pemilik, lokasi, telephone, pajak, diskon, premium, tanggal_tambah, tipe';

/** A sale (tipe "1") of jumlah lowers a product's stock, a purchase raises it; a negative jumlah undoes that. */
function move_stock($id_barang, $tipe, $jumlah) {
    run('UPDATE barang SET stok = CAST(stok AS INTEGER) + ? WHERE id = ?', [$tipe === '1' ? -$jumlah : $jumlah, $id_barang]);
}

/** Orders (Order) and their lines (PurchaseResultItem) as OrderResponse holds them. */
function orders($where, $param) {
    $pesanan = rows("SELECT id, id AS id_transaksi, nama_pelanggan, meja, jumlah_orang, keterangan,
        diskon, diskon_persen FROM pesanan WHERE $where ORDER BY id", [$param]);
    $detail = rows("SELECT d.id, p.id_toko, d.id_pesanan AS id_transaksi, d.id_barang, d.jumlah, d.harga_jual,
        d.harga_asli, d.harga_dasar, p.tanggal, d.harga_dasar AS modal, d.harga_jual AS jual, '1' AS tipe,
        b.kode AS kode_barang, d.nama_barang, k.nama AS kategori_barang, b.stok, b.status, b.image
        FROM pesanan_barang d JOIN pesanan p ON p.id = d.id_pesanan LEFT JOIN barang b ON b.id = d.id_barang
        LEFT JOIN kategori k ON k.id = b.id_kategori WHERE p.$where ORDER BY d.id", [$param]);
    reply(['status' => '1', 'pesanan' => $pesanan, 'detail_pesanan' => $detail]);
}

/** addPesanan and updatePesananPelanggan: the order's fields and its lines (the cart's Transaction rows). */
function save_order($id) {
    $o = body();
    $fields = [value($o, 'nama_pelanggan'), value($o, 'meja'), value($o, 'jumlah_orang'),
        value($o, 'keterangan'), value($o, 'diskon') ?: '0', value($o, 'diskon_persen') ?: '0'];
    if ($id === '') {
        $id = run('INSERT INTO pesanan (nama_pelanggan, meja, jumlah_orang, keterangan, diskon, diskon_persen,
            id_toko, tanggal) VALUES (?, ?, ?, ?, ?, ?, ?, ?)', [...$fields, value($o, 'id_toko'), now()]);
    } else {
        if (!row('SELECT id FROM pesanan WHERE id = ?', [$id])) done(false);
        run('UPDATE pesanan SET nama_pelanggan = ?, meja = ?, jumlah_orang = ?, keterangan = ?,
            diskon = ?, diskon_persen = ? WHERE id = ?', [...$fields, $id]);
        run('DELETE FROM pesanan_barang WHERE id_pesanan = ?', [$id]);
    }
    foreach ($o['barang'] ?? [] as $b) {
        run('INSERT INTO pesanan_barang (id_pesanan, id_barang, nama_barang, jumlah, harga_jual, harga_asli, harga_dasar)
            VALUES (?, ?, ?, ?, ?, ?, ?)', [$id, value($b, 'id'), value($b, 'nama'), value($b, 'jumlah'),
            value($b, 'jual'), value($b, 'asli'), value($b, 'modal')]);
    }
    done(true, ['id_transaksi' => (string) $id]);
}

/** showPenjualan (tipe 1) and showPembelian (tipe 0): every line with its transaction, newest first. */
function report_lines($tipe) {
    $data = rows("SELECT l.id, t.id_toko, l.id_transaksi, l.id_barang, l.jumlah,
        CASE t.tipe WHEN '1' THEN l.harga_jual ELSE '' END AS harga_jual, l.harga_asli, l.harga_dasar, t.tanggal,
        t.modal, t.jual, t.tipe, b.kode AS kode_barang, l.nama_barang, k.nama AS kategori_barang, b.stok, t.status,
        b.image, t.id_metode_pembayaran, t.diskon, t.diskon_persen
        FROM list_transaksi l JOIN transaksi t ON t.id = l.id_transaksi LEFT JOIN barang b ON b.id = l.id_barang
        LEFT JOIN kategori k ON k.id = b.id_kategori WHERE t.id_toko = ? AND t.tipe = ? ORDER BY t.id DESC, l.id",
        [field('id_toko'), $tipe]);
    reply(['status' => '1', 'data' => $data]);
}

/** bayarHutang (jenis 1) and bayarPiutang (jenis 0): a payment lowers what is owed; paid off at 0. */
function pay($jenis) {
    $h = row('SELECT id, id_transaksi, sisa FROM hutpit WHERE id = ? AND id_toko = ? AND jenis = ?',
        [field('id_hutpit'), field('id_toko'), $jenis]);
    if (!$h) done(false);
    $nilai = (int) field('nilai');
    $sisa = (int) $h['sisa'] - $nilai;
    run('INSERT INTO hutpit_bayar (id_hutpit, nilai, tanggal) VALUES (?, ?, ?)', [$h['id'], $nilai, now()]);
    run('UPDATE hutpit SET sisa = ?, status = ? WHERE id = ?', [$sisa, $sisa <= 0 ? '1' : '0', $h['id']]);
    run('UPDATE transaksi SET bayar = CAST(bayar AS INTEGER) + ? WHERE id = ?', [$nilai, $h['id_transaksi']]);
    if ($sisa <= 0) run("UPDATE transaksi SET status = '2' WHERE id = ?", [$h['id_transaksi']]);
    done();
}

/** showNota and showTotalNonTunai: sales lines paid on a day, by cash ("Cash"/"Tunai" or no method) or not. */
function paid_sales($select, $cash, $group = '') {
    return rows("SELECT $select FROM list_transaksi l JOIN transaksi t ON t.id = l.id_transaksi
        LEFT JOIN metode_pembayaran m ON m.id = t.id_metode_pembayaran LEFT JOIN barang b ON b.id = l.id_barang
        LEFT JOIN kategori k ON k.id = b.id_kategori
        WHERE t.id_toko = ? AND t.tipe = '1' AND t.status = '1' AND date(t.tanggal) = ?
        AND " . ($cash ? '' : 'NOT ') . "COALESCE(LOWER(m.nama), 'cash') IN ('cash', 'tunai') $group",
        [field('id_toko'), field('tanggal')]);
}

/** addPengeluaran and updatePengeluaran: a daily expense report (DailyCashReport body) and its items. */
function save_expense($id) {
    $r = body();
    $fields = [];
    foreach (['id_toko', 'hari_tanggal', 'kas_pagi', 'total_pengeluaran', 'sisa_uang', 'uang_receh', 'total_non_tunai',
              'total_uang', 'pendapatan_bersih', 'total_nota'] as $key)
        $fields[] = value($r, $key);
    if ($id === '')
        $id = run('INSERT INTO pengeluaran (id_toko, hari_tanggal, kas_pagi, total_pengeluaran, sisa_uang, uang_receh,
            total_non_tunai, total_uang, pendapatan_bersih, total_nota) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)', $fields);
    else
        run('UPDATE pengeluaran SET id_toko = ?, hari_tanggal = ?, kas_pagi = ?, total_pengeluaran = ?, sisa_uang = ?,
            uang_receh = ?, total_non_tunai = ?, total_uang = ?, pendapatan_bersih = ?, total_nota = ? WHERE id = ?',
            [...$fields, $id]);
    foreach ($r['barang'] ?? [] as $b) {
        if (value($b, 'id') === '')
            run('INSERT INTO barang_pembelian (nama, harga, id_pengeluaran) VALUES (?, ?, ?)',
                [value($b, 'nama'), value($b, 'harga'), $id]);
        else
            run('UPDATE barang_pembelian SET nama = ?, harga = ? WHERE id = ?',
                [value($b, 'nama'), value($b, 'harga'), value($b, 'id')]);
    }
    done(true, ['data' => 'Laporan pengeluaran tersimpan']);
}

/** editTransaksi and deleteListTransaksi: a transaction's new totals; a sale's list price is its lines', its
 * discount its percent of their subtotal (as InputBayarActivity takes it) and its tax what jual has above the rest. */
function set_totals($id, $modal, $jual, $jumlah) {
    run("UPDATE transaksi SET modal = ?, jual = ?, jumlah = ?, asli = CASE tipe WHEN '1' THEN (SELECT
        COALESCE(SUM(CAST(jumlah AS INTEGER) * CAST(harga_asli AS INTEGER)), 0) FROM list_transaksi WHERE id_transaksi = ?)
        ELSE ? END WHERE id = ?", [$modal, $jual, $jumlah, $id, $modal, $id]);
    $sub = (int) row('SELECT COALESCE(SUM(CAST(jumlah AS INTEGER) * CAST(harga_jual AS INTEGER)), 0) AS sub
        FROM list_transaksi WHERE id_transaksi = ?', [$id])['sub'];
    run("UPDATE transaksi SET diskon = CAST(ROUND(? * CAST(diskon_persen AS REAL) / 100) AS INTEGER) WHERE id = ? AND tipe = '1'",
        [$sub, $id]);
    run("UPDATE transaksi SET pajak = CAST(jual AS INTEGER) - ? + CAST(diskon AS INTEGER) WHERE id = ? AND tipe = '1'", [$sub, $id]);
    // A sale on credit's receivable, or a purchase's debt, follows its new amount less what was paid.
    $h = row("SELECT h.id, CASE t.tipe WHEN '1' THEN t.jual ELSE t.modal END AS amount, t.bayar FROM hutpit h
        JOIN transaksi t ON t.id = h.id_transaksi WHERE h.id_transaksi = ?", [$id]);
    if ($h) {
        $sisa = max(0, (int) $h['amount'] - (int) $h['bayar']);
        run('UPDATE hutpit SET total = ?, sisa = ?, status = ? WHERE id = ?', [$h['amount'], $sisa, $sisa > 0 ? '0' : '1', $h['id']]);
        run('UPDATE transaksi SET status = ? WHERE id = ?', [$sisa > 0 ? '0' : '2', $id]);
    }
}
