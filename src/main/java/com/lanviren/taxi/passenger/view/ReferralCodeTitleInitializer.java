/*
 * Supplies a Lazy initializer that finds the referral code title TextView inside the card view it
 * was given, running the lookup only when the Lazy is first read.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import sa.com.rodud.client.R;

public final class ReferralCodeTitleInitializer extends Lambda<Object> implements Function0<Object> {
    public final View view;

    @Override
    public Object invoke() {
        return (TextView) this.view.findViewById(R.id.referral_code_title);
    }

    public ReferralCodeTitleInitializer(View view) {
        super(0);
        this.view = view;
    }
}
