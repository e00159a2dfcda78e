/*
 * Wraps the Play Games leaderboards client for one activity. onSignedIn creates the client and
 * onSignedOut drops it. The other public methods check that field and do nothing while it is null,
 * so calls made before sign-in or after sign-out are ignored. Showing a leaderboard launches its
 * screen once the intent arrives, submitting posts a score, and loading reports the player's
 * all-time public rank and raw score to a RankListener.
 */
package com.wellarex.onegunhero.google;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.wellarex.onegunhero.leaderboard.RankListener;

public class LeaderboardManager {

    private Activity activity;
    /**
     * Null until onSignedIn and again after onSignedOut; the null checks below rely on this.
     */
    private LeaderboardsClient leaderboardsClient;

    public LeaderboardManager(Activity activity) {
        this.activity = activity;
    }

    public void onSignedIn(GoogleSignInAccount signInAccount) {
        leaderboardsClient = Games.getLeaderboardsClient(activity, signInAccount);
    }

    public void onSignedOut() {
        leaderboardsClient = null;
    }

    public void showLeaderboard(String id) {
        if(leaderboardsClient != null) {
            // The intent is fetched asynchronously, and a failure is only logged.
            leaderboardsClient.getLeaderboardIntent(id).addOnSuccessListener(new OnSuccessListener<Intent>() {
                public void onSuccess(Intent leaderboardIntent) {
                    launchLeaderboard(leaderboardIntent);
                    Log.d("Leaderboards", "showLeaderboard onSuccess");
                }

                private void launchLeaderboard(Intent leaderboardIntent) {
                    // The result is delivered to the activity's onActivityResult with request code
                    // 5001.
                    activity.startActivityForResult(leaderboardIntent, 5001);
                }
            }).addOnFailureListener(new OnFailureListener() {
                public void onFailure(@NonNull Exception e) {
                    Log.d("Leaderboards", "showLeaderboard onFailure");
                }
            });
        }
    }

    public void submitScore(String id, int score) {
        if(leaderboardsClient != null) {
            // No listener is attached to the returned task, so the caller does not learn whether
            // the submission went through.
            leaderboardsClient.submitScoreImmediate(id, score);
        }
    }

    public void loadCurrentScore(String id, final RankListener rankListener) {
        if(leaderboardsClient != null) {
            // Queries the signed-in player's score in the all-time, public-collection variant.
            leaderboardsClient.loadCurrentPlayerLeaderboardScore(id,
                    LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                    .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                        @Override
                        public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                            // The listener is called only when the task succeeds and a score is
                            // present; a failed task or a null score produces no callback.
                            if(task.isSuccessful()) {
                                AnnotatedData<LeaderboardScore> annotatedData = task.getResult();
                                LeaderboardScore score = annotatedData.get();
                                if(score != null) {
                                    rankListener.onRankUpdated(score.getRank(), score.getRawScore());
                                }
                            }
                        }
                    });
        }

    }
}
