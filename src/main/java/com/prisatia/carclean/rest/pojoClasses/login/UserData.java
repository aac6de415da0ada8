/*
 * Holds one user's profile as returned in JSON, filled by Gson from the SerializedName keys, and
 * lets the same object be passed between Android components as a Parcelable. The Parcel path is a
 * fixed-order stream: writeToParcel writes all 26 strings in sequence, and the protected
 * constructor, reached through CREATOR, reads them back in the identical sequence. Getters and
 * setters only read and store fields, with no validation, so null and empty values pass through
 * both Gson and the Parcel unchanged.
 */
package com.prisatia.carclean.rest.pojoClasses.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel and is protected, so outside code gets instances
 * from deserialization or from CREATOR rather than by calling new.
 */
public class UserData implements Parcelable {

        /**
         * Every field, including the ids, flags and codes, is a String; Gson stores a JSON number
         * here as its text, so code comparing these values must compare or parse text.
         */
        @SerializedName("user_uni_id")
        @Expose
        private String userUniId;
        @SerializedName("user_role_id")
        @Expose
        private String userRoleId;
        @SerializedName("user_api_key")
        @Expose
        private String userApiKey;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;
        /**
         * The verification flags are text too, so a check must match the exact string received
         * rather than a boolean.
         */
        @SerializedName("mobile_verified")
        @Expose
        private String mobileVerified;
        @SerializedName("email_verified")
        @Expose
        private String emailVerified;
        @SerializedName("user_fcm_token")
        @Expose
        private String userFcmToken;
        @SerializedName("user_ios_token")
        @Expose
        private String userIosToken;
        @SerializedName("self_referral_code")
        @Expose
        private String selfReferralCode;
        @SerializedName("referral_code")
        @Expose
        private String referralCode;
        @SerializedName("login_status")
        @Expose
        private String loginStatus;
        @SerializedName("trash")
        @Expose
        private String trash;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_dob")
        @Expose
        private String userDob;
        /**
         * The id and name pairs for gender, city and state are stored independently; nothing here
         * keeps an id consistent with its name.
         */
        @SerializedName("user_gender_id")
        @Expose
        private String userGenderId;
        @SerializedName("user_gender")
        @Expose
        private String userGender;
        @SerializedName("user_address")
        @Expose
        private String userAddress;
        @SerializedName("user_city_id")
        @Expose
        private String userCityId;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_state_id")
        @Expose
        private String userStateId;
        @SerializedName("user_state")
        @Expose
        private String userState;
        @SerializedName("user_pincode")
        @Expose
        private String userPincode;
        @SerializedName("user_image")
        @Expose
        private String userImage;
        @SerializedName("user_image_url")
        @Expose
        private String userImageUrl;

