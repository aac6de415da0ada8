/*
 * Backend replacement for the car-wash app: a stand-in for the app's server, which can't be had.
 * This file is its logic: every endpoint of the app's ApiInterface, doing the real work on its own
 * state in memory (accounts, keys, OTPs, cars, bookings, wallet, coupons, packages, reviews, profile,
 * photos) over the catalogue of a seed data file. It is also the stand-in for the SMS gateway: an OTP
 * "sent" to a mobile number is printed on the console.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every app endpoint through call, which checks user_id and user_api_key for each path
 * outside OPEN and then hands the fields to one handler that reads and changes the maps and lists
 * this object holds; call, completeBooking and upload are synchronized on it. Users, cars,
 * bookings, coupon applies, packages and upload names all take their numbers from the one counter
 * nextId, so they stay distinct within an instance. Unlike a deployed server, nothing is kept
 * outside the object: a new Backend starts with no users, and each OTP message is only added to
 * smsSent and printed, never delivered to a phone.
 */
public class Backend {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a");
    private static final int PAGE = 10;
    /** Endpoints that a user who is not logged in calls: no user_id / user_api_key check. */
    private static final Set<String> OPEN = Set.of("sendRegistrationOtp", "userRegistration", "userLogin",
            "sendForgotPasswordOtp", "checkOtp", "resetPassword", "resendOtp", "welcome");

    private final JsonObject seed;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> registrationOtps = new HashMap<>();
    private final Map<String, String> forgotOtps = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<Integer, CouponApply> couponApplies = new HashMap<>();
    private final List<String> smsSent = new CopyOnWriteArrayList<>();
    private int nextId = 1000;

    static class User {
        String uniId, apiKey, username, email, mobile, password, selfCode, referralCode, fcmToken = "";
        String fullName, dob = "", genderId = "", gender = "", address = "", stateId = "", cityId = "", image;
        String resetKey;
        boolean resetVerified;
        double wallet;
        final List<Map<String, Object>> history = new ArrayList<>();
        final List<Car> cars = new ArrayList<>();
        final List<UserPackage> packages = new ArrayList<>();
    }

    static class Car {
        String id, reg, name, model, typeId, image;
    }

    static class Booking {
        int id;
        User user;
        Car car;
        List<Map<String, Object>> services = new ArrayList<>();
        String date, time, address, map, status = "pending", packageData = "";
        Object answers;
        double amount, coupon, wallet, total;
        JsonObject labourer;
        boolean reviewed;
        UserPackage fromPackage;
    }

    static class CouponApply {
        int id;
        String couponId;
        User user;
        int discount;
        boolean used;
    }

    static class UserPackage {
        int id;
        JsonObject pack;
        Car car;
        String startDate, time, address, couponApplyId;
        Object answers;
        final List<Map<String, Object>> dates = new ArrayList<>();
        int used;
    }

    public Backend(Path seedFile, String base) throws IOException {
        this.seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        this.base = base;
    }

