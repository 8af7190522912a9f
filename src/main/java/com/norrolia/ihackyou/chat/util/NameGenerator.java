/*
 * Builds a display name from a random adjective, a random noun and a two-digit number, and stores
 * it under "name" in the private chat preferences so later calls return the same one.
 */
package com.norrolia.ihackyou.chat.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Gives the user a generated display name, made once and then kept in preferences.
 */
public class NameGenerator {

    private static final String[] ADJECTIVES = {"Silent", "Swift", "Hidden", "Clever", "Brave", "Dark"};
    private static final String[] NOUNS = {"Falcon", "Fox", "Wolf", "Ghost", "Tiger", "Raven"};

    public static String getName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
        String name = prefs.getString("name", null);
        if (name != null) {
            return name;
        }
        // Six adjectives, six nouns and 90 numbers give 6 × 6 × 90 = 3240 possible names, so two
        // users can get the same one.
        Random random = new Random();
        // A number from 10 to 99 ends the name.
        name = ADJECTIVES[random.nextInt(ADJECTIVES.length)] + " "
                + NOUNS[random.nextInt(NOUNS.length)] + " " + (10 + random.nextInt(90));
        prefs.edit().putString("name", name).apply();
        return name;
    }
}
