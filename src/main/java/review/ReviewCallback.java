/*
 * Receives the answer to an in-app review request from Play. On success it launches the review
 * flow and, when the flow's task completes, runs onFinished; a failed request runs onUnavailable.
 * A ReviewState shared with the caller makes sure only the first of these runs, and only once.
 */
package review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Takes the answer to an in-app review request: when Play gives a review, launches its flow and runs
 * onFinished when the flow has ended; otherwise runs onUnavailable. Only one of them runs, once.
 */
public final class ReviewCallback implements OnCompleteListener<ReviewInfo> {
    private final ReviewManager manager;
    private final Activity activity;
    /**
     * Shared by reference, so one state can guard every callback made for the same request.
     */
    private final ReviewState state;
    private final Runnable onUnavailable;
    private final Runnable onFinished;

    public ReviewCallback(ReviewManager manager, Activity activity, ReviewState state, Runnable onUnavailable,
                          Runnable onFinished) {
        this.manager = manager;
        this.activity = activity;
        this.state = state;
        this.onUnavailable = onUnavailable;
        this.onFinished = onFinished;
    }

    @Override
    public void onComplete(Task<ReviewInfo> request) {
        if (!request.isSuccessful()) {
            finish(onUnavailable);
            return;
        }
        // onFinished runs when the flow's task completes, whatever its outcome.
        manager.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(flow -> finish(onFinished));
    }

    private void finish(Runnable action) {
        // A second completion finds finished set and runs nothing.
        if (!state.finished) {
            state.finished = true;
            action.run();
        }
    }
}
