package com.fenvabex.electro_harmonix.model;

/**
 * Element type of ParseDataStorage.notificationData.
 */
public class ParseNotificationData {
}
