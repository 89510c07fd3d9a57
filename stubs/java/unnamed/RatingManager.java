// Stand-in for the in-app rating helper merged into the app by the shrinker (its library is not
// served): it asks Play's review library (com.google.android.play:review) for the review flow and
// shows it over the activity, when its config is enabled.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class RatingManager {
    private static RatingManager instance;

    public final Config config = new Config();
    public ReviewManager reviewManager;

    private RatingManager(ReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }

    public static RatingManager getInstance(Context context) {
        if (instance == null) {
            instance = new RatingManager(ReviewManagerFactory.create(context.getApplicationContext()));
        }
        return instance;
    }

    public void launch(Activity activity) {
        if (!config.enabled) {
            return;
        }
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(activity, task.getResult());
            }
        });
    }

    public static final class Config {
        public boolean enabled;
    }
}
