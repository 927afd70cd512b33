package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK LoginClient: its login request and result, which travel to and from
 * FacebookActivity in the intents.
 */
public class LoginClient {
    public static int getLoginRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    /** LoginClient.Request */
    public static class Request implements Parcelable {
        public final LoginBehavior loginBehavior;
        public Set<String> permissions;
        public final DefaultAudience defaultAudience;
        public final String applicationId;
        public final String authId;
        public boolean isRerequest;

        private final String authType;

        public Request(LoginBehavior loginBehavior, Set<String> permissions, DefaultAudience defaultAudience, String authType,
                   String applicationId, String authId) {
            this.loginBehavior = loginBehavior;
            this.permissions = permissions != null ? permissions : new HashSet<String>();
            this.defaultAudience = defaultAudience;
            this.authType = authType;
            this.applicationId = applicationId;
            this.authId = authId;
        }

        private Request(Parcel parcel) {
            String behavior = parcel.readString();
            this.loginBehavior = behavior != null ? LoginBehavior.valueOf(behavior) : null;
            List<String> permissions = new ArrayList<String>();
            parcel.readStringList(permissions);
            // A parceled request's permissions are unmodifiable here, unlike the SDK, which keeps
            // a modifiable HashSet.
            this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
            String audience = parcel.readString();
            this.defaultAudience = audience != null ? DefaultAudience.valueOf(audience) : null;
            this.applicationId = parcel.readString();
            this.authId = parcel.readString();
            this.isRerequest = parcel.readInt() != 0;
            this.authType = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(loginBehavior != null ? loginBehavior.name() : null);
            dest.writeStringList(new ArrayList<String>(permissions));
            dest.writeString(defaultAudience != null ? defaultAudience.name() : null);
            dest.writeString(applicationId);
            dest.writeString(authId);
            dest.writeInt(isRerequest ? 1 : 0);
            dest.writeString(authType);
        }

        public static final Parcelable.Creator<LoginClient.Request> CREATOR = new Parcelable.Creator<LoginClient.Request>() {
            @Override
            public LoginClient.Request createFromParcel(Parcel source) {
                return new LoginClient.Request(source);
            }

            @Override
            public LoginClient.Request[] newArray(int size) {
                return new LoginClient.Request[size];
            }
        };
    }

    /** LoginClient.Result: a successful login's new token. */
    public static class Result implements Parcelable {
        /** LoginClient.Result.Code */
        public enum Code {
            /**
             * Only ERROR exists here; the SDK's Code also has SUCCESS and CANCEL.
             */
            ERROR
        }

        /**
         * This stub's Result holds and parcels only the token, while the SDK's Result also carries
         * a code, the request, and an error message and code.
         */
        public final AccessToken token;

        public Result(AccessToken token) {
            this.token = token;
        }

        private Result(Parcel parcel) {
            String token = parcel.readString();
            String applicationId = parcel.readString();
            String userId = parcel.readString();
            List<String> permissions = new ArrayList<String>();
            parcel.readStringList(permissions);
            Date expires = new Date(parcel.readLong());
            this.token = new AccessToken(token, applicationId, userId, permissions, expires);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token.getToken());
            dest.writeString(token.getApplicationId());
            dest.writeString(token.getUserId());
            dest.writeStringList(new ArrayList<String>(token.getPermissions()));
            dest.writeLong(token.getExpires().getTime());
        }

        public static final Parcelable.Creator<LoginClient.Result> CREATOR = new Parcelable.Creator<LoginClient.Result>() {
            @Override
            public LoginClient.Result createFromParcel(Parcel source) {
                return new LoginClient.Result(source);
            }

            @Override
            public LoginClient.Result[] newArray(int size) {
                return new LoginClient.Result[size];
            }
        };
    }
}