    /** The SMS lines the gateway printed, oldest first. */
    public List<String> smsSent() {
        return Collections.unmodifiableList(smsSent);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** The washer finished a pending booking: a labourer is attached and the booking is completed. */
    public synchronized boolean completeBooking(String bookingId) {
        for (Booking b : bookings) {
            if (String.valueOf(b.id).equals(bookingId) && b.status.equals("pending")) {
                b.status = "completed";
                b.labourer = seed.getAsJsonArray("labourers").get(0).getAsJsonObject();
                return true;
            }
        }
        return false;
    }

    public synchronized Object call(String path, Map<String, String> f, Map<String, byte[]> files) {
        User u = null;
        if (!OPEN.contains(path)) {
            u = users.get(f.getOrDefault("user_id", ""));
            if (u == null || u.apiKey == null || !u.apiKey.equals(f.get("user_api_key"))) {
                Map<String, Object> refused = fail("Your session has ended. Please log in again.");
                refused.put("code", "error_api_key");
                return refused;
            }
        }
        switch (path) {
            case "sendRegistrationOtp": return sendRegistrationOtp(f);
            case "userRegistration": return register(f);
            case "userLogin": return login(f);
            case "sendForgotPasswordOtp": return sendForgotPasswordOtp(f);
            case "checkOtp": return checkOtp(f);
            case "resetPassword": return resetPassword(f);
            case "resendOtp": return ok("", null);
            case "welcome": return compareVersions(f.getOrDefault("app_version", "0"), str(seed, "min_app_version")) < 0
                    ? fail("Please update the app") : ok("", null);
            case "changePassword": return changePassword(u, f);
            case "getUserProfileData": return ok("", userData(u));
            case "saveUserProfileData": return saveProfile(u, f);
            case "updateUserImage": return updateImage(u, files);
            case "states": return ok("", map("states", seed.get("states")));
            case "cms": return page(f.get("page_type"));
            case "carCms": return carTypes();
            case "dashboard": return dashboard();
            case "searchServices": return searchServices(f);
            case "getQuestions": return questions(f.get("question_type_id"));
            case "getBookingTimeSlot":
            case "getPackageBookingTimeSlot": return timeSlots(f.get("date"));
            case "userCars": return userCars(u);
            case "addUserCar": return addCar(u, f, files.get("car_image"));
            case "deleteUserCar": return deleteCar(u, f.get("user_car_id"));
            case "searchUserCars": return searchUserCars(u, f);
            case "cart_Check": return checkCart(f.get("service_data"));
            case "getCouponList": return couponList();
            case "applyCouponCode": return applyCoupon(u, f);
            case "removeCoupon": return removeCoupon(u, f.get("coupon_apply_id"));
            case "walletOnCheckout": return walletOnCheckout(u, num(f.get("amount")));
            case "packageByWallet": return packageByWallet(u, num(f.get("amount")));
            case "getAmountHistory": return walletHistory(u, f.get("page_no"));
            case "serviceBooking": return bookService(u, f);
            case "bookingList": return bookingList(u, f.get("pageno"));
            case "cancelBooking": return cancelBooking(u, f.get("booking_id"));
            case "addReviews": return addReview(u, f);
            case "BuyUserPackage": return buyPackage(u, f);
            case "userPackages": return userPackages(u);
            case "userPackageChart": return packageChart(u);
            case "bookingPackageService": return bookPackageDate(u, f);
            default: return fail("Unknown request " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object sendRegistrationOtp(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile_no", "").trim();
        if (!mobile.matches("\\d{10}")) {
            return fail("Enter a 10-digit mobile number");
        }
        if (findUser(mobile) != null) {
            return fail("This mobile number is already registered");
        }
        registrationOtps.put(mobile, sendOtp(mobile));
        return ok("OTP sent to " + mobile, null);
    }

    private String sendOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        String sms = "[SMS to " + mobile + "] " + otp + " is your Car Clean verification code.";
        smsSent.add(sms);
        System.out.println(sms);
        return otp;
    }

    private Object register(Map<String, String> f) {
        String name = f.getOrDefault("username", "").trim();
        String mobile = f.getOrDefault("mobile_no", "").trim();
        String email = f.getOrDefault("email", "").trim();
        String password = f.getOrDefault("password", "");
        String referral = f.getOrDefault("referral_code", "").trim();
        if (name.isEmpty() || !mobile.matches("\\d{10}") || !email.contains("@") || password.length() < 6) {
            return fail("Enter your name, a 10-digit mobile number, an email id and a password of 6 characters or more");
        }
        String otp = registrationOtps.get(mobile);
        if (otp == null || !otp.equals(f.get("user_otp"))) {
            return fail("Wrong OTP");
        }
        if (findUser(mobile) != null || findUser(email) != null) {
            return fail("An account with this mobile number or email id exists already");
        }
        User referrer = null;
        if (!referral.isEmpty()) {
            for (User other : users.values()) {
                if (other.selfCode.equalsIgnoreCase(referral)) {
                    referrer = other;
                }
            }
            if (referrer == null) {
                return fail("Invalid referral code");
            }
        }
        registrationOtps.remove(mobile);
        User u = new User();
        u.uniId = "CCU" + (++nextId);
        u.username = name;
        u.fullName = name;
        u.mobile = mobile;
        u.email = email;
        u.password = password;
        u.referralCode = referral;
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase() + "CAR";
        u.selfCode = letters.substring(0, 4) + nextId;
        users.put(u.uniId, u);
        if (referrer != null) {
            double bonus = seed.get("referral_bonus").getAsDouble();
            credit(u, bonus, "Referral bonus for joining with code " + referrer.selfCode);
            credit(referrer, bonus, "Referral bonus: " + u.username + " joined with your code");
        }
        return ok("Registration successful. Please log in.", userData(u));
    }

    private Object login(Map<String, String> f) {
        User u = findUser(f.getOrDefault("email", "").trim());
        if (u == null || !u.email.equalsIgnoreCase(f.getOrDefault("email", "").trim()) || !u.password.equals(f.get("password"))) {
            return fail("Wrong email id or password");
        }
        u.apiKey = key();
        if (f.get("user_token") != null) {
            u.fcmToken = f.get("user_token");
        }
        Map<String, Object> answer = ok("Welcome " + u.fullName, userData(u));
        answer.put("user_api_key", u.apiKey);
        return answer;
    }

    private Object sendForgotPasswordOtp(Map<String, String> f) {
        String who = f.getOrDefault("email", "").trim();
        User u = findUser(who);
        if (u == null) {
            return fail("No account has this email id or mobile number");
        }
        forgotOtps.put(who.toLowerCase(), sendOtp(u.mobile));
        if (u.resetKey == null) {
            u.resetKey = key();
        }
        u.resetVerified = false;
        Map<String, Object> answer = ok("OTP sent to your mobile number", map("uni_id", u.uniId));
        answer.put("user_api_key", u.resetKey);
        return answer;
    }

    private Object checkOtp(Map<String, String> f) {
        String who = f.getOrDefault("email", "").trim().toLowerCase();
        String otp = forgotOtps.get(who);
        if (otp == null || !otp.equals(f.get("user_otp"))) {
            return fail("Wrong OTP");
        }
        forgotOtps.remove(who);
        findUser(who).resetVerified = true;
        return ok("OTP verified", null);
    }

    private Object resetPassword(Map<String, String> f) {
        User u = users.get(f.getOrDefault("user_id", ""));
        if (u == null || u.resetKey == null || !u.resetKey.equals(f.get("user_api_key")) || !u.resetVerified) {
            return fail("This reset request has ended. Please ask for a new OTP.");
        }
        String password = f.getOrDefault("password", "");
        if (password.length() < 6 || !password.equals(f.get("c_password"))) {
            return fail("The passwords must match and have 6 characters or more");
        }
        u.password = password;
        u.resetKey = null;
        u.apiKey = null;
        return ok("Your password has been changed. Please log in.", map("user_uni_id", u.uniId));
    }

    private Object changePassword(User u, Map<String, String> f) {
        if (!u.password.equals(f.get("old_password"))) {
            return fail("The old password is wrong");
        }
        String password = f.getOrDefault("new_password", "");
        if (password.length() < 6 || !password.equals(f.get("c_password"))) {
            return fail("The new passwords must match and have 6 characters or more");
        }
        u.password = password;
        Map<String, Object> answer = ok("Your password has been changed", map());
        answer.put("user_api_key", u.apiKey);
        return answer;
    }

    private Object saveProfile(User u, Map<String, String> f) {
        String name = f.getOrDefault("user_name", "").trim();
        if (name.isEmpty()) {
            return fail("Enter your name");
        }
        if (stateName(f.get("user_state_id")) == null || cityName(f.get("user_state_id"), f.get("user_city_id")) == null) {
            return fail("Select your state and city");
        }
        u.fullName = name;
        u.genderId = f.getOrDefault("user_gender_id", "");
        u.gender = f.getOrDefault("user_gender", "");
        u.dob = f.getOrDefault("user_dob", "");
        u.address = f.getOrDefault("user_address", "");
        u.stateId = f.get("user_state_id");
        u.cityId = f.get("user_city_id");
        return ok("Profile updated", userData(u));
    }

    private Object updateImage(User u, Map<String, byte[]> files) {
        if (files.isEmpty()) {
            return fail("Choose a photo");
        }
        String name = "user-" + u.uniId + "-" + (++nextId) + ".jpg";
        uploads.put(name, files.values().iterator().next());
        u.image = name;
        return ok("Profile photo updated", map("user_image", name, "user_image_url", userImage(u)));
    }

    private User findUser(String emailOrMobile) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(emailOrMobile) || u.mobile.equals(emailOrMobile)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userData(User u) {
        return map("user_uni_id", u.uniId, "user_role_id", "2", "user_api_key", u.apiKey, "username", u.username,
                "email", u.email, "phone_number", u.mobile, "mobile_verified", "1", "email_verified", "0",
                "user_fcm_token", u.fcmToken, "user_ios_token", "", "self_referral_code", u.selfCode,
                "referral_code", u.referralCode, "login_status", "1", "trash", "0", "user_full_name", u.fullName,
                "user_dob", u.dob, "user_gender_id", u.genderId, "user_gender", u.gender, "user_address", u.address,
                "user_city_id", u.cityId, "user_city", orEmpty(cityName(u.stateId, u.cityId)), "user_state_id", u.stateId,
                "user_state", orEmpty(stateName(u.stateId)), "user_pincode", "",
                "user_image", u.image == null ? str(seed, "default_user_image") : u.image, "user_image_url", userImage(u));
    }

    private String userImage(User u) {
        return u.image == null ? base + "images/" + str(seed, "default_user_image") : base + "uploads/" + u.image;
    }

    private String stateName(String stateId) {
        JsonObject state = state(stateId);
        return state == null ? null : str(state, "state_name");
    }

    private String cityName(String stateId, String cityId) {
        JsonObject state = state(stateId);
        if (state != null) {
            for (JsonElement city : state.getAsJsonArray("city")) {
                if (str(city.getAsJsonObject(), "city_id").equals(cityId)) {
                    return str(city.getAsJsonObject(), "city_name");
                }
            }
        }
        return null;
    }

    private JsonObject state(String stateId) {
        for (JsonElement s : seed.getAsJsonArray("states")) {
            if (str(s.getAsJsonObject(), "state_id").equals(stateId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    private Object page(String type) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (type == null || !pages.has(type)) {
            return fail("Page not found");
        }
        JsonObject p = pages.getAsJsonObject(type);
        int index = new ArrayList<>(pages.keySet()).indexOf(type) + 1;
        return ok("", List.of(map("cms_id", String.valueOf(index), "page_name", str(p, "page_name"), "page_slug", type,
                "page_images", "", "page_description", str(p, "page_description"))));
    }

    private Object carTypes() {
        List<Object> types = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("car_types")) {
            JsonObject t = e.getAsJsonObject();
            types.add(map("car_cms_id", str(t, "car_cms_id"), "car_cms_title", str(t, "car_cms_title"),
                    "car_cms_discount", str(t, "car_cms_discount"), "car_cms_image", str(t, "car_cms_image"),
                    "car_cms_image_url", image(str(t, "car_cms_image"))));
        }
        return ok("", types);
    }

    private Object dashboard() {
        List<Object> sliders = new ArrayList<>();
        for (JsonElement banner : seed.getAsJsonArray("sliders")) {
            sliders.add(map("banner_image_url", image(banner.getAsString())));
        }
        List<Object> packages = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            packages.add(packageMap(e.getAsJsonObject()));
        }
        List<Object> categories = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> services = new ArrayList<>();
            for (JsonElement s : c.getAsJsonArray("services")) {
                services.add(serviceMap(s.getAsJsonObject()));
            }
            categories.add(map("service_category_id", str(c, "service_category_id"),
                    "service_category_title", str(c, "service_category_title"), "service_category_slug", str(c, "service_category_slug"),
                    "service_category_icon", str(c, "icon"), "service_cat_icon_url", image(str(c, "icon")), "Services", services));
        }
        return ok("", map("slider", sliders, "package", packages, "category", categories, "adminmobile", str(seed, "admin_mobile")));
    }

    private Map<String, Object> serviceMap(JsonObject s) {
        return map("service_id", str(s, "service_id"), "service_title", str(s, "service_title"),
                "service_description", str(s, "service_description"), "service_price", str(s, "service_price"),
                "service_image_url", image(str(s, "image")));
    }

    private Map<String, Object> packageMap(JsonObject p) {
        return map("package_id", str(p, "package_id"), "package_title", str(p, "package_title"),
                "package_price", str(p, "package_price"), "package_description", str(p, "package_description"),
                "package_icon_url", image(str(p, "icon")));
    }

    private List<JsonObject> allServices() {
        List<JsonObject> services = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("services")) {
                services.add(s.getAsJsonObject());
            }
        }
        return services;
    }

    private JsonObject service(String id) {
        for (JsonObject s : allServices()) {
            if (str(s, "service_id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject seedPackage(String id) {
        for (JsonElement p : seed.getAsJsonArray("packages")) {
            if (str(p.getAsJsonObject(), "package_id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private Object searchServices(Map<String, String> f) {
        String text = f.getOrDefault("search_value", "").trim().toLowerCase();
        List<Object> found = new ArrayList<>();
        for (JsonObject s : allServices()) {
            if (!text.isEmpty() && str(s, "service_title").toLowerCase().contains(text)) {
                found.add(serviceMap(s));
            }
        }
        return ok("", map("search_services", page(found, f.get("page_no"))));
    }

    private Object questions(String typeId) {
        JsonObject all = seed.getAsJsonObject("questions");
        if (typeId == null || !all.has(typeId)) {
            return fail("No questions for this booking");
        }
        return ok("", map("Questions data", map("question_id", typeId, "all_questions", all.get(typeId))));
    }

    private Object timeSlots(String dateText) {
        LocalDate date = day(dateText);
        if (date == null) {
            return fail("Select a valid date");
        }
        if (date.isBefore(LocalDate.now())) {
            return fail("Select today or a later date");
        }
        List<Object> free = new ArrayList<>();
        for (String slot : freeSlots(date)) {
            free.add(map("date", slot));
        }
        return free.isEmpty() ? fail("No time slot is free on this date") : ok("", free);
    }

    private List<String> freeSlots(LocalDate date) {
        List<String> free = new ArrayList<>();
        for (JsonElement slot : seed.getAsJsonArray("time_slots")) {
            free.add(slot.getAsString());
        }
        for (Booking b : bookings) {
            if (!b.status.equals("cancelled") && date.equals(day(b.date))) {
                free.remove(b.time);
            }
        }
        return free;
    }

    // ---------------------------------------------------------------- cars

    private Object userCars(User u) {
        if (u.cars.isEmpty()) {
            return fail("You have not added a car yet");
        }
        List<Object> cars = new ArrayList<>();
        for (Car c : u.cars) {
            cars.add(carMap(u, c));
        }
        return ok("", cars);
    }

    private Map<String, Object> carMap(User u, Car c) {
        return map("user_car_id", c.id, "user_id", u.uniId, "user_car_reg_number", c.reg, "user_car_name", c.name,
                "user_car_type", c.typeId, "user_car_type_name", carTypeName(c.typeId), "user_car_model_num", c.model,
                "user_car_image", c.image == null ? "car.png" : c.image, "user_car_image_url", carImage(c));
    }

    private String carImage(Car c) {
        return c.image == null ? image("car.png") : base + "uploads/" + c.image;
    }

    private String carTypeName(String typeId) {
        for (JsonElement t : seed.getAsJsonArray("car_types")) {
            if (str(t.getAsJsonObject(), "car_cms_id").equals(typeId)) {
                return str(t.getAsJsonObject(), "car_cms_title");
            }
        }
        return null;
    }

    private Object addCar(User u, Map<String, String> f, byte[] photo) {
        String name = f.getOrDefault("car_name", "").trim();
        String reg = f.getOrDefault("car_reg_number", "").replaceAll("\\s", "").toUpperCase();
        String type = f.getOrDefault("car_type", "");
        if (name.isEmpty() || reg.isEmpty()) {
            return fail("Enter the car's name and registration number");
        }
        if (carTypeName(type) == null) {
            return fail("Select the car type");
        }
        Car car = car(u, null, reg);
        if (car == null) {
            car = new Car();
            car.id = String.valueOf(++nextId);
            car.reg = reg;
            u.cars.add(car);
        }
        car.name = name;
        car.model = f.getOrDefault("car_model_num", "").trim();
        car.typeId = type;
        if (photo != null && photo.length > 0) {
            car.image = "car-" + car.id + "-" + (++nextId) + ".jpg";
            uploads.put(car.image, photo);
        }
        return ok("Car saved", map("user_id", u.uniId, "user_car_reg_number", car.reg, "user_car_name", car.name,
                "user_car_type", car.typeId, "user_car_model_no", car.model, "user_car_image", car.image,
                "user_car_image_url", carImage(car), "created_at", (int) (System.currentTimeMillis() / 1000),
                "created_by", u.uniId, "user_car_id", car.id));
    }

    /** The user's car by id, or (id null) by registration number. */
    private Car car(User u, String id, String reg) {
        for (Car c : u.cars) {
            if (id != null ? c.id.equals(id) : c.reg.equals(reg)) {
                return c;
            }
        }
        return null;
    }

    private Object deleteCar(User u, String carId) {
        Car car = car(u, String.valueOf(carId), null);
        if (car == null) {
            return fail("No such car");
        }
        u.cars.remove(car);
        return ok("Car deleted", map("updated_at", (int) (System.currentTimeMillis() / 1000), "updated_by", u.uniId,
                "user_car_status", 0, "trash", 1));
    }

    private Object searchUserCars(User u, Map<String, String> f) {
        String reg = f.getOrDefault("car_reg_no", "").replaceAll("\\s", "").toUpperCase();
        String type = f.getOrDefault("car_cms_id", "");
        List<Object> found = new ArrayList<>();
        for (Car c : u.cars) {
            if (!reg.isEmpty() && c.reg.contains(reg) && (type.isEmpty() || type.equals(c.typeId))) {
                found.add(carMap(u, c));
            }
        }
        return found.isEmpty() ? fail("No car found") : ok("", found);
    }

    private Object checkCart(String serviceData) {
        JsonArray items;
        try {
            items = JsonParser.parseString(String.valueOf(serviceData)).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Your cart could not be read");
        }
        if (items.size() == 0) {
            return fail("Your cart is empty");
        }
        List<Object> checked = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject s = service(str(item, "id"));
            checked.add(s == null
                    ? map("id", str(item, "id"), "image", str(item, "image"), "name", str(item, "name"),
                          "price", item.has("price") ? item.get("price").getAsDouble() : 0, "isRemoved", 1)
                    : map("id", str(s, "service_id"), "image", image(str(s, "image")), "name", str(s, "service_title"),
                          "price", Double.parseDouble(str(s, "service_price")), "isRemoved", 0));
        }
        return ok("", checked);
    }

    // ---------------------------------------------------------------- coupons and wallet

    private Object couponList() {
        List<Object> coupons = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            coupons.add(map("coupon_id", str(c, "coupon_id"), "coupon_code", str(c, "coupon_code"),
                    "coupon_title", str(c, "coupon_title"), "coupon_description", str(c, "coupon_description")));
        }
        return ok("", coupons);
    }

    private Object applyCoupon(User u, Map<String, String> f) {
        JsonObject coupon = null;
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (str(e.getAsJsonObject(), "coupon_code").equalsIgnoreCase(f.getOrDefault("coupon_code", "").trim())) {
                coupon = e.getAsJsonObject();
            }
        }
        if (coupon == null) {
            return fail("Invalid coupon code");
        }
        double amount = num(f.get("amount"));
        double minimum = coupon.get("min_amount").getAsDouble();
        if (amount < minimum) {
            return fail("This coupon needs an amount of ₹" + money(minimum) + " or more");
        }
        double value = coupon.get("value").getAsDouble();
        double discount = str(coupon, "type").equals("percent") ? amount * value / 100 : value;
        if (coupon.has("max_discount")) {
            discount = Math.min(discount, coupon.get("max_discount").getAsDouble());
        }
        couponApplies.values().removeIf(a -> a.user == u && !a.used);
        CouponApply apply = new CouponApply();
        apply.id = ++nextId;
        apply.couponId = str(coupon, "coupon_id");
        apply.user = u;
        apply.discount = (int) Math.floor(Math.min(discount, amount));
        couponApplies.put(apply.id, apply);
        return ok("Coupon applied: you save ₹" + apply.discount, map("coupon_id", apply.couponId, "user_id", u.uniId,
                "coupon_apply_date", (int) (System.currentTimeMillis() / 1000), "coupon_apply_status", 0,
                "coupon_discount_amt", apply.discount, "coupon_apply_id", apply.id));
    }

    private CouponApply pendingCoupon(User u, String applyId) {
        for (CouponApply a : couponApplies.values()) {
            if (a.user == u && !a.used && (applyId == null || String.valueOf(a.id).equals(applyId))) {
                return a;
            }
        }
        return null;
    }

    private Object removeCoupon(User u, String applyId) {
        CouponApply apply = pendingCoupon(u, String.valueOf(applyId));
        if (apply == null) {
            return fail("No such coupon is applied");
        }
        couponApplies.remove(apply.id);
        return ok("Coupon removed", null);
    }

    private Object walletOnCheckout(User u, double amount) {
        double use = Math.max(0, Math.min(u.wallet, amount));
        UserPackage active = activePackage(u);
        return ok("", map("current_wallet_amt", money(u.wallet), "current_pkg_amount", "0",
                "wallet_remaining_amount", money(u.wallet - use), "pkg_amount", "0", "wallet_use", money(use),
                "pkg_with_wallet", "0", "pkg_without_wallet", "0", "pkg_remaining_with_wallet", "0",
                "ondemand_with_wallet", money(amount - use), "ondemand_without_wallet", money(amount),
                "user_have_package", active == null ? 0 : 1, "user_package_id", active == null ? "" : String.valueOf(active.id)));
    }

    private Object packageByWallet(User u, double amount) {
        double use = Math.max(0, Math.min(u.wallet, amount));
        return ok("", map("wallet_remaining_amount", money(u.wallet - use), "wallet_use", money(use),
                "remaining_amount", money(amount - use), "without_wallet", money(amount), "current_wallet_amount", money(u.wallet)));
    }

    private Object walletHistory(User u, String pageNo) {
        List<Object> newestFirst = new ArrayList<>(u.history);
        Collections.reverse(newestFirst);
        return ok("", map("user_amt", money(u.wallet), "amount_history", page(newestFirst, pageNo)));
    }

    private void credit(User u, double amount, String what) {
        u.wallet += amount;
        u.history.add(map("wallet_history_description", what, "created_at", LocalDateTime.now().format(STAMP),
                "debit_amt", "0", "credit_amt", money(amount)));
    }

    private void debit(User u, double amount, String what) {
        u.wallet -= amount;
        u.history.add(map("wallet_history_description", what, "created_at", LocalDateTime.now().format(STAMP),
                "debit_amt", money(amount), "credit_amt", "0"));
    }

    /** The wallet amount a purchase may use: what was asked for, at most the balance and the amount due. */
    private double walletUse(User u, Map<String, String> f, double due) {
        return "1".equals(f.get("is_wallet_used")) ? Math.max(0, Math.min(num(f.get("used_wallet_amt")), Math.min(u.wallet, due))) : 0;
    }

    // ---------------------------------------------------------------- bookings

    private Object bookService(User u, Map<String, String> f) {
        Car car = car(u, String.valueOf(f.get("booking_car_id")), null);
        if (car == null) {
            return fail("Select your car");
        }
        List<Map<String, Object>> services = new ArrayList<>();
        double amount = 0;
        try {
            for (JsonElement e : JsonParser.parseString(String.valueOf(f.get("booking_services"))).getAsJsonArray()) {
                JsonObject s = service(str(e.getAsJsonObject(), "id"));
                if (s == null) {
                    return fail("A service in this booking is no longer offered");
                }
                amount += Double.parseDouble(str(s, "service_price"));
                services.add(map("service_name", str(s, "service_title"), "service_id", str(s, "service_id"),
                        "service_amt", str(s, "service_price"), "service_image_url", image(str(s, "image"))));
            }
        } catch (RuntimeException e) {
            return fail("Select a service");
        }
        if (services.isEmpty()) {
            return fail("Select a service");
        }
        String problem = checkWhenAndWhere(f.get("booking_date"), f.get("booking_time"), f.get("booking_address"));
        if (problem != null) {
            return fail(problem);
        }
        Booking b = new Booking();
        b.services = services;
        b.amount = amount;
        CouponApply coupon = "1".equals(f.get("is_coupon_used")) ? pendingCoupon(u, null) : null;
        if (coupon != null) {
            coupon.used = true;
            b.coupon = Math.min(coupon.discount, amount);
        }
        b.wallet = walletUse(u, f, amount - b.coupon);
        b.total = amount - b.coupon - b.wallet;
        book(u, b, car, f.get("booking_date"), f.get("booking_time"), f.get("booking_address"), f.get("booking_map"),
                f.get("booking_ques_answers"));
        if (b.wallet > 0) {
            debit(u, b.wallet, "Paid for booking #" + b.id);
        }
        return ok("Your booking #" + b.id + " is confirmed for " + b.date + ", " + b.time + ". Pay ₹" + money(b.total)
                + " in cash after the wash.", map("user_id", u.uniId, "booking_id", b.id, "booking_car_reg_number", car.reg,
                "booking_car_name", car.name, "booking_car_type", carTypeName(car.typeId), "Total Deduct Amount", money(b.wallet)));
    }

    private String checkWhenAndWhere(String date, String time, String address) {
        LocalDate day = day(date);
        if (day == null || day.isBefore(LocalDate.now())) {
            return "Select today or a later date";
        }
        if (time == null || !freeSlots(day).contains(time)) {
            return "This time slot is not free. Please select another.";
        }
        return address == null || address.trim().isEmpty() ? "Enter the address" : null;
    }

    private void book(User u, Booking b, Car car, String date, String time, String address, String mapUrl, Object answers) {
        b.id = ++nextId;
        b.user = u;
        b.car = car;
        b.date = date;
        b.time = time;
        b.address = address;
        b.map = mapUrl == null ? "" : mapUrl;
        b.answers = answers(answers);
        bookings.add(b);
    }

    private Object answers(Object json) {
        try {
            return json instanceof String ? JsonParser.parseString((String) json).getAsJsonArray() : json;
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private Object bookingList(User u, String pageNo) {
        List<Object> mine = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (bookings.get(i).user == u) {
                mine.add(bookingMap(bookings.get(i)));
            }
        }
        return ok("", map("all_booking", page(mine, pageNo)));
    }

    private Map<String, Object> bookingMap(Booking b) {
        Map<String, Object> labourer = null;
        if (b.labourer != null) {
            labourer = map("labour_uni_id", str(b.labourer, "labour_uni_id"), "labour_full_name", str(b.labourer, "labour_full_name"),
                    "phone_number", str(b.labourer, "phone_number"), "labour_image_url", image(str(b.labourer, "image")),
                    "labour_biography", java.util.Base64.getEncoder().encodeToString(
                            str(b.labourer, "labour_biography").getBytes(StandardCharsets.UTF_8)));
        }
        return map("booking_id", String.valueOf(b.id), "booking_labor_id", labourer, "booking_user_id", b.user.uniId,
                "booking_service", b.services, "booking_user_car_id", b.car.id, "booking_payment_method", "COD",
                "booking_user_package", b.fromPackage == null ? "" : String.valueOf(b.fromPackage.id),
                "booking_amt", money(b.amount), "booking_total_amt", money(b.total), "booking_coupon_amt", money(b.coupon),
                "booking_wallet_amt", money(b.wallet), "booking_note", "Cash on service", "booking_date", b.date, "booking_time", b.time,
                "booking_address", b.address, "booking_description", b.answers, "booking_status", b.status,
                "user_car_reg_number", b.car.reg, "user_car_name", b.car.name, "car_cms_title", carTypeName(b.car.typeId),
                "car_image", carImage(b.car), "car_cms_discount", "0",
                "show_review_btn", b.labourer != null && b.status.equals("completed") && !b.reviewed ? 1 : 0,
                "package_data", b.packageData);
    }

    private Booking booking(User u, String id) {
        for (Booking b : bookings) {
            if (b.user == u && String.valueOf(b.id).equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Object cancelBooking(User u, String id) {
        Booking b = booking(u, id);
        if (b == null || !b.status.equals("pending")) {
            return fail("Only a pending booking can be cancelled");
        }
        b.status = "cancelled";
        if (b.wallet > 0) {
            credit(u, b.wallet, "Refund for cancelled booking #" + b.id);
        }
        if (b.fromPackage != null) {
            for (Map<String, Object> date : b.fromPackage.dates) {
                if (date.get("date").equals(b.date)) {
                    date.put("status", 0);
                }
            }
            b.fromPackage.used--;
        }
        return ok("Booking #" + b.id + " cancelled", map("booking_id", String.valueOf(b.id)));
    }

    private Object addReview(User u, Map<String, String> f) {
        Booking b = booking(u, f.get("booking_id"));
        if (b == null || b.labourer == null || !b.status.equals("completed") || b.reviewed) {
            return fail("This booking can't be reviewed");
        }
        double rating = num(f.get("rating"));
        if (rating < 1 || rating > 5) {
            return fail("Give a rating from 1 to 5");
        }
        b.reviewed = true;
        return ok("Thank you for your review", map("booking_id", String.valueOf(b.id), "rating", money(rating),
                "review", f.getOrDefault("review", "")));
    }

    // ---------------------------------------------------------------- packages

    private Object buyPackage(User u, Map<String, String> f) {
        JsonObject pack = seedPackage(f.get("package_id"));
        if (pack == null) {
            return fail("This package is no longer offered");
        }
        Car car = car(u, String.valueOf(f.get("user_car_id")), null);
        if (car == null) {
            return fail("Select your car");
        }
        LocalDate start = day(f.get("package_start_date"));
        String problem = checkWhenAndWhere(f.get("package_start_date"), f.get("package_start_time"), f.get("user_address"));
        if (problem != null) {
            return fail(problem);
        }
        double price = Double.parseDouble(str(pack, "package_price"));
        CouponApply coupon = "1".equals(f.get("is_coupon_used")) ? pendingCoupon(u, f.get("coupon_apply_id")) : null;
        double discount = coupon == null ? 0 : Math.min(coupon.discount, price);
        if (coupon != null) {
            coupon.used = true;
        }
        double wallet = walletUse(u, f, price - discount);
        UserPackage p = new UserPackage();
        p.id = ++nextId;
        p.pack = pack;
        p.car = car;
        p.startDate = f.get("package_start_date");
        p.time = f.get("package_start_time");
        p.address = f.get("user_address");
        p.couponApplyId = coupon == null ? "0" : String.valueOf(coupon.id);
        p.answers = answers(f.get("booking_answers"));
        int gap = pack.get("gap_days").getAsInt();
        for (int k = 0; k < pack.get("services").getAsInt(); k++) {
            p.dates.add(map("date", start.plusDays((long) k * gap).format(DAY), "status", 0));
        }
        u.packages.add(p);
        if (wallet > 0) {
            debit(u, wallet, "Paid for package " + str(pack, "package_title"));
        }
        return ok("You have bought " + str(pack, "package_title") + ". Pay ₹" + money(price - discount - wallet)
                + " in cash at the first wash on " + p.startDate + ", " + p.time + ".", map("user_package_id", String.valueOf(p.id)));
    }

    private UserPackage activePackage(User u) {
        for (int i = u.packages.size() - 1; i >= 0; i--) {
            if (u.packages.get(i).used < u.packages.get(i).dates.size()) {
                return u.packages.get(i);
            }
        }
        return null;
    }

    private Object userPackages(User u) {
        if (u.packages.isEmpty()) {
            return fail("You have not bought a package yet");
        }
        List<Object> list = new ArrayList<>();
        for (int i = u.packages.size() - 1; i >= 0; i--) {
            UserPackage p = u.packages.get(i);
            list.add(map("user_package_id", String.valueOf(p.id), "user_id", u.uniId, "package_id", str(p.pack, "package_id"),
                    "coupon_apply_id", p.couponApplyId, "pkg_payment_type", "COD", "user_car_id", p.car.id,
                    "package_txn_uni_id", "PKG" + p.id, "total_user_pkg_services", String.valueOf(p.dates.size()),
                    "user_pkg_services_used", String.valueOf(p.used), "user_pkg_services_gap", str(p.pack, "gap_days"),
                    "user_pkg_start_date", p.startDate, "user_pkg_start_time", p.time, "user_pkg_address", p.address,
                    "user_pkg_answers", p.answers, "user_package_status", p.used < p.dates.size() ? "active" : "completed",
                    "package_title", str(p.pack, "package_title"), "package_description", str(p.pack, "package_description"),
                    "package_discount_amt", "0", "package_icon_url", image(str(p.pack, "icon")),
                    "user_car_reg_number", p.car.reg, "user_car_image", carImage(p.car), "user_car_name", p.car.name,
                    "user_car_model_no", p.car.model, "car_cms_title", carTypeName(p.car.typeId), "car_cms_discount", "0",
                    "user_package_expire_date", p.dates.get(p.dates.size() - 1).get("date")));
        }
        return ok("", list);
    }

    private Object packageChart(User u) {
        UserPackage p = activePackage(u);
        if (p == null) {
            return fail("You have no active package");
        }
        return ok("", map("package_id", str(p.pack, "package_id"), "user_pkg_start_time", p.time,
                "user_bookdate_show", p.dates.size(), "user_pkg_address", p.address, "user_package_id", p.id,
                "package_date", p.dates));
    }

    private Object bookPackageDate(User u, Map<String, String> f) {
        UserPackage p = null;
        for (UserPackage mine : u.packages) {
            if (String.valueOf(mine.id).equals(f.get("user_pkg_id"))) {
                p = mine;
            }
        }
        if (p == null) {
            return fail("No such package");
        }
        Map<String, Object> date = null;
        for (Map<String, Object> d : p.dates) {
            if (d.get("date").equals(f.get("booking_date"))) {
                date = d;
            }
        }
        if (date == null || !date.get("status").equals(0)) {
            return fail("This date is not open for booking");
        }
        date.put("status", 1);
        p.used++;
        Booking b = new Booking();
        b.fromPackage = p;
        b.packageData = "<p><b>" + str(p.pack, "package_title") + "</b>: wash " + p.used + " of " + p.dates.size() + "</p>"
                + str(p.pack, "package_description");
        book(u, b, p.car, f.get("booking_date"), p.time, p.address, "", p.answers);
        return ok("Your package wash on " + b.date + ", " + b.time + " is booked (booking #" + b.id + ").",
                map("user_id", u.uniId, "booking_id", b.id, "booking_car_reg_number", p.car.reg,
                        "booking_car_name", p.car.name, "booking_car_type", carTypeName(p.car.typeId)));
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String msg, Object data) {
        return map("response", true, "msg", msg, "code", "200", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("response", false, "msg", msg, "code", "error", "data", null);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static List<Object> page(List<Object> all, String pageNo) {
        int from = (int) num(pageNo) * PAGE;
        return from >= all.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private String image(String name) {
        return base + "images/" + name;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static double num(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }

    static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static int compareVersions(String a, String b) {
        int[] x = Arrays.stream(a.split("\\.")).mapToInt(s -> (int) num(s)).toArray();
        int[] y = Arrays.stream(b.split("\\.")).mapToInt(s -> (int) num(s)).toArray();
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? x[i] : 0, i < y.length ? y[i] : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private String key() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
