/*
 * Lets the user register a car through a form with name, registration number, model and a car type
 * spinner, plus an optional photo from the camera or gallery. onCreate fills the spinner from the
 * shared car type list and clears each field's error as the user types. It also sets up a delayed
 * registration search whose picked result fills the whole form. A captured or picked photo is
 * downsampled, saved again as a small JPEG and kept in finalFile, which addCar sends with the form
 * fields as one multipart request. A successful answer passes the returned car and the incoming
 * service extra to the booking questions screen, and this screen then closes.
 */
package com.prisatia.carclean.act.userCarCMS;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.BookingQuestionActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.customClasses.AutocompleteAdapter;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.ApiInterface;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.CarAddPojo;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.rest.pojoClasses.searchUserCar.SearchUserCarPojo;
import com.prisatia.carclean.utils.SharedPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCarActivity extends BaseActivity {


    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.layout_car_name)
    TextInputLayout layout_car_name;
    @BindView(R.id.layout_reg_no)
    TextInputLayout layout_reg_no;
    @BindView(R.id.layout_car_model)
    TextInputLayout layout_car_model;

    /**
     * Absolute path of the file the camera writes into; set by getCameraImage before the camera
     * opens and read back in onActivityResult.
     */
    String mCurrentPhotoPath;
    @BindView(R.id.car_image)
    ImageView car_image;
    @BindView(R.id.btn_upload_photo)
    Button btn_upload_photo;
    @BindView(R.id.ed_car_name)
    TextInputEditText ed_car_name;
    @BindView(R.id.ed_reg_no)
    AutoCompleteTextView ed_reg_no;
    @BindView(R.id.ed_model)
    TextInputEditText ed_model;
    @BindView(R.id.spnType)
    Spinner spnType;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    AlertDialog alertDialog;
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    final int SELECT_GALLERY_IMAGE_CODE = 200;
    final int CAMERA_REQUEST_CODE = 100;
    /**
     * Last image that was saved successfully, and the one addCar uploads; stays null until a photo
     * is chosen, so a car can be added without one.
     */
    File finalFile;
    /**
     * Parallel lists: the spinner shows the names, and the same position in the id list gives the
     * id sent to the server.
     */
    List<String> car_type_name_list = new ArrayList<>();
    List<String> car_type_id_list = new ArrayList<>();
    /**
     * Debounces the registration search; created in onCreate after the watchers, which is fine
     * because those watchers only fire on later edits.
     */
    private Handler handler;
    /**
     * Milliseconds of typing pause before a search is sent.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private AutocompleteAdapter autoSuggestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Add Car");
        // Only car types whose id matches the saved car type id, compared case-insensitively,
        // reach the spinner; a null shared list leaves both lists empty.
        if (Config.car_type_list != null) {
            for (int i = 0; i < Config.car_type_list.size(); i++) {
                if (SharedPref.getCarTypeId(this).equalsIgnoreCase(Config.car_type_list.get(i).getCarCmsId())) {
                    car_type_id_list.add(Config.car_type_list.get(i).getCarCmsId());
                    car_type_name_list.add(Config.car_type_list.get(i).getCarCmsTitle());
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, car_type_name_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnType.setAdapter(dataAdapter);
        ed_car_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout_car_name.setError(null);
                layout_car_name.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Besides clearing the error, every change drops any pending search and schedules a new
        // one, so typing "AB12" quickly sends a single request for "AB12" once input pauses for
        // 300 ms.
        ed_reg_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout_reg_no.setError(null);
                layout_reg_no.setErrorEnabled(false);
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout_car_model.setError(null);
                layout_car_model.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on the main thread when the delayed message arrives; empty text sends no request,
        // so clearing the field leaves the last suggestions as they were.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(ed_reg_no.getText())) {
                        getCarSuggestions(ed_reg_no.getText().toString());
                    }
                }
                return false;
            }
        });
        btn_upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android 6.0 on, camera and storage permissions are checked at run time; the
                // chooser opens only when all three are granted, otherwise they are requested with
                // request code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int camRes = ActivityCompat.checkSelfPermission(AddCarActivity.this, Manifest.permission.CAMERA);
                    int writeRes = ActivityCompat.checkSelfPermission(AddCarActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int readRes = ActivityCompat.checkSelfPermission(AddCarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (camRes == PackageManager.PERMISSION_GRANTED
                            && writeRes == PackageManager.PERMISSION_GRANTED
                            && readRes == PackageManager.PERMISSION_GRANTED) {
                        openUploadOptionPopup();
                    } else {
                        ActivityCompat.requestPermissions(AddCarActivity.this, new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                2);
                    }
                } else {
                    openUploadOptionPopup();
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks go in screen order and stop at the first failure, so only one error shows
                // at a time and the view scrolls to that field.
                if (ed_car_name.getText().toString().trim().isEmpty()) {
                    layout_car_name.setErrorEnabled(true);
                    layout_car_name.setError("Please enter car name");
                    focusOnView(ed_car_name);
                } else if (ed_reg_no.getText().toString().trim().isEmpty()) {
                    layout_reg_no.setErrorEnabled(true);
                    layout_reg_no.setError("Please enter car registration number");
                    focusOnView(ed_reg_no);
                } else if (ed_model.getText().toString().trim().isEmpty()) {
                    layout_car_model.setErrorEnabled(true);
                    layout_car_model.setError("Please enter car model number");
                    focusOnView(ed_model);
                } else if (spnType.getSelectedItemPosition() < 0) {
                    Toast.makeText(AddCarActivity.this, "Please select car type", Toast.LENGTH_LONG).show();
                } else {
                    addCar(finalFile);
                }
            }
        });

        autoSuggestAdapter = new AutocompleteAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        // A threshold of 1 lets the dropdown show once a single character is typed, matching the
        // search that starts after one character.
        ed_reg_no.setThreshold(1);
        ed_reg_no.setAdapter(autoSuggestAdapter);
        // Choosing a suggestion copies that car's registration, name and model into the form; the
        // setText on the registration field counts as a change, so it also schedules another
        // search.
        ed_reg_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String reg_no = autoSuggestAdapter.getItem(position).getUserCarRegNumber();
                String car_name = autoSuggestAdapter.getItem(position).getUserCarName();
                String car_model = autoSuggestAdapter.getItem(position).getUserCarModelNum();
                ed_reg_no.setText(reg_no);
                ed_car_name.setText(car_name);
                ed_model.setText(car_model);
            }
        });
    }

    /**
     * regNumber is the text typed so far. Any outcome other than a successful response with data
     * empties the suggestions, so results for earlier text do not stay on screen.
     */
    public void getCarSuggestions(String regNumber) {
        // Searches the user's cars by the typed registration prefix, limited to the saved car
        // type, with the usual app and user credentials.
        Call<SearchUserCarPojo> call = ApiClient.getClient().create(ApiInterface.class).searchUserCar(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(AddCarActivity.this),
                SharedPref.getSecKey(AddCarActivity.this), regNumber, SharedPref.getCarTypeId(AddCarActivity.this));
        call.enqueue(new Callback<SearchUserCarPojo>() {
            @Override
            public void onResponse(Call<SearchUserCarPojo> call, Response<SearchUserCarPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse() && response.body().getData() != null) {
                        autoSuggestAdapter.setData(response.body().getData());
                        autoSuggestAdapter.notifyDataSetChanged();
                    } else {
                        autoSuggestAdapter.setData(new ArrayList<>());
                        autoSuggestAdapter.notifyDataSetChanged();
                    }
                } else {
                    autoSuggestAdapter.setData(new ArrayList<>());
                    autoSuggestAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SearchUserCarPojo> call, Throwable t) {
                autoSuggestAdapter.setData(new ArrayList<>());
                autoSuggestAdapter.notifyDataSetChanged();
            }
        });
    }

    //add car
    private void addCar(File finalFile) {
        // The progress indicator is closed in both callbacks, so every outcome of the request
        // hides it again.
        showProgress();

        /*******************************Request Body defind****************************************/
        MultipartBody.Part imageFile;
        // With no photo the image part stays null and is passed to the service as null.
        if (finalFile != null) {
            RequestBody requestFile = okhttp3.RequestBody.create(MediaType.parse("image/*"), finalFile);
            imageFile = MultipartBody.Part.createFormData("car_image", finalFile.getName(), requestFile);
        } else {
            imageFile = null;
        }
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), Config.APP_TYPE);
        RequestBody version = RequestBody.create(MediaType.parse("multipart/form-data"), Config.APP_VERSION);
        RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getUserId(AddCarActivity.this));
        RequestBody sec_key = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getSecKey(AddCarActivity.this));
        RequestBody car_name = RequestBody.create(MediaType.parse("multipart/form-data"), ed_car_name.getText().toString());
        RequestBody car_reg_num = RequestBody.create(MediaType.parse("multipart/form-data"), ed_reg_no.getText().toString());
        RequestBody car_model_num = RequestBody.create(MediaType.parse("multipart/form-data"), ed_model.getText().toString());
        // The spinner position indexes the id list filled in parallel with the name list, and
        // submit has already ruled out position -1.
        RequestBody car_type = RequestBody.create(MediaType.parse("multipart/form-data"), car_type_id_list.get(spnType.getSelectedItemPosition()));

        /*******************************Request Body defind****************************************/

        ApiInterface apiService = ApiClient.getApiService();
        final Call<CarAddPojo> addCarCall = apiService.addUserCar(type, version, user_id, sec_key, car_name, car_reg_num, car_model_num, car_type, imageFile);
        addCarCall.enqueue(new Callback<CarAddPojo>() {
            @Override
            public void onResponse(Call<CarAddPojo> call, Response<CarAddPojo> response) {
                // A non-2xx reply or an empty body closes the progress and shows nothing; a body
                // with a false flag or no data only shows the server message.
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse() && response.body().getData() != null) {
                        // Navigates before showing the toast, so the message appears while the
                        // next screen opens.
                        goNextScreen(response.body().getData());
                        Toast.makeText(AddCarActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddCarActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarAddPojo> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(AddCarActivity.this, "error", Toast.LENGTH_LONG).show();
                closeProgress();
            }

        });
    }

    /**
     * Forwards the added car and the "ser_data" service received by this screen, then finishes so
     * Back skips the add form.
     */
    private void goNextScreen(Data data) {
        Intent intent = new Intent(AddCarActivity.this, BookingQuestionActivity.class);
        intent.putExtra("car_data", data);
        intent.putExtra("ser_data", (Service) getIntent().getParcelableExtra("ser_data"));
        startActivity(intent);
        finish();
    }

    /**
     * The dialog is stored in alertDialog before it is shown, which is what lets both option
     * listeners dismiss it when tapped.
     */
    private void openUploadOptionPopup() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddCarActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_pick_option_popup, null);
            alertDialogBuilder.setView(view);

            LinearLayout layout_camera = view.findViewById(R.id.layout_camera);
            LinearLayout layout_gallery = view.findViewById(R.id.layout_gallery);

            // If creating the temp file fails, the error is only printed and the dialog still
            // closes, so no camera screen appears.
            layout_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getCameraImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });

            // Asks any app that can pick from the shared image collection; the result comes back
            // under SELECT_GALLERY_IMAGE_CODE.
            layout_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECT_GALLERY_IMAGE_CODE);
                    alertDialog.dismiss();
                }
            });

            alertDialog = alertDialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty uniquely named .jpg in the app's external Pictures folder and gives the
     * camera a content URI to it, so the full-size photo lands in that file rather than coming
     * back in the result intent.
     */
    private void getCameraImage() throws IOException {
        File photoFile = null;
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photoFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */);


        // The authority string has to match a FileProvider declared for the app, or getUriForFile
        // throws.
        Uri photoURI = FileProvider.getUriForFile(this,
                "com.prisatia.carclean.fileprovider",
                photoFile);
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        Log.e("uri", "" + photoURI);
        Log.e("uri", "" + mCurrentPhotoPath);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The captured file is decoded downsampled toward 720x720, re-saved compressed, and that
        // copy becomes the upload file. A photo that does not decode or cannot be saved leaves the
        // previous one in place.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            Bitmap photo = decodeSampledBitmapFromResource(mCurrentPhotoPath, 720, 720);
            // Decoding returns null if the file is unreadable, and SaveImage returns null if
            // writing fails; either way the image view and finalFile keep their previous values.
            File finalFile = photo == null ? null : SaveImage(photo);
            if (finalFile != null) {
                car_image.setImageBitmap(photo);
                this.finalFile = finalFile;
            }

        }
        // The gallery branch checks for returned data but not resultCode; a cancelled pick usually
        // returns no data and so changes nothing.
        if (requestCode == SELECT_GALLERY_IMAGE_CODE) {
            if (data != null) {
                Uri contentURI = data.getData();
                String type = getContentResolver().getType(contentURI);
                // Splits a MIME type such as "image/jpeg" at the slash and accepts only the
                // "image" family.
                String[] parts = type.split("/");
                System.out.println(parts[0]);
                if (parts[0].equals("image")) {
                    // Resolves the content URI to a file path so it can go through the same decode
                    // and save steps as a camera photo.
                    String selectedPath = getPath(contentURI, this);
                    Bitmap bitmap = decodeSampledBitmapFromResource(selectedPath, 720, 720);
                    File finalFile = bitmap == null ? null : SaveImage(bitmap);
                    if (finalFile != null) {
                        car_image.setImageBitmap(bitmap);
                        this.finalFile = finalFile;
                    }

                }

            }

        }
    }

    /**
     * Two passes: the first reads only the dimensions without allocating pixels, the second
     * decodes at the computed sample size.
     */
    private static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        Log.d("path", "" + path);
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // After this pass only outWidth and outHeight are filled; if the file cannot be read they
        // are -1, the sample size stays 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);

    }

    /**
     * Returns 1 when the image already fits within the requested box. For example, with 3000x4000
     * and a 720x720 box, the height ratio rounds 5.56 to 6 and the width ratio rounds 4.17 to 4.
     * The smaller ratio, 4, is picked, so the decoded image is 750x1000.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The request applies when either side is larger than asked, not only when both are.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }


    /**
     * The image goes to a "carclener" folder at the external storage root as JPEG quality 30. The
     * name uses the current millisecond, so an existing file is removed only when two saves land
     * in the same millisecond. Returns null when the image could not be written.
     */
    private static File SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/carclener");
        Log.e("root==>", "" + root);
        // mkdirs returns false both when it fails and when the folder already exists, so the
        // logged value does not by itself show an error.
        Log.e("Dir==>", "" + myDir.mkdirs());
        String fname = "Image-" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        // try-with-resources closes the stream on every path, including the early return when
        // compress reports failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out)) return null;
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Reads the MediaStore DATA column, the file path, from the first row of the query; returns
     * null when the query gives no cursor.
     */
    private static String getPath(Uri uri, AddCarActivity addCarActivity) {

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = addCarActivity.managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else return null;
    }

    /**
     * Posting the scroll lets it run after the error message has changed the layout, so getTop
     * reflects the field's final offset within its parent.
     */
    private void focusOnView(final View field) {
        Log.e("caaaaaaaaaaa", "ssssssssmo");
        nested_scroll.post(new Runnable() {
            @Override
            public void run() {
                nested_scroll.scrollTo(0, field.getTop());
            }
        });
    }

}
