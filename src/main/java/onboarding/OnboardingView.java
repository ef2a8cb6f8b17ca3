/*
 * The onboarding screen as the presenter fills it for each step: the previous and next buttons, a
 * main and a secondary text, an image, and a progress line split into steps.
 */
package onboarding;

import slot.ButtonSlot;
import slot.TextSlot;
import slots.ImageSlot;

/**
 * The onboarding screen as its presenter sees it: a story of steps with a progress line.
 */
public interface OnboardingView {
    ButtonSlot getPreviousButton();

    ButtonSlot getNextButton();

    TextSlot getSecondaryText();

    TextSlot getMainText();

    ImageSlot getImage();

    /** The step shown and how far (0 to 1) its part of the line is filled. */
    void setProgress(int step, float progress);

    /**
     * The presenter passes the number of main texts.
     */
    void setStepsCount(int count);
}
