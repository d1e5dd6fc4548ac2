/*
 * Holds static values that the screens share for the life of the process: the entered name parts,
 * the folder name for saved ringtones and the parsed banner list.
 */
package com.dorrira.nameringtone;

import java.util.ArrayList;

public class AppState {
    private static String firstName,lastName;
    static String folderName="MyNameRingTone";
    static ArrayList<BannerItem> appList;

    public static String getFirstName() {
        return firstName;
    }
    public static void setFirstName(String firstName) {
        AppState.firstName = firstName;
    }

    public static String getLastName() {
        return lastName;
    }

    public static void setLastName(String lastName) {
        AppState.lastName = lastName;
    }
}
