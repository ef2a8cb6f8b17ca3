/*
 * Records whether a review request has already run one of its two outcomes.
 */
package review;

/**
 * One in-app review request: whether one of its two outcomes has run.
 */
public final class ReviewState {
    public boolean finished;
}
