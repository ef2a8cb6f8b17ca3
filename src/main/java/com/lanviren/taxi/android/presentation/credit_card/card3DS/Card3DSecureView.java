/*
 * Gives the presenter the close button and the page slot; the presenter sets both listeners before
 * it opens the page.
 */
package com.lanviren.taxi.android.presentation.credit_card.card3DS;

import slot.ButtonSlot;
import slots.ValueSlot;

/**
 * The 3-D Secure screen as its presenter sees it: the issuer's verification page and the cross.
 */
public interface Card3DSecureView {
    ButtonSlot getCloseButton();

    /** The page: setValue opens an address; the listener hears each address a page starts to load. */
    ValueSlot<String> getPageView();
}
