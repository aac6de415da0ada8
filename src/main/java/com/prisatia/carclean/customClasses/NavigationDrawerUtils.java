/*
 * Runs the side navigation drawer for an activity, and setUp must run first. It stores the drawer,
 * activity and header view, links the toolbar's drawer toggle, registers this object as the menu
 * listener, and fills the header with the saved user's photo, name and mobile number. A menu
 * selection then starts the matching screen, opens a content page, shares or rates the app, or
 * logs the user out, and each selection closes the drawer. updateData later refreshes the header
 * photo and name from saved preferences.
 */
package com.prisatia.carclean.customClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.prisatia.carclean.R;
import com.prisatia.carclean.ReferEarnActivity;
import com.prisatia.carclean.UserPackageActivity;
import com.prisatia.carclean.act.BookingHistory;
import com.prisatia.carclean.act.WalletHistoryActivity;
import com.prisatia.carclean.act.leftDrawer.PagesActivity;
import com.prisatia.carclean.act.starting.ChangePasswordActivity;
import com.prisatia.carclean.act.starting.LoginActivity;
import com.prisatia.carclean.act.userCarCMS.UserCarsActivity;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

public class NavigationDrawerUtils implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private Context context;
    private PopupWindow popup;
    private View headerView;
    private NavigationItemClickListener listener;

    public void setUp(Activity context, DrawerLayout drawerLayout, Toolbar toolbar, NavigationView navigationView, View headerView, NavigationItemClickListener listener) {
        this.drawer = drawerLayout;
        this.context = context;
        this.headerView = headerView;
        this.listener = listener;
        // The toggle turns the toolbar's navigation button into the drawer control, and the two
        // strings serve as accessibility descriptions for opening and closing.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                context, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState sets the toggle icon to match whether the drawer is currently open.
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        ImageView imageView = headerView.findViewById(R.id.image);
        // Concatenating with an empty string turns a null saved image into the text null; Picasso
        // shows ic_user when the load fails.
        Picasso.get().load("" + SharedPref.getUserImage(context)).error(R.drawable.ic_user).into(imageView);
        TextView name = headerView.findViewById(R.id.name);
        name.setText(SharedPref.getUserName(context));
        TextView mobile_no = headerView.findViewById(R.id.mobile_no);
        mobile_no.setText(SharedPref.getMobileNo(context));


        LinearLayout layout = headerView.findViewById(R.id.mainLayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Ids are compared in an if chain; an id with no branch starts nothing but still closes
        // the drawer.
        int id = menuItem.getItemId();

        if (id == R.id.nav_my_cars) {
            Intent intent = new Intent(context, UserCarsActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.nav_my_bookings) {
            Intent intent = new Intent(context, BookingHistory.class);
            context.startActivity(intent);
        } else if (id == R.id.nav_wallet) {
            Intent intent = new Intent(context, WalletHistoryActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.nav_my_packages) {
            Intent intent = new Intent(context, UserPackageActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.nav_refer_earn) {
            Intent intent = new Intent(context, ReferEarnActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.nav_change_password) {
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.nav_logout) {
            // Logout clears the saved user and opens the login screen. It then finishes this
            // activity and every activity below it in the task that shares its affinity, so back
            // cannot return to signed-in screens.
            SharedPref.removeUser(context);
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity) context).finish();
            ((Activity) context).finishAffinity();
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(context, PagesActivity.class);
            // The same PagesActivity serves the about, contact, FAQ, terms and privacy entries,
            // told apart only by the code and title extras passed here.
            intent.putExtra("code", "about-us");
            intent.putExtra("title", "About Us");
            context.startActivity(intent);
        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(context, PagesActivity.class);
            intent.putExtra("code", "contact-us");
            intent.putExtra("title", "Contact Us");
            context.startActivity(intent);
        } else if (id == R.id.nav_faq) {
            Intent intent = new Intent(context, PagesActivity.class);
            intent.putExtra("code", "faq");
            intent.putExtra("title", "F A Q");
            context.startActivity(intent);
        } else if (id == R.id.nav_terms) {
            Intent intent = new Intent(context, PagesActivity.class);
            intent.putExtra("code", "terms-&-condition");
            intent.putExtra("title", "Terms & Conditions");
            context.startActivity(intent);
        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(context, PagesActivity.class);
            intent.putExtra("code", "privacy-policy");
            intent.putExtra("title", "Privacy Policy");
            context.startActivity(intent);
        } else if (id == R.id.nav_whatsapp) {
            // The stored admin number goes after a +91 prefix to build a chat link, and
            // ACTION_VIEW lets whichever app handles that link open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + SharedPref.getAdminWhatNo(context)));
            context.startActivity(intent);
        } else if (id == R.id.nav_share) {
            Utility.shareApp(context);
        } else if (id == R.id.nav_rate_us) {
            Utility.startPlayStore_SocialsIntent(Config.appPlayStoreUrl, context);
        }

        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the NavigationView.
        return true;
    }

    /**
     * Reloads only the photo and name; the mobile number set in setUp is not refreshed. headerView
     * and context come from setUp, so calling this before setUp throws NullPointerException.
     */
    public void updateData() {
        ImageView imageView = headerView.findViewById(R.id.image);
        Picasso.get().load("" + SharedPref.getUserImage(context)).error(R.drawable.ic_user).into(imageView);
        TextView name = headerView.findViewById(R.id.name);
        name.setText(SharedPref.getUserName(context));


    }

    /**
     * Callback type that setUp accepts and keeps in the listener field.
     */
    public interface NavigationItemClickListener {
        void onClick(boolean isItemClick);
    }
}
