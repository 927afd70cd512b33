package com.facebook.login;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK LoginResult: the new access token and the permissions this login
 * granted.
 */
public class w {
    /** accessToken */
    public final d.d.a a;

    private final Set<String> recentlyGrantedPermissions;

    public w(d.d.a accessToken, Set<String> recentlyGrantedPermissions) {
        this.a = accessToken;
        this.recentlyGrantedPermissions = Collections.unmodifiableSet(new HashSet<String>(recentlyGrantedPermissions));
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGrantedPermissions;
    }
}
