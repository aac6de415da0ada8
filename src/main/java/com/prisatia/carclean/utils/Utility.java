/*
 * Static helpers that forward the login check to SharedPref, open a URL or a share chooser through
 * Intents, toggle a progress bar inside a given view, and pass RecyclerView flings to a
 * nested-scrolling parent.
 */
package com.prisatia.carclean.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatia.carclean.R;
import com.prisatia.carclean.rest.Config;

public class Utility {

    public static boolean isLogin(Context context) {
        return SharedPref.isLogin(context);
    }



    /**
     * Throws ActivityNotFoundException if no app handles ACTION_VIEW for the URL; unlike shareApp,
     * nothing here catches it.
     */
    public static void startPlayStore_SocialsIntent(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The view must contain a ProgressBar with id progress, or findViewById returns null and
     * setVisibility throws.
     */
    public static void showProgress(View view) {
        ProgressBar progressBar = view.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void closeProgress(View view) {
        ProgressBar progressBar = view.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
    }

    public static void setNestedScrollingEnabledFalse(final RecyclerView recyclerView) {
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Offers the fling to a nested-scrolling parent as not consumed; returning false
                // lets the RecyclerView run its own fling as well.
                recyclerView.dispatchNestedFling(velocityX, velocityY, false);
                return false;
            }
        });
    }

    public static void shareApp(Context context) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setType("text/plain");
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, Config.appPlayStoreUrl);

            context.startActivity(Intent.createChooser(sendIntent, "Share Via"));
        } catch (Exception e) {
            // Any failure, such as no app accepting the share, is logged and otherwise ignored.
            Log.d(Utility.class.getSimpleName(), "shareApp(): Failed.", e);
        }
    }
}
