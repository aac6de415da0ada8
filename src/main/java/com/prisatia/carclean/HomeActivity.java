/*
 * Runs the main screen once a user is signed in. onCreate binds the views, sets up the toolbar and
 * drawer, starts a fetch of the state list into Config.listState, and builds a two-page ViewPager
 * (home, search) that the bottom navigation bar switches between. The booking-history item opens
 * its own screen instead of a page. Each onResume reloads the profile image, refreshes the drawer
 * and sends the installed version name to the server, whose answer can raise a blocking update
 * dialog.
 */
package com.prisatia.carclean;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.prisatia.carclean.act.BookingHistory;
import com.prisatia.carclean.act.profile.ProfileActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.customClasses.NavigationDrawerUtils;
import com.prisatia.carclean.fragment.dashbord.HomeFragment;
import com.prisatia.carclean.fragment.dashbord.SearchFragment;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.stateCity.StateCityPojo;
import com.prisatia.carclean.rest.pojoClasses.welcome.WelcomePojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.SmartFragmentStatePagerAdapter;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.company_layout)
    LinearLayout company_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * Built with the activity; setUp in onCreate always runs before updateData in onResume,
     * because onCreate comes first in the lifecycle.
     */
    NavigationDrawerUtils navigationDrawerUtils = new NavigationDrawerUtils();

    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottom_navigation_view;

    @BindView(R.id.iv_profile)
    CircleImageView iv_profile;

    /**
     * Created in the constructor and added in setUpViewPager as page 0, the page the home menu
     * item selects.
     */
    HomeFragment homeFragment;

    public HomeActivity() {
        homeFragment = new HomeFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must follow setContentView: the binding looks up each view by id in the window's decor
        // view, and a view that is not there yet makes the lookup throw.
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, false, 0, "");
        // Asynchronous; Config.listState only changes later, when the response arrives.
        getStates();

        navigationDrawerUtils.setUp(this, drawer, findViewById(R.id.toolbar),
                findViewById(R.id.nav_view), ((NavigationView)
                        findViewById(R.id.nav_view)).getHeaderView(0), new NavigationDrawerUtils.NavigationItemClickListener() {
                    @Override
                    public void onClick(boolean value) {
                    }
                });
        setUpViewPager();
        // The listener is set before the selection so setSelectedItemId(menu_home) runs
        // onNavigationItemSelected, which sets the "Home" title and page 0.
        bottom_navigation_view.setOnNavigationItemSelectedListener(this);
        bottom_navigation_view.setSelectedItemId(R.id.menu_home);
        // Appending "" hands Picasso a String even when the stored value is null; if the load
        // fails, ic_user is shown.
        Picasso.get().load(SharedPref.getUserImage(HomeActivity.this) + "")
                .error(R.drawable.ic_user).into(iv_profile);
    }

    @OnClick(R.id.company_layout)
    void onCompanyLayoutClick() {
        Utility.startPlayStore_SocialsIntent("https://www.developer.example", HomeActivity.this);
    }


    @OnClick(R.id.iv_profile)
    void onProfileClick() {
        startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
    }

    private void setUpViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragments(homeFragment);
        adapter.addFragments(new SearchFragment());
        viewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The current page is read first so setCurrentItem runs only on a real change; false turns
        // off the scroll animation.
        int currentPage = viewpager.getCurrentItem();
        switch (item.getItemId()) {
            case R.id.menu_home: {
                toolbarTitle.setText("Home");
                if (currentPage != 0) {
                    viewpager.setCurrentItem(0, false);
                }
            }
            break;
            case R.id.menu_book_history: {
                startActivity(new Intent(HomeActivity.this, BookingHistory.class));
                // Returning false leaves the bottom bar highlighting the previous tab, because
                // history opens as a separate activity rather than a page.
                return false;
            }
            case R.id.menu_service: {
                toolbarTitle.setText("Search");
                if (currentPage != 1) {
                    viewpager.setCurrentItem(1, false);
                }
            }
            break;
        }
        // True marks the tapped item as selected, for the home and search items and for any other
        // id.
        return true;
    }

    /**
     * Serves pages in the order they were added, so list index equals page position;
     * setUpViewPager adds both before attaching the adapter.
     */
    public class ViewPagerAdapter extends SmartFragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragments(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on resume so a picture changed in ProfileActivity shows once the user comes
        // back.
        Picasso.get().load(SharedPref.getUserImage(HomeActivity.this) + "")
                .error(R.drawable.ic_user).into(iv_profile);
        navigationDrawerUtils.updateData();
        PackageInfo pinfo;
        try {
            // Flag 0 asks only for basic package info; the versionName is what the server check
            // receives. Failing to find its own package only prints the stack trace.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionNumber = pinfo.versionName;
            Log.e("version", "===>" + versionNumber);
            getVersion(versionNumber);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // The server answers false when this app version is outdated.
    private void getVersion(String versionNumber) {
        // Sent on every resume. Only a successful reply with a body and a false flag shows the
        // dialog; a failed call or error code shows nothing, and the next resume asks again.
        ApiClient.getApiService()
                .getWelcome(Config.APP_TYPE, versionNumber)
                .enqueue(new Callback<WelcomePojo>() {
                    @Override
                    public void onResponse(Call<WelcomePojo> call, Response<WelcomePojo> response) {
                        if (response.isSuccessful() && response.body() != null
                        ) {
                            if (!response.body().isResponse()) {
                                updateVersionDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WelcomePojo> call, Throwable t) {

                    }
                });
    }

    private void updateVersionDialog() {
        // The answer may come after the user has left: a closed screen can show no dialog, and
        // the next resume asks again.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getText(R.string.youAreNotUpdatedTitle));
        builder.setMessage(getResources().getText(R.string.youAreNotUpdatedMessage));
        // Not cancelable, so back and outside taps do not close it; only the update button does.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getText(R.string.update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                                ("market://details?id=" + getPackageName())));
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Sends the stored user id and key with the fixed Config.APP_VERSION, not the installed
     * versionName. Config.listState is replaced only when the reply succeeds and every level down
     * to the states list is non-null; otherwise the earlier list stays.
     */
    void getStates() {
        ApiClient.getApiService().getStates(Config.APP_TYPE, Config.APP_VERSION,
                SharedPref.getUserId(HomeActivity.this), SharedPref.getSecKey(HomeActivity.this)).enqueue(new Callback<StateCityPojo>() {
            @Override
            public void onResponse(Call<StateCityPojo> call, Response<StateCityPojo> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isResponse()
                        && response.body().getData() != null && response.body().getData().getStates() != null) {
                    Config.listState = response.body().getData().getStates();
                }
            }

            @Override
            public void onFailure(Call<StateCityPojo> call, Throwable t) {
            }
        });
    }
}
