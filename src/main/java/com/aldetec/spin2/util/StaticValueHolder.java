/*
 * Holds the current user as one static field that the screens read and change directly; it stays
 * null until something assigns it.
 */
package com.aldetec.spin2.util;

import com.aldetec.spin2.firestore.User;

public class StaticValueHolder {
    public static User user;
}
