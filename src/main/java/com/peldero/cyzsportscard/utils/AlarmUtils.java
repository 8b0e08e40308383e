/*
 * Static helper that hands alarm creation to the clock app through an ACTION_SET_ALARM intent; the
 * app itself keeps no alarm state.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import java.util.ArrayList;

public class AlarmUtils {

    private AlarmUtils() {
    }

    /**
     * Asks the clock app to set an alarm at hour:minute with the message (the card's title, as a
     * reminder before its auction ends). day is a Calendar weekday (1 Sunday .. 7 Saturday) to
     * repeat on, 0 for a one-time alarm. Nothing happens on a device without a clock app.
     */
    public static void createAlarm(Context context, String message, int day, int hour, int minute) {
        // EXTRA_SKIP_UI asks the clock app to set the alarm without showing its own screen.
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minute)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // Zero or less leaves EXTRA_DAYS out; EXTRA_DAYS takes a list, here holding the single
        // weekday, e.g. 2 for Monday.
        if (day > 0) {
            ArrayList<Integer> days = new ArrayList<>();
            days.add(day);
            intent.putExtra(AlarmClock.EXTRA_DAYS, days);
        }
        // Starting an activity from an application or service context needs a new task, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without a handler startActivity would throw ActivityNotFoundException, so the check
        // makes it a silent no-op.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
