/*
 * Shows the 3-D Secure page in a WebView behind a ValueSlot. Setting the value loads a URL, and
 * the listener hears the URL of every page that starts loading, so the presenter can follow where
 * the issuer's page goes. Subclasses supply the layout, which must contain the page view, and the
 * close button.
 */
package com.lanviren.taxi.android.presentation.credit_card.card3DS;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.function.Consumer;

import app.activity.BaseMvpActivity;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.ValueSlot;
import widget.ViewRef;

/**
 * Base of the 3-D Secure screen: the issuer's page in a WebView; the app's variant gives the
 * layout and the close button.
 */
public abstract class Card3DSecureActivity extends BaseMvpActivity<ScreenState, ScreenEvent, Object> implements Card3DSecureView {
    private PageRef pageView;

    public abstract ButtonSlot getCloseButton();

    public abstract void setContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which finds the page view only once the layout is set.
        setContentLayout();
        pageView = new PageRef(findViewById(R.id.card_3d_secure_page));
    }

    @Override
    public ValueSlot<String> getPageView() {
        return pageView;
    }

    private static final class PageRef extends ViewRef<WebView> implements ValueSlot<String> {
        private Consumer<String> listener;

        PageRef(WebView view) {
            super(view);
            view.getSettings().setJavaScriptEnabled(true);
            view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView page, String url, Bitmap favicon) {
                    // The listener is read each time a page starts, so one set after creation
                    // still hears later pages; page starts before that are not reported.
                    if (listener != null) {
                        listener.accept(url);
                    }
                }
            });
        }

        @Override
        public void setValue(String url) {
            view.loadUrl(url);
        }

        @Override
        public void setValueListener(Consumer<String> listener) {
            this.listener = listener;
        }
    }
}
