/*
 * Sends a tapped Parse push to CustomPageActivity by overriding the receiver's choice of activity.
 * Receiving the push and showing the notification are left to ParsePushBroadcastReceiver.
 */
package com.fenvabex.electro_harmonix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvabex.electro_harmonix.activity.CustomPageActivity;
import com.parse.ParsePushBroadcastReceiver;

/**
 * Opens the announcement page of a push that the user taps. The page finds its entry by the
 * alert of the push's "com.parse.Data".
 */
public class PushReceiver extends ParsePushBroadcastReceiver {
    @Override
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        return CustomPageActivity.class;
    }
}
