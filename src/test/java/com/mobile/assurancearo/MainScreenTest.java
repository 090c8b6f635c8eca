/*
 * Launches MainActivity on a saved session and checks what it builds from that session: the drawer
 * header, the landing page with its carousel and two cards, drawer navigation and logout. The
 * tests drive the main looper by hand. They idle after clicks so navigation and posted work
 * finish, and advance the clock to move the carousel or the drawer animation.
 */
package com.mobile.assurancearo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.view.LoginActivity;
import com.mobile.assurancearo.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Issue: main screen with the drawer, landing page and logout, through MainActivity and LandingPageFragment. */
public class MainScreenTest extends StubbedAppTest {

    private void launch() {
        saveSession();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads which drawable resource the dot's image came from, which tells an active dot from an
     * inactive one.
     */
    private int drawableOf(View dot) {
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainScreenShowsDrawerHeaderFromSessionAndTheLandingPage() {
        launch();
        Toolbar toolbar = activity.findViewById(R.id.top_toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        NavigationView navView = activity.findViewById(R.id.nav_view);
        View header = navView.getHeaderView(0);
        // Header values come straight from the saved session.
        assertEquals("Agent Analakely", ((TextView) header.findViewById(R.id.actualSessionUsername)).getText().toString());
        assertEquals("0341234567", ((TextView) header.findViewById(R.id.actualSessionUserNumber)).getText().toString());
        assertEquals("50000", ((TextView) header.findViewById(R.id.actualSessionUserKredit)).getText().toString());
        assertEquals("CP-ANA-012", ((TextView) header.findViewById(R.id.actualSessionUserSignature)).getText().toString());

        assertEquals(R.id.landingPageFragment, nav().getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.btnPaiement).isShown());
        assertTrue(activity.findViewById(R.id.btnInscription).isShown());

        // Two slides, one dot each; the carousel moves on by itself and the dots follow.
        ViewPager2 pager = activity.findViewById(R.id.viewPagerCarousel);
        LinearLayout dots = activity.findViewById(R.id.dotsContainer);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.dot_active, drawableOf(dots.getChildAt(0)));
        // 3.6 seconds of clock is enough for one automatic step of the carousel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.dot_inactive, drawableOf(dots.getChildAt(0)));
        assertEquals(R.drawable.dot_active, drawableOf(dots.getChildAt(1)));
        // With two slides, the next step wraps from the last slide back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void landingCardsOpenTheirForms() {
        launch();
        activity.findViewById(R.id.btnPaiement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.assuranceAuto, nav().getCurrentDestination().getId());
        // Each card records which insurance type was chosen.
        assertEquals("AUTO", activity.getSelectedAssuranceType());

        // Returns to the landing page before trying the second card.
        nav().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnInscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.infoSubscriberFragment, nav().getCurrentDestination().getId());
        assertEquals("VOYAZERA", activity.getSelectedAssuranceType());
    }

    /** Runs the drawer's slide: it moves as its parent draws it. */
    private static void settle(View root) {
        // An off-screen bitmap the size of the root, drawn into only to push the animation
        // forward.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames of 20 ms give 1.2 seconds of clock, each followed by a draw.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void drawerNavigatesClosesOnBackAndLogsOut() {
        launch();
        NavigationView navView = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        navView.getMenu().performIdentifierAction(R.id.nav_transactions, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.transactionFragment, nav().getCurrentDestination().getId());

        // Back closes an open drawer before it pops the navigation stack.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer opened without animation, but the close started by back is animated, so it
        // must be drawn through before isDrawerOpen reads false.
        settle(activity.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(R.id.transactionFragment, nav().getCurrentDestination().getId());
        // With the drawer closed, a second back pops the stack to the landing page.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.landingPageFragment, nav().getCurrentDestination().getId());

        navView.getMenu().performIdentifierAction(R.id.nav_transactions, 0);
        // Home from another destination returns to the landing page.
        navView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.landingPageFragment, nav().getCurrentDestination().getId());

        // Logout opens LoginActivity, finishes this activity and clears the session.
        navView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", new SessionManagement(app).getSession()[0]);
    }
}
