/*
 * Starts a send intent typed message/rfc822, so that mail apps offer to handle it, carrying a
 * subject, a body and an optional attachment URI.
 */
package com.aldetec.spin2.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MailHelper {
    public static void sendMail(Context context, String subject, String body, Uri attachment) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, body);
        if (attachment != null) {
            i.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        // Needed when context is not an Activity, for example the application, since such a
        // context cannot start an activity without a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
