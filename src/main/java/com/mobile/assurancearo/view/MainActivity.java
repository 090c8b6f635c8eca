/*
 * Hosts the signed-in screens: a navigation host switched through a side drawer, a toolbar toggle,
 * and a drawer header filled from the saved session. onCreate reads the session before building
 * the header. The navController set by setupNavigation is then used by the drawer listener and by
 * Back handling. A selected assurance type is kept here as shared state that other code sets,
 * reads and clears, with the empty string meaning no selection.
 */
package com.mobile.assurancearo.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.ActivityMainBinding;
import com.mobile.assurancearo.databinding.DrawerHeaderBinding;
import com.mobile.assurancearo.model.session.SessionManagement;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private DrawerHeaderBinding drawerHeaderBinding;
    private NavController navController;
    private SessionManagement sessionManagement;
    private String[] sessionUser;

    private String selectedAssuranceType = ""; // Track current assurance choice
    public String getSelectedAssuranceType() {
        return selectedAssuranceType;
    }

    public void setSelectedAssuranceType(String type) {
        this.selectedAssuranceType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialisation binding
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialisation session
        sessionManagement = new SessionManagement(this);
        // Read before setupDrawerHeader, which fills the header from this array.
        sessionUser = sessionManagement.getSession();

        // Configuration de la navigation & UI
        setupNavigation();
        setupToolbarAndDrawer();
        setupDrawerMenu();
        setupDrawerHeader();
    }

    private void setupNavigation() {
        NavHostFragment navHostFragment = (NavHostFragment)
                getSupportFragmentManager().findFragmentById(R.id.assurancearo_fragment);

        if (navHostFragment == null) {
            // Fails immediately if the layout lacks the host fragment, since navigation and Back
            // handling both depend on its controller.
            throw new IllegalStateException("NavHostFragment not found");
        }

        navController = navHostFragment.getNavController();
    }

    private void setupToolbarAndDrawer() {
        setSupportActionBar(binding.topToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.topToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        binding.drawerLayout.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(
                ContextCompat.getColor(this, R.color.aro_green));
        // syncState makes the hamburger icon match the drawer's current open or closed state.
        toggle.syncState();
    }

    private void setupDrawerMenu() {
        binding.navView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();

            if (id == R.id.nav_logout) {
                performLogout();
                // Returns without closing the drawer because the activity is finishing.
                return true;
            }

            NavDestination currentDestination = navController.getCurrentDestination();
            // Navigation is skipped while the controller has no current destination. Ids other
            // than home and transactions only close the drawer.
            if (currentDestination != null) {
                if (id == R.id.nav_home) {
                    navController.navigate(R.id.landingPageFragment);

                } else if (id == R.id.nav_transactions) {
                    navController.navigate(R.id.transactionFragment);

                }
            }

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    private void setupDrawerHeader() {
        drawerHeaderBinding = DrawerHeaderBinding.bind(
                binding.navView.getHeaderView(0));

        // Needs at least five entries because index 4 is read. The credit text comes from
        // getKredit rather than from the array.
        if (sessionUser != null && sessionUser.length >= 5) {
            drawerHeaderBinding.actualSessionUsername.setText(sessionUser[1]);
            drawerHeaderBinding.actualSessionUserNumber.setText(sessionUser[2]);
            drawerHeaderBinding.actualSessionUserKredit.setText(sessionManagement.getKredit());
            drawerHeaderBinding.actualSessionUserSignature.setText(sessionUser[4]);
        } else {
            Log.e("DrawerHeader", "Invalid session data");
        }

    }

    private void performLogout() {
        // Clear session data
        sessionManagement.removeSession();

        // Redirect to LoginActivity
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK drops this task's activities, so Back from login
        // cannot reach the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show();
        finish(); // Close MainActivity
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops the navigation stack, and uses the default
        // behaviour only when there is nothing left to pop.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);

        } else if (!navController.popBackStack()) {
            super.onBackPressed();
        }
    }

    public void clearAssuranceSelection() {
        this.selectedAssuranceType = "";
    }
}
