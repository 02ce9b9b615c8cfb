// Stand-in for the token checks of the sign-in library.
package com.google.android.gms.common.internal;

public final class E_2 {
    public static String g(String s) {
        return Preconditions.checkNotEmpty(s);
    }

    public static String e(String s) {
        return Preconditions.checkNotNull(s);
    }
}
