/*
 * Drives the home screen and the car-type screen under Robolectric against a local BackendServer,
 * held in the inherited server field. Each test logs a user in, opens a screen and checks what the
 * backend's answers put on it. outdateTheApp swaps the running backend for one that demands a
 * newer app version and points the carclean.baseUrl property at it, so it must run before the
 * activity is built. Two tests hold the backend's monitor while home is created and destroyed, so
 * answers arrive only afterwards, and then expect no dialog and no toast.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.prisatia.carclean.act.CarTypeActivity;
import com.prisatia.carclean.act.ServiceFullViewActivity;
import com.prisatia.carclean.act.starting.LoginActivity;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum;
import com.prisatia.carclean.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

/** Home with the backend's catalogue, search; the version check; a refused key. */
public class HomeTest extends AppTest {

    /**
     * Stores car type id 2 (Sedan) as the chosen type before HomeActivity is built, so every home
     * test starts from the same car type.
     */
    private HomeActivity openHome() {
        loggedInUser();
        SharedPref.saveCarTypeData(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"car_cms_id\":\"2\",\"car_cms_title\":\"Sedan\"}", CarCmsDatum.class));
        return open(HomeActivity.class);
    }

    @Test
    public void homeShowsSliderPackagesAndCategories() {
        HomeActivity home = openHome();
        // The catalogue arrives asynchronously, so the rows are read only after the scroll
        // container becomes visible.
        waitUntil("the dashboard", () -> home.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.home_slider)).getChildCount());
        assertEquals("Monthly Shine", rowText(row(home, R.id.package_recycler, 0), R.id.title));
        assertEquals("₹ 3999", rowText(row(home, R.id.package_recycler, 1), R.id.price));
        assertEquals("Interior", rowText(row(home, R.id.service_cat_recycler, 1), R.id.title));
        assertEquals("Home", text(home, R.id.toolbarTitle));
        assertEquals("Asha Rao", ((android.widget.TextView) ((com.google.android.material.navigation.NavigationView)
                home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.name)).getText().toString());
        // The default seed's minimum version is met by this build, so no dialog is raised here,
        // unlike in anOutdatedAppVersionRaisesTheUpdateDialog.
        assertTrue("no update dialog for the current version", ShadowAlertDialog.getLatestAlertDialog() == null);
    }

    @Test
    public void searchFindsServicesAndOpensOne() {
        HomeActivity home = openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_service);
        assertEquals("Search", text(home, R.id.toolbarTitle));
        // The upper-case query still matches "Foam Wash", and exactly one result is expected, so
        // the search ignores case.
        type(home, R.id.search_edit_text, "WASH");
        View first = row(home, R.id.result_recycler, 0);
        assertEquals("Foam Wash", rowText(first, R.id.title));
        assertEquals("₹ 499", rowText(first, R.id.price));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.result_recycler)).getAdapter().getItemCount());
        tap(first);
        ServiceFullViewActivity detail = next(home, ServiceFullViewActivity.class);
        assertEquals("Foam Wash", text(detail, R.id.title));
        // An empty query leaves zero results rather than listing every service.
        type(home, R.id.search_edit_text, "");
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.result_recycler)).getAdapter().getItemCount());
    }

    /** Restarts the backend with 1.4 as the oldest version it serves. */
    private void outdateTheApp() throws Exception {
        // The old server must be stopped first; port 0 then lets the new one take any free port,
        // which is why its base URL is published again below.
        server.stop();
        Path dir = Files.createTempDirectory("seed");
        Path seed = dir.resolve("seed.json");
        // The replace matches only this exact text, including the single space after the colon; if
        // the default seed differs, the seed stays at 1.3 and the update dialog never appears.
        Files.writeString(seed, Files.readString(BackendServer.defaultSeed()).replace("\"min_app_version\": \"1.3\"", "\"min_app_version\": \"1.4\""));
        server = new BackendServer(0, seed);
        System.setProperty("carclean.baseUrl", server.baseUrl());
    }

    @Test
    public void anOutdatedAppVersionRaisesTheUpdateDialog() throws Exception {
        outdateTheApp();
        HomeActivity home = openHome();
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update required", shadowOf(dialog).getTitle().toString());
        // The dialog cannot be dismissed, so the only way forward is the update button.
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.prisatia.carclean", shadowOf(home).getNextStartedActivity().getData().toString());
    }

    @Test
    public void answersThatArriveAfterHomeClosedShowNothing() throws Exception {
        outdateTheApp();
        loggedInUser();
        // The backend answers only once the user has left home: the version is outdated, there is no package.
        synchronized (server.backend()) {
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        }
        // Lets the held-back answers, an outdated version and no package, reach the already
        // destroyed activity.
        waitForAnswers();
        // A backend that takes the requests but never answers: they fail once it is gone.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("carclean.baseUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        }
        waitForAnswers();
        // Neither the late answers nor the failed requests may show a dialog or a toast on a
        // destroyed screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(toast());
    }

    @Test
    public void aRefusedKeyOnTheCarTypesLogsOut() {
        loggedInUser();
        // Replaces the stored security key with one the backend refuses, so the car-type request
        // comes back rejected.
        SharedPref.setSecKey(RuntimeEnvironment.getApplication(), "stale-key");
        CarTypeActivity types = open(CarTypeActivity.class);
        waitUntil("the answer", () -> toast() != null);
        assertEquals("Your session has ended. Please log in again.", toast());
        // A refused key must clear the login flag, start LoginActivity and finish the car-type
        // screen.
        assertFalse(SharedPref.isLogin(types));
        assertEquals(LoginActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        assertTrue(types.isFinishing());
    }
}
