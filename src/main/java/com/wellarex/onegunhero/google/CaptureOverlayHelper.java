/*
 * Asks the Play Games videos client, bound to the last signed-in account, for the capture overlay
 * intent and starts it from the held activity once that asynchronous task succeeds.
 */
package com.wellarex.onegunhero.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class CaptureOverlayHelper {

    private Activity activity;

    public CaptureOverlayHelper(Activity a) {
        this.activity = a;
    }

    public void showCaptureOverlay() {
        // Show the capture overlay.
        Games.getVideosClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .getCaptureOverlayIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    // Only a success listener is attached, so a failed request opens nothing.
                    public void onSuccess(Intent intent) {
                        launchOverlay(intent);
                    }

                    private void launchOverlay(Intent intent) {
                        // The overlay's result comes back to the activity's onActivityResult under
                        // request code 9011.
                        activity.startActivityForResult(intent, 9011);
                    }
                });
    }
}
