/*
 * Runs the onboarding pages from parallel resource arrays of main texts, secondary texts and
 * images, indexed by the current page. On attach it sets the step count and wires both buttons,
 * then shows page 0. Each call to show stores the page and refills the image, texts,
 * previous-button visibility and progress. Pressing next on the last page records onboarding as
 * seen and restarts into the passenger sign-in screen.
 */
package onboarding;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lanviren.taxi.passenger.view.PassengerAuthActivity;

import app.AppComponents;
import images.ImageDocument;
import sa.com.rodud.client.R;
import screen.Presenter;

/**
 * Steps through the onboarding pages; after the last, onboarding is seen and sign-in follows.
 */
public class OnboardingPresenter extends Presenter<OnboardingView> {
    private final AppComponents components;
    private final String[] mainTexts;
    private final String[] secondaryTexts;
    private final TypedArray images;
    private int page;

    public OnboardingPresenter(AppComponents components) {
        this.components = components;
        Resources resources = components.context.getResources();
        // The main texts set the number of pages, so the secondary texts and images arrays need at
        // least as many entries.
        mainTexts = resources.getStringArray(R.array.onboarding_main_texts);
        secondaryTexts = resources.getStringArray(R.array.onboarding_secondary_texts);
        images = resources.obtainTypedArray(R.array.onboarding_images);
    }

    @Override
    protected void onAttach(OnboardingView view) {
        view.setStepsCount(mainTexts.length);
        view.getPreviousButton().setClickListener(() -> show(page - 1));
        view.getNextButton().setClickListener(() -> {
            // With 3 main texts, pages run 0 to 2; next on page 2 gives 3, which is not below 3,
            // so onboarding ends.
            if (page + 1 < mainTexts.length) {
                show(page + 1);
            } else {
                components.account.setOnboardingSeen();
                childManager.restart(PassengerAuthActivity.class, null);
            }
        });
        show(0);
    }

    private void show(int page) {
        this.page = page;
        // getResourceId returns 0 when the entry at this index is not a resource.
        view.getImage().setValue(ImageDocument.resource(images.getResourceId(page, 0)));
        view.getMainText().setValue(mainTexts[page]);
        view.getSecondaryText().setValue(secondaryTexts[page]);
        // The previous button is hidden on page 0.
        view.getPreviousButton().setVisible(page > 0);
        // The current step is always shown fully filled.
        view.setProgress(page, 1f);
    }
}