        /**
         * Rebuilds an instance by reading strings in the exact order writeToParcel wrote them; a
         * Parcel keeps no field names, so each readString simply takes the next value. Swapping
         * two lines here, or adding a field in only one of the two methods, shifts later values
         * into the wrong fields without any error; for example, email would receive the phone
         * number.
         */
        protected UserData(Parcel in) {
            // The first read matches the first write, userUniId; a string written as null comes
            // back as null.
            userUniId = in.readString();
            userRoleId = in.readString();
            userApiKey = in.readString();
            username = in.readString();
            email = in.readString();
            phoneNumber = in.readString();
            mobileVerified = in.readString();
            emailVerified = in.readString();
            userFcmToken = in.readString();
            userIosToken = in.readString();
            selfReferralCode = in.readString();
            referralCode = in.readString();
            loginStatus = in.readString();
            // trash is read as the fourteenth value, matching its fourteenth position in
            // writeToParcel.
            trash = in.readString();
            userFullName = in.readString();
            userDob = in.readString();
            userGenderId = in.readString();
            userGender = in.readString();
            userAddress = in.readString();
            userCityId = in.readString();
            userCity = in.readString();
            userStateId = in.readString();
            userState = in.readString();
            userPincode = in.readString();
            userImage = in.readString();
            // Last of the 26 reads; nothing else is read, so the Parcel position ends just after
            // userImageUrl.
            userImageUrl = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR to unparcel the class, so
         * renaming it or making it non-static breaks reading a UserData from a Parcel.
         */
        public static final Creator<UserData> CREATOR = new Creator<UserData>() {
            @Override
            public UserData createFromParcel(Parcel in) {
                // Delegates to the protected constructor, which is why CREATOR can build instances
                // that outside code cannot.
                return new UserData(in);
            }

            @Override
            public UserData[] newArray(int size) {
                // Returns an array of the requested size with every slot still null.
                return new UserData[size];
            }
        };

        /**
         * The accessors below only read or store the field: no trimming, null checks or format
         * checks, so a setter accepts null and empty strings as given.
         */
        public String getUserUniId() {
            return userUniId;
        }

        public void setUserUniId(String userUniId) {
            this.userUniId = userUniId;
        }

        public String getUserRoleId() {
            return userRoleId;
        }

        public void setUserRoleId(String userRoleId) {
            this.userRoleId = userRoleId;
        }

        /**
         * The API key is one of the strings written by writeToParcel, so it is carried in every
         * parcelled copy of this object.
         */
        public String getUserApiKey() {
            return userApiKey;
        }

        public void setUserApiKey(String userApiKey) {
            this.userApiKey = userApiKey;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getMobileVerified() {
            return mobileVerified;
        }

        public void setMobileVerified(String mobileVerified) {
            this.mobileVerified = mobileVerified;
        }

        public String getEmailVerified() {
            return emailVerified;
        }

        public void setEmailVerified(String emailVerified) {
            this.emailVerified = emailVerified;
        }

        public String getUserFcmToken() {
            return userFcmToken;
        }

        public void setUserFcmToken(String userFcmToken) {
            this.userFcmToken = userFcmToken;
        }

        public String getUserIosToken() {
            return userIosToken;
        }

        public void setUserIosToken(String userIosToken) {
            this.userIosToken = userIosToken;
        }

        public String getSelfReferralCode() {
            return selfReferralCode;
        }

        public void setSelfReferralCode(String selfReferralCode) {
            this.selfReferralCode = selfReferralCode;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(String loginStatus) {
            this.loginStatus = loginStatus;
        }

        public String getTrash() {
            return trash;
        }

        public void setTrash(String trash) {
            this.trash = trash;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public String getUserDob() {
            return userDob;
        }

        public void setUserDob(String userDob) {
            this.userDob = userDob;
        }

        public String getUserGenderId() {
            return userGenderId;
        }

        public void setUserGenderId(String userGenderId) {
            this.userGenderId = userGenderId;
        }

        public String getUserGender() {
            return userGender;
        }

        public void setUserGender(String userGender) {
            this.userGender = userGender;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getUserCityId() {
            return userCityId;
        }

        public void setUserCityId(String userCityId) {
            this.userCityId = userCityId;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserStateId() {
            return userStateId;
        }

        public void setUserStateId(String userStateId) {
            this.userStateId = userStateId;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getUserPincode() {
            return userPincode;
        }

        public void setUserPincode(String userPincode) {
            this.userPincode = userPincode;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public void setUserImageUrl(String userImageUrl) {
            this.userImageUrl = userImageUrl;
        }

        /**
         * Returns 0 because only strings are written and no file descriptors are placed in the
         * Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 26 fields as strings in declaration order, the same order the Parcel
         * constructor reads; flags is not used. A new field must be written and read at the same
         * position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, so a field Gson left unset is written as null and
            // restored as null.
            dest.writeString(userUniId);
            dest.writeString(userRoleId);
            dest.writeString(userApiKey);
            dest.writeString(username);
            dest.writeString(email);
            dest.writeString(phoneNumber);
            dest.writeString(mobileVerified);
            dest.writeString(emailVerified);
            dest.writeString(userFcmToken);
            dest.writeString(userIosToken);
            dest.writeString(selfReferralCode);
            dest.writeString(referralCode);
            dest.writeString(loginStatus);
            dest.writeString(trash);
            dest.writeString(userFullName);
            dest.writeString(userDob);
            dest.writeString(userGenderId);
            dest.writeString(userGender);
            dest.writeString(userAddress);
            dest.writeString(userCityId);
            dest.writeString(userCity);
            dest.writeString(userStateId);
            dest.writeString(userState);
            dest.writeString(userPincode);
            dest.writeString(userImage);
            dest.writeString(userImageUrl);
        }
    }
