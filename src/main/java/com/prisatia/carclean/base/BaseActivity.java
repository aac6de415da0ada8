/*
 * Base for the app's activities: onCreate prepares a progress dialog that the user cannot cancel,
 * and subclasses show and hide it with showProgress and closeProgress. initToolbar installs a
 * toolbar as the action bar, with an optional up button and a custom title view. Both the back key
 * and the toolbar's home item simply finish the activity.
 */
package com.prisatia.carclean.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.prisatia.carclean.customClasses.MyProgressDialog;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar myToolbar;
    public MyProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pDialog exists only after this runs, so subclasses must call super.onCreate before
        // showProgress or closeProgress.
        pDialog = new MyProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
    }

    public void initToolbar(int toolbar, Boolean ishome,int title_id, String title){
        myToolbar = findViewById(toolbar);
        setSupportActionBar(myToolbar);
        // The built-in title is hidden, so a title shows only through the TextView named by
        // title_id; ishome is unboxed below, so it must not be null.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (ishome) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (title_id!=0) {
            TextView textTitle = myToolbar.findViewById(title_id);
            textTitle.setText(title);
        }
    }

    public void showProgress() {
        pDialog.show();
    }

    public void closeProgress() {
        pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
