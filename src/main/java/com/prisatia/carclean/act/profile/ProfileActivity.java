/*
 * Shows the logged-in user's profile and lets them edit it or change the photo. getProfile fetches
 * the profile and setData both renders and stores it, so every successful load refreshes the saved
 * copy: at start, after the edit screen returns RESULT_OK, and after a photo upload. A photo comes
 * from the camera, written to a temp file, or from a gallery pick. Both routes end in
 * onActivityResult, which hands uploadPhoto a Uri. The request codes tie each started activity or
 * permission request back to its handler.
 */
package com.prisatia.carclean.act.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;
import com.prisatia.carclean.rest.pojoClasses.profile.ProfilePojo;
import com.prisatia.carclean.rest.pojoClasses.updateUser.UpdateUserImagePojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile from getProfile. The photo changes from the gallery or the camera through
 * updateUserImage; the form opens UpdateProfileActivity and the profile reloads on its RESULT_OK.
 * Each load stores the name, photo and user data, so the drawer and toolbar show them on return.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * The three activity request codes differ so onActivityResult can tell its results apart;
     * CAMERA_PERMISSION_CODE is used only with the permission request.
     */
    private static final int UPDATE_PROFILE_CODE = 101;
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int SELECT_GALLERY_IMAGE_CODE = 200;
    private static final int CAMERA_PERMISSION_CODE = 3;

    /**
     * Last profile from the server; null until the first load succeeds.
     */
    private UserData userData;
    private ImageView profileImage;
    /**
     * The file the camera writes into. openCamera sets it and onActivityResult reads it, since the
     * image is taken from this file and not from the result intent.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "My Profile");
        profileImage = findViewById(R.id.profile_image);
        // userData is null until getProfile succeeds, so a click before that opens nothing.
        findViewById(R.id.btn_edit_profile).setOnClickListener(v -> {
            if (userData != null) {
                startActivityForResult(new Intent(this, UpdateProfileActivity.class).putExtra("data", userData), UPDATE_PROFILE_CODE);
            }
        });
        findViewById(R.id.btn_change_photo).setOnClickListener(v -> openUploadOptionPopup());
        getProfile();
    }

    /**
     * Loads the profile with the stored user id and key; a body flagged as a success, with data,
     * goes to setData, and a flagged failure shows the server's message.
     */
    private void getProfile() {
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().getProfile(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this))
                .enqueue(new Callback<ProfilePojo>() {
                    @Override
                    public void onResponse(Call<ProfilePojo> call, Response<ProfilePojo> response) {
                        Utility.closeProgress(getWindow().getDecorView());
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isResponse() && response.body().getData() != null) {
                                setData(response.body().getData());
                            } else {
                                Toast.makeText(ProfileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfilePojo> call, Throwable t) {
                        Utility.closeProgress(getWindow().getDecorView());
                        Toast.makeText(ProfileActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Stores the loaded user, saves it and renders it. The saved fields are the name, image,
     * email, phone and referral code, plus the whole object as JSON.
     */
    private void setData(UserData user) {
        userData = user;
        // The stored key and user id are read back and passed through unchanged, because saveUser
        // takes all fields in one call.
        SharedPref.saveUser(this, SharedPref.getSecKey(this), SharedPref.getUserId(this), user.getUserFullName(),
                user.getUserImageUrl(), user.getEmail(), user.getPhoneNumber(), user.getSelfReferralCode());
        SharedPref.setAllUserData(this, new Gson().toJson(user));
        // Picasso shows the ic_user drawable when the image URL can't be loaded.
        Picasso.get().load(user.getUserImageUrl()).error(R.drawable.ic_user).into(profileImage);
        ((TextView) findViewById(R.id.profile_name)).setText(user.getUserFullName());
        ((TextView) findViewById(R.id.profile_email)).setText(user.getEmail());
        ((TextView) findViewById(R.id.profile_mobile)).setText(user.getPhoneNumber());
        ((TextView) findViewById(R.id.profile_gender)).setText("Gender: " + user.getUserGender());
        ((TextView) findViewById(R.id.profile_dob)).setText("Date of birth: " + user.getUserDob());
        ((TextView) findViewById(R.id.profile_address)).setText("Address: " + user.getUserAddress() + " " + user.getUserCity() + " " + user.getUserState());
    }

    /**
     * Offers camera or gallery; each choice dismisses the dialog before starting its route, so the
     * dialog is gone when the other activity opens.
     */
    private void openUploadOptionPopup() {
        View view = getLayoutInflater().inflate(R.layout.image_pick_option_popup, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.layout_camera).setOnClickListener(v -> {
            dialog.dismiss();
            // With the permission already granted the camera opens at once; otherwise the request
            // is made and onRequestPermissionsResult opens the camera after a grant.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
            }
        });
        view.findViewById(R.id.layout_gallery).setOnClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_GALLERY_IMAGE_CODE);
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // first; a denial does nothing.
        if (requestCode == CAMERA_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    /**
     * Creates a uniquely named temp jpg in the app's own Pictures directory, and the camera writes
     * the full-size photo there through EXTRA_OUTPUT.
     */
    private void openCamera() {
        try {
            cameraFile = File.createTempFile("JPEG_profile_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            // Without a file there is nowhere for the camera to write, so the camera is not
            // started.
            Toast.makeText(this, "The camera can't save the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // getUriForFile throws IllegalArgumentException unless this authority and the pictures
        // path are declared in the app's FileProvider configuration.
        Uri photoUri = FileProvider.getUriForFile(this, "com.prisatia.carclean.fileprovider", cameraFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of all three requests stop here, so backing out of the camera uploads
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The edit screen returning RESULT_OK triggers a reload, which also refreshes the stored
        // copy.
        if (requestCode == UPDATE_PROFILE_CODE) {
            getProfile();
        } else if (requestCode == CAMERA_REQUEST_CODE && cameraFile != null) {
            // The camera branch uploads the temp file through a file Uri; the gallery branch uses
            // the picked content Uri. uploadPhoto reads both through the ContentResolver.
            uploadPhoto(Uri.fromFile(cameraFile));
        } else if (requestCode == SELECT_GALLERY_IMAGE_CODE && data != null && data.getData() != null) {
            uploadPhoto(data.getData());
        }
    }

    /**
     * Reads the whole image into memory, then posts it as multipart with the app type, version,
     * user id and key as text parts.
     */
    private void uploadPhoto(Uri photo) {
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(photo)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "The photo can't be read", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each text field is sent as its own form-data part with this media type.
        MediaType text = MediaType.parse("multipart/form-data");
        // The part name is "user_image", and the current time in the file name gives each upload a
        // different name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("user_image", "Image-" + System.currentTimeMillis() + ".jpg",
                RequestBody.create(MediaType.parse("image/*"), bytes));
        showProgress();
        ApiClient.getApiService().updateUserImage(RequestBody.create(text, Config.APP_TYPE), RequestBody.create(text, Config.APP_VERSION),
                RequestBody.create(text, SharedPref.getUserId(this)), RequestBody.create(text, SharedPref.getSecKey(this)), image)
                .enqueue(new Callback<UpdateUserImagePojo>() {
                    @Override
                    public void onResponse(Call<UpdateUserImagePojo> call, Response<UpdateUserImagePojo> response) {
                        closeProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(ProfileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (response.body().isResponse() && response.body().getData() != null) {
                                // The new image URL is stored at once, then getProfile reloads and
                                // stores the rest.
                                SharedPref.setUserImage(ProfileActivity.this, response.body().getData().getUserImageUrl());
                                getProfile();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateUserImagePojo> call, Throwable t) {
                        closeProgress();
                        Toast.makeText(ProfileActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
