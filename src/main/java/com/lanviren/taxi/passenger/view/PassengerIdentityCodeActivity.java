/*
 * Shows the screen where the passenger enters an identity code, and fills that code in from an SMS
 * once the user grants consent. The constructor sets up lazy refs for the toolbar, message,
 * identity text and code field, plus an SMS helper bound to this activity. onCreate sets the
 * layout, focuses the code field, starts the SMS user-consent flow and registers the helper's
 * receiver, and onDestroy unregisters that same receiver. A result for request code 10 carries the
 * SMS text. The last run of four or more digits in that text is handed to a
 * DocumentsClickListener.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.activity.BaseMvpActivity;
import contract.IdentityCodeContract;
import identitycode.IdentityCodeView;
import sa.com.rodud.client.R;
import screen.ScreenLayout;
import screen.ActivityHelper;
import screen.ScreenState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PassengerIdentityCodeActivity extends BaseMvpActivity<ScreenState, IdentityCodeContract, Object> implements IdentityCodeView {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Each delegate holds a kotlin Lazy whose initializer runs on the first getValue call, so the
     * refs are built after construction and, with the default lazy mode, only once per activity.
     */
    public final kotlin.Lazy toolbar$delegate;
    public final kotlin.Lazy messageView$delegate;
    public final kotlin.Lazy identityView$delegate;
    public final kotlin.Lazy editField$delegate;
    /**
     * Created in the constructor with this activity; onCreate and onDestroy read its activity and
     * receiver fields.
     */
    public final sms.SmsRetrieverHelper smsRetrieverHelper;

    @Override
    public slots.ToolbarSlot getToolbar() {
        return (views.ToolbarRef) this.toolbar$delegate.getValue();
    }

    @Override
    public slot.TextSlot getMessageView() {
        return (slot.TextSlot) this.messageView$delegate.getValue();
    }

    @Override
    public slot.TextSlot identity() {
        return (slot.TextSlot) this.identityView$delegate.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new listener is built on every result, including results for other request codes, but
        // it receives a value only when a code is found.
        listener.DocumentsClickListener codeConsumer = new listener.DocumentsClickListener(this);
        // Extracts a code of at least four digits from the retrieved SMS message
        if (requestCode == 10 && resultCode == -1 && data != null) {
            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            // The greedy .* makes find select the last qualifying digit run. For "Code 1234, ref
            // 56789" group 1 is "56789", while "Code 12" finds nothing. A null message becomes an
            // empty string, which never matches.
            Matcher matcher = Pattern.compile(".*\\b(\\d{4,})\\b").matcher(message == null ? "" : message);
            if (matcher.find()) {
                String code = matcher.group(1);
                if (code != null) {
                    codeConsumer.accept(code);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenLayout.setLayout(this, R.layout.identity_code);
        // Runs after setLayout, so the first access to the lazy code field happens once the layout
        // is set.
        getCodeEdit().focus();
        sms.SmsRetrieverHelper helper = this.smsRetrieverHelper;
        // Starts the SMS retriever and listens for its broadcast
        Activity activity = helper.activity;
        // Passing null as the sender lets a message from any number trigger the consent prompt.
        com.google.android.gms.auth.api.phone.SmsRetriever.getClient(activity).startSmsUserConsent(null);
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // The permission argument limits delivery to broadcasters holding the SMS retriever SEND
        // permission.
        helper.activity.registerReceiver((sms.SmsBroadcastReceiver) helper.receiver.getValue(), filter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sms.SmsRetrieverHelper helper = this.smsRetrieverHelper;
        // Unregisters the same lazily created receiver instance registered in onCreate; Android
        // throws IllegalArgumentException if that registration never happened.
        helper.activity.unregisterReceiver((sms.SmsBroadcastReceiver) helper.receiver.getValue());
    }

    /**
     * Returns the concrete EditTextRef, which onCreate needs for focus(); getCodeField exposes the
     * same object through the slot interface.
     */
    public final input.EditTextRef getCodeEdit() {
        return (input.EditTextRef) this.editField$delegate.getValue();
    }

    @Override
    public slots.EditTextSlot getCodeField() {
        return getCodeEdit();
    }

    public PassengerIdentityCodeActivity() {
        final class MessageInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.TextViewRef<>(PassengerIdentityCodeActivity.this, R.id.identity_code_message);
            }

            public MessageInitializer() {
                super(0);
            }
        }
        MessageInitializer messageInitializer = new MessageInitializer();
        this.messageView$delegate = kotlin.LazyKt.lazy(messageInitializer);

        final class IdentityInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.TextViewRef<>(PassengerIdentityCodeActivity.this, R.id.identity_code_identity);
            }

            public IdentityInitializer() {
                super(0);
            }
        }
        IdentityInitializer identityInitializer = new IdentityInitializer();
        this.identityView$delegate = kotlin.LazyKt.lazy(identityInitializer);

        final class CodeEditInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new input.EditTextRef(PassengerIdentityCodeActivity.this, R.id.identity_code_edit);
            }

            public CodeEditInitializer() {
                super(0);
            }
        }
        CodeEditInitializer codeEditInitializer = new CodeEditInitializer();
        this.editField$delegate = kotlin.LazyKt.lazy(codeEditInitializer);

        final class ToolbarInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.ToolbarRef(PassengerIdentityCodeActivity.this);
            }

            public ToolbarInitializer() {
                super(0);
            }
        }
        ToolbarInitializer toolbarInitializer = new ToolbarInitializer();
        this.toolbar$delegate = kotlin.LazyKt.lazy(toolbarInitializer);

        this.smsRetrieverHelper = new sms.SmsRetrieverHelper(this);
    }
}
