/*
 * Receives a broadcast and passes its context and intent, together with the OBBDownloaderService
 * class, to b_2.d, printing the stack trace if that call throws NameNotFoundException.
 */
package com.IxbeLor.TinyForgeTycoon;

import K0.b_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            b_2.d(context, intent, OBBDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
