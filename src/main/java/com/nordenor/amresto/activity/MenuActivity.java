/*
 * Main screen after login: a navigation drawer whose items swap fragments into the flContent
 * container and retitle the toolbar, plus a logout item that clears the session and returns to
 * LoginActivity. onCreate sets up the toolbar and drawer toggle, shows the saved user's name in
 * the drawer header and picks the first fragment from the optional "flag" extra. It then requests
 * storage permission and checks for an immediate in-app update. currentFragmentClass and
 * currentFragment carry the chosen page from the selection branch to the transaction that follows
 * it.
 */
package com.nordenor.amresto.activity;

import app.model.User;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nordenor.amresto.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import listener.LoginUpdateListener;

import fragment.BasisDataFragment;
import fragment.DeveloperInfoFragment;
import app.fragment.KasFragment;
import fragment.ReportFragment;
import app.fragment.SettingsFragment;
import app.fragment.TransaksiFragment;

import app.session.SessionManager;

public class MenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ImageView profileImage;
    private TextView profileName;
    private SessionManager session;
    private final List<User> userItems = new ArrayList<>();
    Fragment currentFragment = null;
    Class<?> currentFragmentClass = null;
    NavigationView navigationView;
    /**
     * Starts as an empty string so the equals checks in onCreate work when no "flag" extra is
     * given.
     */
    private String startFlag = "";
    private FirebaseAuth firebaseAuth;
    private GoogleSignInClient googleSignInClient;
    AppUpdateManager appUpdateManager;
    InstallStateUpdatedListener installStateListener;

    /**
     * Same update check as LoginActivity: the listener is registered first, then onAppUpdateInfo
     * starts the immediate flow when an update is available.
     */
    private void initAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        installStateListener = new LoginUpdateListener(this);
        appUpdateManager.registerListener(installStateListener);
        appUpdateInfoTask.addOnSuccessListener(this::onAppUpdateInfo);
    }

    /**
     * Built with the same options as in LoginActivity so that logout signs out the same Google
     * client.
     */
    private void configureGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }


    private void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            startUpdateFlow(appUpdateInfo);
        }
    }


    private void onProfileImageClicked(View view) {
        Intent intent = new Intent(MenuActivity.this, ProfileActivity.class);
        startActivity(intent);
    }


    private void onProfileNameClicked(View view) {
        Intent intent = new Intent(MenuActivity.this, ProfileActivity.class);
        startActivity(intent);
    }


    /**
     * Stores null under "user_login" and signs out of Firebase and Google, because LoginActivity's
     * onCreate would otherwise send the user straight back here. It also clears the "data"
     * preferences that hold the login UUID.
     */
    private void logout(DialogInterface dialog, int which) {
        session.save("user_login", null);
        firebaseAuth.signOut();
        googleSignInClient.signOut();
        // finish only marks the activity as finishing, so the preference clearing and
        // startActivity below still run.
        finish();
        getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(MenuActivity.this, LoginActivity.class);
        startActivity(intent);
    }


    private static void dismissLogoutDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // IMMEDIATE with request code 530, as in LoginActivity; a SendIntentException is only
            // logged.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 530);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each page item sets the toolbar title and a fragment class. The code after the chain creates
     * that class through its no-argument constructor and replaces the container's contents with
     * it.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {


        if (menuItem.getItemId() == R.id.nav_1) {
            toolbar.setTitle(getString(R.string.basis_data));
            currentFragmentClass = BasisDataFragment.class;

        } else if (menuItem.getItemId() == R.id.nav_2) {
            toolbar.setTitle(getString(R.string.transaksi));
            currentFragmentClass = TransaksiFragment.class;

        } else if (menuItem.getItemId() == R.id.nav_3) {
            toolbar.setTitle(getString(R.string.laporan));
            currentFragmentClass = ReportFragment.class;

        } else if (menuItem.getItemId() == R.id.nav_4) {
            toolbar.setTitle(this.getString(R.string.pengaturan));
            currentFragmentClass = SettingsFragment.class;

        } else if (menuItem.getItemId() == R.id.nav_5) {
            // Logout asks first: "ya" runs logout and "tidak" just dismisses the dialog.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setMessage(getString(R.string.apakah_anda_yakin_ingin_logout));

            builder.setPositiveButton(getString(R.string.ya), (dialog, which) -> {
                logout(dialog, which);
            });

            builder.setNegativeButton(getString(R.string.tidak), (dialog, which) -> {
                dismissLogoutDialog(dialog, which);
            });

            builder.create().show();
            // The page shown stays as it is; only the dialog opens.
            drawerLayout.closeDrawer(GravityCompat.START);
            // Returning false leaves the logout item unchecked, so the drawer keeps highlighting
            // the page still on screen.
            return false;

        } else if (menuItem.getItemId() == R.id.nav_6) {
            toolbar.setTitle(this.getString(R.string.keuangan));
            currentFragmentClass = KasFragment.class;

        } else if (menuItem.getItemId() == R.id.nav_7) {
            toolbar.setTitle(this.getString(R.string.info_pengembang));
            currentFragmentClass = DeveloperInfoFragment.class;
        }


        try {
            // newInstance needs an accessible no-argument constructor; if it throws,
            // currentFragment still holds the previously created fragment.
            currentFragment = (Fragment) currentFragmentClass.newInstance();
        } catch (Exception e) {
        }

        // Insert the fragment by replacing any existing fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.flContent, currentFragment).commit();

        // Highlight the selected item
        menuItem.setChecked(true);
        // Close the navigation drawer
        drawerLayout.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as the selected one.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity once the drawer is shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        SharedPreferences preferences = getSharedPreferences("orientasi", Context.MODE_PRIVATE);
        boolean landscape = preferences.getBoolean("landscape", false);
        if (landscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Updated on every onCreate, so it points to the newest instance.
        currentActivity = this;

        session = new SessionManager(this);
        firebaseAuth = FirebaseAuth.getInstance();
        configureGoogleSignIn();

        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);

        // Shows the home button, which the drawer toggle turns into its drawer icon; taps on it
        // also reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        drawerLayout = findViewById(R.id.drawer_layout);

        // Ties the drawer to the toolbar's home button, with the two strings as accessibility
        // descriptions for opening and closing.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);

        // Matches the icon to the drawer's current open or closed state, which is needed after the
        // listener is added.
        drawerToggle.syncState();

        navigationView = findViewById(R.id.nvView);
        // A null tint keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);

        View header = navigationView.getHeaderView(0);

        profileImage = header.findViewById(R.id.img_profile_nav);
        profileName = header.findViewById(R.id.tx_profile_nav);

        // A missing session record throws inside this try, leaving the header text as the layout
        // defines it.
        try {
            profileName.setText(session.get("user_login", User.class).getNama());
        } catch (Exception ignored) {
        }

        profileImage.setOnClickListener(this::onProfileImageClicked);
        profileName.setOnClickListener(this::onProfileNameClicked);

        navigationView.setNavigationItemSelectedListener(this);


        if (getIntent().hasExtra("flag")) {
            startFlag = getIntent().getStringExtra("flag");
        }

        // No extra, or "", opens TransaksiFragment with nav_2 checked; "1" opens BasisDataFragment
        // with nav_1 checked; any other value adds no fragment.
        if (startFlag.equals("")) {
            currentFragmentClass = TransaksiFragment.class;
            try {
                setTitle(this.getString(R.string.transaksi));
                currentFragment = (Fragment) currentFragmentClass.newInstance();
            } catch (Exception e) {
            }

            // Insert the current fragment by replacing any existing fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.flContent, currentFragment).commit();
            navigationView.setCheckedItem(R.id.nav_2);
        } else if (startFlag.equals("1")) {
            currentFragmentClass = BasisDataFragment.class;
            try {
                setTitle(this.getString(R.string.basis_data));
                currentFragment = (Fragment) currentFragmentClass.newInstance();
            } catch (Exception e) {
            }

            // Insert the current fragment by replacing any existing fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.flContent, currentFragment).commit();
            navigationView.setCheckedItem(R.id.nav_1);
        }

        // Write permission for external storage is requested, with request code 1, only from API
        // 22 (LOLLIPOP_MR1) upward and only while it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        initAppUpdate();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button opens the drawer from the start edge; other items go
                // to the superclass.
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Rereads the saved name on every resume, so edits made in ProfileActivity show in the
            // drawer header on return.
            profileName.setText(session.get("user_login", User.class).getNama());
        } catch (Exception ignored) {
        }
    }
}
