/*
 * Checks the app's response and data classes in two ways. Gson builds objects from JSON written in
 * the keys that Backend's answers use. The Parcelable classes are also sent through an Intent and
 * a Parcel and read back. The Robolectric runner supplies working Intent and Parcel code, so these
 * tests run on the JVM. Each test builds its own input inline, and the two share only one Gson
 * instance.
 */
package com.prisatia.carclean.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsPojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.DashbordPojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Package;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.rest.pojoClasses.forgotPassword.FData;
import com.prisatia.carclean.rest.pojoClasses.question.QuestionsPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the response and data classes carry: JSON in the backend's keys, and extras between screens. */
@RunWith(RobolectricTestRunner.class)
public class ResponseClassesTest {

    private static final Gson GSON = new Gson();

    /** Puts the value in an Intent, sends the Intent through a Parcel as Android does, and reads it back. */
    private static <T extends android.os.Parcelable> T acrossIntent(T value) {
        Intent intent = new Intent().putExtra("data", value);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 before
        // createFromParcel reads back the bytes just written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras are unparcelled only when first read, using this loader. Without the value
        // class's own loader, the Parcelable's CREATOR may not be found.
        received.setExtrasClassLoader(value.getClass().getClassLoader());
        return received.getParcelableExtra("data");
    }

    @Test
    public void parcelablesKeepEveryFieldInPlace() {
        Service service = acrossIntent(GSON.fromJson("{\"service_id\":\"7\",\"service_title\":\"Foam wash\","
                + "\"service_description\":\"<b>d</b>\",\"service_price\":\"499\",\"service_image_url\":\"http://h/s.png\"}", Service.class));
        // All five fields are joined with | and each has a distinct value. A field that is written
        // and read in different orders then shows up as a mismatch within this one assertion.
        assertEquals("7|Foam wash|<b>d</b>|499|http://h/s.png", service.getServiceId() + "|" + service.getServiceTitle() + "|"
                + service.getServiceDescription() + "|" + service.getServicePrice() + "|" + service.getServiceImageUrl());

        Package pack = acrossIntent(GSON.fromJson("{\"package_id\":\"3\",\"package_title\":\"Gold\",\"package_price\":\"1999\","
                + "\"package_description\":\"<p>x</p>\",\"package_icon_url\":\"http://h/p.png\"}", Package.class));
        assertEquals("3|Gold|1999|<p>x</p>|http://h/p.png", pack.getPackageId() + "|" + pack.getPackageTitle() + "|"
                + pack.getPackagePrice() + "|" + pack.getPackageDescription() + "|" + pack.getPackageIconUrl());

        // Only uni_id is checked for FData. The forgot-password answer in Backend sends it under
        // this same key.
        assertEquals("U42", acrossIntent(GSON.fromJson("{\"uni_id\":\"U42\"}", FData.class)).getUniId());
    }

    @Test
    public void answersInTheBackendsKeysParse() {
        // The keys copy the dashboard answer that Backend builds, including the capitalised
        // Services list and adminmobile. Prices stay strings, as the backend sends them.
        DashbordPojo dashboard = GSON.fromJson("{\"response\":true,\"msg\":\"ok\",\"data\":{"
                + "\"slider\":[{\"banner_image_url\":\"http://h/b.png\"}],"
                + "\"package\":[{\"package_id\":\"1\",\"package_price\":\"999\"}],"
                + "\"category\":[{\"service_category_id\":\"2\",\"service_category_title\":\"Wash\","
                + "\"Services\":[{\"service_id\":\"5\",\"service_price\":\"299\"}]}],"
                + "\"adminmobile\":\"9876543210\"}}", DashbordPojo.class);
        assertTrue(dashboard.isResponse());
        assertEquals("http://h/b.png", dashboard.getData().getSlider().get(0).getBannerImageUrl());
        assertEquals("999", dashboard.getData().getPackage().get(0).getPackagePrice());
        assertEquals("299", dashboard.getData().getCategory().get(0).getServices().get(0).getServicePrice());
        assertEquals("9876543210", dashboard.getData().getAdminmobile());

        // The key Questions data has a space in it, as in Backend's getQuestions answer. Its
        // question_id holds the question type id rather than the id of a single question.
        QuestionsPojo questions = GSON.fromJson("{\"response\":true,\"data\":{\"Questions data\":{\"question_id\":\"111\","
                + "\"all_questions\":[{\"question_id\":\"1\",\"question\":\"Any scratches?\"}]}}}", QuestionsPojo.class);
        assertEquals("Any scratches?", questions.getData().getQuestionsData().getAllQuestions().get(0).getQuestion());

        // A refusal has no data and carries the code error_api_key. Backend.call gives this answer
        // when user_id and user_api_key don't match a logged-in user.
        CarCmsPojo refused = GSON.fromJson("{\"response\":false,\"code\":\"error_api_key\",\"msg\":\"Login again\"}", CarCmsPojo.class);
        assertEquals("error_api_key", refused.getCode());
        CarCmsPojo types = GSON.fromJson("{\"response\":true,\"data\":[{\"car_cms_id\":\"4\",\"car_cms_title\":\"SUV\"}]}", CarCmsPojo.class);
        assertEquals("SUV", types.getData().get(0).getCarCmsTitle());
    }
}
