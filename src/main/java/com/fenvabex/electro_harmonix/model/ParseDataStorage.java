/*
 * Keeps two lists in static fields shared by every instance. Only the boolean constructor,
 * whatever its argument, replaces both lists with empty ones; until then they stay null.
 */
package com.fenvabex.electro_harmonix.model;

import java.util.ArrayList;

public class ParseDataStorage {
    public static ArrayList<ParseNewData> newData;
    public static ArrayList<ParseNotificationData> notificationData;
    public ParseDataStorage(){}
    public ParseDataStorage(boolean yes){
        newData = new ArrayList<>();
        notificationData = new ArrayList<>();
    }
}
