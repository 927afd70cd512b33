package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK LoginClient: its login request and result, which travel to and from
 * com.facebook.FacebookActivity in the intents.
 */
public class o {
    /** getLoginRequestCode */
    public static int g() {
        return com.facebook.internal.e_2.b_2.Login.f();
    }

    /** LoginClient.Request */
    public static class d_2 implements Parcelable {
        /** loginBehavior */
        public final n b;
        /** permissions */
        public Set<String> c;
        /** defaultAudience */
        public final b_2 d;
        /** applicationId */
        public final String e;
        /** authId */
        public final String f;
        /** isRerequest */
        public boolean g;

        private final String authType;

        public d_2(n loginBehavior, Set<String> permissions, b_2 defaultAudience, String authType,
                   String applicationId, String authId) {
            this.b = loginBehavior;
            this.c = permissions != null ? permissions : new HashSet<String>();
            this.d = defaultAudience;
            this.authType = authType;
            this.e = applicationId;
            this.f = authId;
        }

        private d_2(Parcel parcel) {
            String behavior = parcel.readString();
            this.b = behavior != null ? n.valueOf(behavior) : null;
            List<String> permissions = new ArrayList<String>();
            parcel.readStringList(permissions);
            this.c = Collections.unmodifiableSet(new HashSet<String>(permissions));
            String audience = parcel.readString();
            this.d = audience != null ? b_2.valueOf(audience) : null;
            this.e = parcel.readString();
            this.f = parcel.readString();
            this.g = parcel.readInt() != 0;
            this.authType = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(b != null ? b.name() : null);
            dest.writeStringList(new ArrayList<String>(c));
            dest.writeString(d != null ? d.name() : null);
            dest.writeString(e);
            dest.writeString(f);
            dest.writeInt(g ? 1 : 0);
            dest.writeString(authType);
        }

        public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
            @Override
            public d_2 createFromParcel(Parcel source) {
                return new d_2(source);
            }

            @Override
            public d_2[] newArray(int size) {
                return new d_2[size];
            }
        };
    }

    /** LoginClient.Result: a successful login's new token. */
    public static class e_2 implements Parcelable {
        /** LoginClient.Result.Code */
        public enum b_2 {
            ERROR
        }

        public final d.d.a token;

        public e_2(d.d.a token) {
            this.token = token;
        }

        private e_2(Parcel parcel) {
            String token = parcel.readString();
            String applicationId = parcel.readString();
            String userId = parcel.readString();
            List<String> permissions = new ArrayList<String>();
            parcel.readStringList(permissions);
            Date expires = new Date(parcel.readLong());
            this.token = new d.d.a(token, applicationId, userId, permissions, expires);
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

        public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
            @Override
            public e_2 createFromParcel(Parcel source) {
                return new e_2(source);
            }

            @Override
            public e_2[] newArray(int size) {
                return new e_2[size];
            }
        };
    }
}
