/*
 * Collects a car's name, registration number, model, type and an optional photo, posts them as one
 * multipart request, and on success opens PackageBuyQuestionActivity with the returned car data
 * plus the booking extras this screen received. Typing in the registration field is debounced
 * through a Handler. The search then asks the server for the user's matching cars, and picking one
 * fills all three text fields. A photo from the camera or the gallery is decoded downscaled and
 * re-saved as a JPEG in finalFile, which submit uploads. The car type spinner holds only types
 * whose id matches the stored car type id.
 */
package com.prisatia.carclean.act;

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
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.customClasses.AutocompleteAdapter;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.ApiInterface;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.CarAddPojo;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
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

/**
 * Relies on BaseActivity for initToolbar, showProgress and closeProgress, which this class calls
 * but does not define.
 */
public class AddPackageCarActivity extends BaseActivity {
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    @BindView(R.id.layout_car_name)
    TextInputLayout layout_car_name;
    @BindView(R.id.layout_reg_no)
    TextInputLayout layout_reg_no;
    @BindView(R.id.layout_car_model)
    TextInputLayout layout_car_model;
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
    /**
     * Absolute path of the temp file handed to the camera, set in getCameraImage. onActivityResult
     * decodes the capture from this path rather than from the returned Intent.
     */
    String mCurrentPhotoPath;
    /**
     * Request codes tell the gallery and camera results apart in onActivityResult. The value 100
     * is shared with TRIGGER_AUTO_COMPLETE, but that one is a Handler message code and the two
     * never meet.
     */
    final int SELECT_GALLERY_IMAGE_CODE = 200;
    final int CAMERA_REQUEST_CODE = 100;
    private AutocompleteAdapter autoSuggestAdapter;
    /**
     * Message code and delay for the registration-number debounce. A search runs only after typing
     * has paused for 300 ms.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private Handler handler;
    /**
     * Re-saved JPEG to upload. It stays null while no photo has been chosen, and then addCar
     * builds no image part.
     */
    File finalFile;
    /**
     * Kept as a field so the camera and gallery click listeners can dismiss the dialog they belong
     * to.
     */
    AlertDialog alertDialog;
    /**
     * Parallel lists: the name at index i belongs to the id at index i. addCar reads the id at the
     * spinner's selected position.
     */
    List<String> car_type_name_list = new ArrayList<>();
    List<String> car_type_id_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_package_car);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Add Car");

        // Keeps only entries whose CMS id equals the stored car type id, ignoring case. If the
        // list is null or nothing matches, the spinner stays empty.
        if (Config.car_type_list != null) {
            for (int i = 0; i < Config.car_type_list.size(); i++) {
                if (SharedPref.getCarTypeId(AddPackageCarActivity.this).equalsIgnoreCase(Config.car_type_list.get(i).getCarCmsId())) {
                    car_type_id_list.add(Config.car_type_list.get(i).getCarCmsId());
                    car_type_name_list.add(Config.car_type_list.get(i).getCarCmsTitle());
                }
            }
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(AddPackageCarActivity.this, android.R.layout.simple_spinner_item, car_type_name_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnType.setAdapter(dataAdapter);

        // Each watcher clears its field's error on any edit, so a message set by submit validation
        // disappears as soon as the user types.
        ed_car_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout_car_name.setError(null);
                layout_car_name.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_reg_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout_reg_no.setError(null);
                layout_reg_no.setErrorEnabled(false);
                // Dropping the pending message before re-posting restarts the 300 ms wait on every
                // keystroke. Typing "AB12" quickly therefore sends one search, not four.
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout_car_model.setError(null);
                layout_car_model.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built in onCreate on the main thread, so messages are handled there and can touch the
        // views. A field that was emptied sends no request.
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
                // On API 23 and up, the popup opens only if camera, write-storage and read-storage
                // are all granted already. Otherwise the permissions are requested with code 2 and
                // this tap opens nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(AddPackageCarActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(AddPackageCarActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(AddPackageCarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openUploadOptionPopup();
                    } else {
                        ActivityCompat.requestPermissions(AddPackageCarActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    openUploadOptionPopup();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, registration, model, type. The first failure shows
                // its error, scrolls to the field and stops, so one tap reports one problem. An
                // empty spinner reports position -1 and gets the toast instead.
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
                    Toast.makeText(AddPackageCarActivity.this, "Please select car type", Toast.LENGTH_LONG).show();
                } else {
                    // finalFile may still be null here, which submits the car without a photo.
                    addCar(finalFile);
                }
            }
        });

        autoSuggestAdapter = new AutocompleteAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        // A threshold of 1 lets the dropdown appear after a single character. Its rows come from
        // getCarSuggestions.
        ed_reg_no.setThreshold(1);
        ed_reg_no.setAdapter(autoSuggestAdapter);
        ed_reg_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int itemIndex, long id) {
                // Copies the chosen saved car into all three fields. Setting ed_reg_no fires its
                // watcher, which schedules another search for the picked number.
                String reg_no = autoSuggestAdapter.getItem(itemIndex).getUserCarRegNumber();
                String car_name = autoSuggestAdapter.getItem(itemIndex).getUserCarName();
                String car_model_no = autoSuggestAdapter.getItem(itemIndex).getUserCarModelNum();
                ed_reg_no.setText(reg_no);
                ed_car_name.setText(car_name);
                ed_model.setText(car_model_no);
            }
        });
    }

    /**
     * Searches asynchronously using the user id, secret key, typed text and stored car type id.
     * Any failure, HTTP error, false response flag or missing data sets an empty list, so matches
     * for earlier text do not linger. Retrofit delivers these callbacks on the main thread, where
     * the adapter can be updated.
     */
    public void getCarSuggestions(String reg_no) {
        Call<SearchUserCarPojo> call = ApiClient.getClient().create(ApiInterface.class).searchUserCar(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this),
                SharedPref.getSecKey(this), reg_no, SharedPref.getCarTypeId(AddPackageCarActivity.this));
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

    /**
     * Shows progress, then builds one RequestBody per text value. The image part named "car_image"
     * is built only when a file exists. The type id is read at the spinner position, which submit
     * has already checked is not negative.
     */
    private void addCar(File file) {
        showProgress();

        MultipartBody.Part user_car_image = null;
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            user_car_image = MultipartBody.Part.createFormData("car_image", file.getName(), requestBody);
        }

        RequestBody app_type = RequestBody.create(MediaType.parse("multipart/form-data"), Config.APP_TYPE);
        RequestBody app_version = RequestBody.create(MediaType.parse("multipart/form-data"), Config.APP_VERSION);
        RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getUserId(this));
        RequestBody secretKey = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getSecKey(this));
        RequestBody user_car_name = RequestBody.create(MediaType.parse("multipart/form-data"), ed_car_name.getText().toString());
        RequestBody user_car_reg_num = RequestBody.create(MediaType.parse("multipart/form-data"), ed_reg_no.getText().toString());
        RequestBody user_car_model_num = RequestBody.create(MediaType.parse("multipart/form-data"), ed_model.getText().toString());
        RequestBody user_car_type = RequestBody.create(MediaType.parse("multipart/form-data"), car_type_id_list.get(spnType.getSelectedItemPosition()));

        ApiClient.getApiService().addUserCar(app_type, app_version, user_id, secretKey, user_car_name,
                user_car_reg_num, user_car_model_num, user_car_type, user_car_image).enqueue(new Callback<CarAddPojo>() {
            @Override
            public void onResponse(Call<CarAddPojo> call, Response<CarAddPojo> response) {
                // Progress closes in both callbacks. A successful call with a true flag and data
                // navigates away, then toasts the server message. A false flag only toasts. An
                // HTTP error or null body closes progress and shows nothing.
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse() && response.body().getData() != null) {
                        goNextScreen(response.body().getData());
                        Toast.makeText(AddPackageCarActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddPackageCarActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarAddPojo> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(AddPackageCarActivity.this, "error", Toast.LENGTH_LONG).show();
                closeProgress();
            }
        });
    }

    /**
     * Forwards the car data plus every booking extra this activity received, unchanged.
     * getStringExtra gives null for any extra that was absent. finish() removes the form, so Back
     * does not return to it.
     */
    private void goNextScreen(Data data) {
        Intent i = new Intent(AddPackageCarActivity.this, PackageBuyQuestionActivity.class);
        i.putExtra("car_data", data);
        i.putExtra("coupon_apply_id", getIntent().getStringExtra("coupon_apply_id"));
        i.putExtra("pkc_id", getIntent().getStringExtra("pkc_id"));
        i.putExtra("amount", getIntent().getStringExtra("amount"));
        i.putExtra("cart_amount", getIntent().getStringExtra("cart_amount"));
        i.putExtra("discount_amount", getIntent().getStringExtra("discount_amount"));
        i.putExtra("date", getIntent().getStringExtra("date"));
        i.putExtra("time", getIntent().getStringExtra("time"));
        i.putExtra("address", getIntent().getStringExtra("address"));
        i.putExtra("booking_map", getIntent().getStringExtra("booking_map"));
        startActivity(i);
        finish();
    }

    /**
     * Inflates a two-option dialog. The camera option starts a capture into a temp file, and the
     * gallery option starts ACTION_PICK on external images. Any exception is printed and no dialog
     * appears.
     */
    private void openUploadOptionPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddPackageCarActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.image_pick_option_popup, null);
            builder.setView(dialogView);
            LinearLayout layout_camera = dialogView.findViewById(R.id.layout_camera);
            LinearLayout layout_gallery = dialogView.findViewById(R.id.layout_gallery);
            layout_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getCameraImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs even when getCameraImage threw, so the dialog closes either way.
                    alertDialog.dismiss();
                }
            });

            layout_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, SELECT_GALLERY_IMAGE_CODE);
                    alertDialog.dismiss();
                }
            });
            alertDialog = builder.create();
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createTempFile makes an empty file in the app's external Pictures folder, named
     * JPEG_<timestamp>_ plus a random suffix and ".jpg". The camera app gets a FileProvider
     * content URI for it rather than a file path. Throws IOException if the file cannot be
     * created, which the caller prints.
     */
    private void getCameraImage() throws IOException {
        File photoFile;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        Uri photoURI = FileProvider.getUriForFile(this, "com.prisatia.carclean.fileprovider", photoFile);
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        Log.e("uri", "" + photoURI);
        Log.e("uri", "" + mCurrentPhotoPath);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * The camera branch needs RESULT_OK and reads mCurrentPhotoPath. The gallery branch checks
     * only that the Intent is non-null. In both, a failed decode or save leaves the preview and
     * finalFile unchanged.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decodes the captured file at a reduced sample size, then saves a compressed copy. The
        // copy, not the camera's temp file, becomes finalFile.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            Bitmap bitmap = decodeSampledBitmapFromResource(mCurrentPhotoPath, 720,
                    720);
            File file = bitmap == null ? null : SaveImage(bitmap);
            if (file != null) {
                car_image.setImageBitmap(bitmap);
                finalFile = file;
            }
        }
        if (requestCode == SELECT_GALLERY_IMAGE_CODE) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // Takes the part of the MIME type before "/". For "image/png" that is "image", so
                // only image content goes on to be decoded.
                String mimeType = getContentResolver().getType(selectedImage);
                String[] mimeTypeParts = mimeType.split("/");
                String fileType = mimeTypeParts[0];
                System.out.println(fileType);
                if (fileType.equals("image")) {
                    // Resolves a filesystem path from the MediaStore DATA column, so the image can
                    // be decoded by path.
                    String path = getPath(selectedImage, AddPackageCarActivity.this);
                    Bitmap bitmap = decodeSampledBitmapFromResource(path, 720, 720);
                    // Both branches re-encode the picked image through SaveImage, so the upload is
                    // always the downscaled JPEG copy. An image that does not decode or cannot be
                    // saved leaves the previous one in place.
                    File file = bitmap == null ? null : SaveImage(bitmap);
                    if (file != null) {
                        car_image.setImageBitmap(bitmap);
                        finalFile = file;
                    }
                }
            }
        }
    }

    /**
     * Decodes in two passes. The bounds-only pass allocates no pixels and fills outWidth and
     * outHeight. The second pass decodes at the computed sample size. decodeFile returns null when
     * the file cannot be decoded.
     */
    private static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {

        Log.d("path", "" + path);
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * heightRatio and widthRatio are rounded size ratios. Taking the smaller ratio keeps both sides
     * at or above about the requested size. For 3000x2000 at 720: round(2.78)=3 and round(4.17)=4,
     * so min is 3. BitmapFactory rounds this down to a power of two, 2, giving 1500x1000. Images
     * within 720 on both sides stay at 1.
     */
    private static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Uses OR, so an image over the limit on one side only is still checked. For 1000x500 at
        // 720, round(1.39)=1 and round(0.69)=1, so it loads at full size. For 2000x100,
        // round(2.78)=3 and round(0.14)=0, giving 0, which BitmapFactory treats as 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Writes to a "carclener" folder in shared external storage, named by current millis. The
     * mkdirs result is only logged. Quality 30 trades detail for a small upload. Returns null when
     * the image could not be written.
     */
    private static File SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/carclener");
        Log.e("root==>", "" + root);
        Log.e("Dir==>", "" + myDir.mkdirs());
        String fname = "Image-" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        File file = new File(myDir, fname);
        // Removes a same-named file first. Names use the current millisecond, so a clash needs two
        // saves within one millisecond.
        if (file.exists())
            file.delete();
        // Try-with-resources closes the stream whether compress succeeds, returns false or throws.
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
     * Queries only the DATA column for the picked URI, moves to the first row and returns its
     * path. It returns null when the query gives no cursor. managedQuery leaves the cursor to the
     * activity's management, so it is not closed here.
     */
    private static String getPath(Uri uri, AddPackageCarActivity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * Posting the scroll makes it run after the pending layout pass. It scrolls the
     * NestedScrollView to the field's top offset within its parent.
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
