/*
 * Runs the add-credit-card form and fills it from a card.io scan. Each field is a lazily created
 * view reference that reaches the view contract through a getter. The card number, expiry, CVV and
 * postal code use CardTextField, so the scanner can push values into them even before a listener
 * is attached. startCardScan stores a callback and launches card.io with request code 1.
 * onActivityResult unpacks the returned card and feeds the scanner listener in order: number,
 * expiry, CVV, postal code, then finish. The finish step runs the stored callback once and clears
 * it.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.function.Consumer;

import app.activity.BaseMvpActivity;
import card.PassengerAddCreditCardView;
import cardscan.CardScanner;
import kotlin.jvm.functions.Function0;
import input.EditTextRef;
import lazy.LazyProperty;
import contract.ViewContract;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slot.MessageSlot;
import slot.SwitchSlot;
import slot.TextSlot;
import helpers.LazyFactory;
import views.ButtonRef;
import views.ImageButtonRef;
import viewref.SwitchRef;
import views.TextViewRef;

public final class PassengerAddCreditCardActivity extends BaseMvpActivity<ScreenState, ScreenEvent, Object> implements PassengerAddCreditCardView {
    
	
		
    // Keeps the last submitted value so that a listener attached later still receives it
    public static final class CardTextField extends EditTextRef {
       
        /**
         * Both the inherited consumer and the local listener are replaced. A pending value is
         * delivered only once, and the flag is cleared even when the new listener is null, so
         * passing null discards the held value without delivering it.
         */
        @Override
        public void setValueListener(Consumer<String> listener) {
            this.valueConsumer = listener;
            this.valueListener = listener;
            if (this.hasPendingValue) {
                this.hasPendingValue = false;
                if (listener != null) {
                    listener.accept(this.pendingValue);
                }
            }
        }

		public CardTextField(Activity activity, int id) {
            super(activity, id); 
        }

		/**
		 * The value stays pending only when no listener receives it here; the next
		 * setValueListener call then delivers it.
		 */
		public final void submitValue(String value) {
            // With no listener set, submitting "03/29" leaves hasPendingValue true, and a later
            // setValueListener(l) calls l.accept("03/29") once. With a listener set, the flag is
            // false and the listener receives the value at once.
            this.hasPendingValue = this.valueListener == null;
            this.pendingValue = value;
            // The text is written into the field before the listener is told, so the listener sees
            // a field that already shows the value.
            this.setValue(value);
            Consumer<String> valueListener = this.valueListener;
            if (valueListener != null) {
                valueListener.accept(value);
            }
        }

		/**
		 * This listener is kept separately so that submitValue can check whether anyone receives
		 * the value; only setValueListener assigns it.
		 */
		public Consumer<String> valueListener;
		public String pendingValue;
        public boolean hasPendingValue;
    }
	
	public PassengerAddCreditCardActivity() {
        super();
        // These holders come from LazyFactory.create rather than SynchronizedLazy; each factory
        // builds its reference when its getter is first called.
        this.titleView = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new TextViewRef<>(PassengerAddCreditCardActivity.this, R.id.add_card_title);
            }
        });
        this.cardNumberInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                // Only the four fields the scanner fills use CardTextField; the other text inputs
                // are plain EditTextRef.
                return new CardTextField(PassengerAddCreditCardActivity.this, R.id.add_card_number);
            }
        });
        this.scanButton = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new ButtonRef<>(PassengerAddCreditCardActivity.this, R.id.add_card_scan_button);
            }
        });
        this.cardholderNameInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(PassengerAddCreditCardActivity.this, R.id.add_card_cardholder_name);
            }
        });
        this.expiryDateInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new CardTextField(PassengerAddCreditCardActivity.this, R.id.add_card_expiry_date);
            }
        });
        this.cvvInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new CardTextField(PassengerAddCreditCardActivity.this, R.id.add_card_cvv);
            }
        });
        this.emailInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(PassengerAddCreditCardActivity.this, R.id.add_card_email);
            }
        });
        this.postalCodeInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new CardTextField(PassengerAddCreditCardActivity.this, R.id.add_card_postal_code);
            }
        });
        this.dniInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(PassengerAddCreditCardActivity.this, R.id.add_card_dni);
            }
        });
        this.billingAddressInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                // The billing address is bound as a TextViewRef and exposed as a TextSlot, so the
                // view contract can display it but not edit it.
                return new TextViewRef<>(PassengerAddCreditCardActivity.this, R.id.add_card_billing_address);
            }
        });
        this.countryButton = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                // The country button is a CountryField, which writes its value into a child text
                // view and not into the button itself.
                return new CountryField(PassengerAddCreditCardActivity.this, R.id.add_card_country_button);
            }
        });
        this.countryImage = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new ImageButtonRef<>(PassengerAddCreditCardActivity.this, R.id.add_card_country_image);
            }
        });
        this.cityInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(PassengerAddCreditCardActivity.this, R.id.add_card_city);
            }
        });
        this.streetAddressInput = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(PassengerAddCreditCardActivity.this, R.id.add_card_street_address_1);
            }
        });
        this.messageView = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new MessageView(PassengerAddCreditCardActivity.this, R.id.add_card_message);
            }
        });
        this.makeDefaultSwitch = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new SwitchRef(PassengerAddCreditCardActivity.this, R.id.add_card_make_default_switch);
            }
        });
        this.addButton = LazyFactory.create(new Function0() {
            @Override
            public final Object invoke() {
                return new ButtonRef<>(PassengerAddCreditCardActivity.this, R.id.add_card_add_button);
            }
        });
        // The scanner gets this activity as its activity; startCardScan launches card.io from it,
        // and the result comes back to this class's onActivityResult.
        CardScanner scanner = new CardScanner(this);
        // Each scanned part forces creation of its field and goes through submitValue, so the
        // field shows the value. If the presenter has not yet set a listener, the value is held
        // until it does.
        CardScanner.ScanListener listener = new CardScanner.ScanListener() {
            @Override
            public void onCardNumberScanned(String value) {
                ((PassengerAddCreditCardActivity.CardTextField)PassengerAddCreditCardActivity.this.cardNumberInput.getValue()).submitValue(value);
            }

            @Override
            public void onExpiryScanned(String value) {
                ((PassengerAddCreditCardActivity.CardTextField)PassengerAddCreditCardActivity.this.expiryDateInput.getValue()).submitValue(value);
            }

            @Override
            public void onCvvScanned(String value) {
                ((PassengerAddCreditCardActivity.CardTextField)PassengerAddCreditCardActivity.this.cvvInput.getValue()).submitValue(value);
            }

            @Override
            public void onPostalCodeScanned(String value) {
                ((PassengerAddCreditCardActivity.CardTextField)PassengerAddCreditCardActivity.this.postalCodeInput.getValue()).submitValue(value);
            }

            @Override
            public void onScanFinished() {
                // The callback is read and cleared on every finish, so a later result without a
                // new startCardScan runs nothing.
                Runnable callback = PassengerAddCreditCardActivity.this.pendingCallback;
                if (callback != null) {
                    callback.run();
                }

                PassengerAddCreditCardActivity.this.pendingCallback = null;
            }
        };
        // onActivityResult reads the listener back from the scanner and does nothing while it is
        // null.
        scanner.listener = listener;
        this.cardScanner = scanner;
    }

    @Override
    public ButtonSlot getCountryButton() {
        return (ButtonSlot)this.countryButton.getValue();
    }

    @Override
    public EditTextSlot getPostalCodeInput() {
        // The scanned fields are cast to CardTextField, which is an EditTextRef, to satisfy the
        // EditTextSlot return.
        return (CardTextField)this.postalCodeInput.getValue();
    }

    @Override
    public EditTextSlot getCvvInput() {
        return (CardTextField)this.cvvInput.getValue();
    }

    @Override
    public EditTextSlot getCardNumberInput() {
        return (CardTextField)this.cardNumberInput.getValue();
    }

    @Override
    public EditTextSlot getStreetAddressInput() {
        return (EditTextSlot)this.streetAddressInput.getValue();
    }

    @Override
    public ButtonSlot getScanButton() {
        return (ButtonSlot)this.scanButton.getValue();
    }

    @Override
    public void startCardScan(Runnable callback) {
        // The callback is stored before launch and runs only after the scan result has been
        // applied, in onScanFinished.
        this.pendingCallback = callback;
        // card.io is launched from the scanner's activity, which is this activity, so the result
        // arrives in onActivityResult below.
        Intent intent = new Intent(this.cardScanner.activity, CardIOActivity.class);
        // Manual entry and the card.io logo are suppressed. Expiry is required (card.io scans it
        // only then); CVV and postal code are not, so each may be missing from the result.
        intent.putExtra("io.card.payment.suppressManual", true);
        // The extras keep the app's own theme for the scan screen and mark the sender as not
        // PayPal.
        intent.putExtra("io.card.payment.keepApplicationTheme", true);
        intent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        intent.putExtra("io.card.payment.requireExpiry", true);
        intent.putExtra("io.card.payment.scanExpiry", true);
        intent.putExtra("io.card.payment.requireCVV", false);
        intent.putExtra("io.card.payment.requirePostalCode", false);
        intent.putExtra("io.card.payment.hideLogo", true);
        // Request code 1 must match the check in onActivityResult; with any other code the result
        // is ignored.
        this.cardScanner.activity.startActivityForResult(intent, 1);
    }

    @Override
    public ImageSlot getCountryImage() {
        return (ImageSlot)this.countryImage.getValue();
    }

    @Override
    public TextSlot getTitleView() {
        return (TextSlot)this.titleView.getValue();
    }

    @Override
    public SwitchSlot getMakeDefaultSwitch() {
        return (SwitchSlot)this.makeDefaultSwitch.getValue();
    }

    @Override
    public EditTextSlot getCityInput() {
        return (EditTextSlot)this.cityInput.getValue();
    }

    @Override
    public MessageSlot getMessageView() {
        return (MessageSlot)this.messageView.getValue();
    }

    @Override
    public EditTextSlot getCardholderNameInput() {
        return (EditTextSlot)this.cardholderNameInput.getValue();
    }

    @Override
    public ButtonSlot getAddButton() {
        return (ButtonSlot)this.addButton.getValue();
    }

    @Override
    public EditTextSlot getDniInput() {
        return (EditTextSlot)this.dniInput.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the scan is cancelled and returns no data or no scanResult extra, onScanFinished is
        // not called. pendingCallback then stays set until the next startCardScan replaces it.
        CardScanner.ScanListener listener = this.cardScanner.listener;
        // Request code 1 is the card.io scan started in startCardScan
        if (listener != null && requestCode == 1 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
            // A null card still reaches onScanFinished, so the callback runs with the fields
            // unchanged.
            if (scanResult != null) {
                listener.onCardNumberScanned(scanResult.cardNumber);
                // An invalid expiry is skipped entirely, and the expiry field keeps its previous
                // text.
                if (scanResult.isExpiryValid()) {
                    // MM/YY: month 3 and year 2029 give "03/29".
                    listener.onExpiryScanned(String.format(java.util.Locale.ROOT, "%02d/%02d", scanResult.expiryMonth, scanResult.expiryYear % 100));
                }
                // CVV and postal code are optional in the scan, so a null value leaves its field
                // untouched rather than clearing it.
                String cvv = scanResult.cvv;
                if (cvv != null) {
                    listener.onCvvScanned(cvv);
                }
                String postalCode = scanResult.postalCode;
                if (postalCode != null) {
                    listener.onPostalCodeScanned(postalCode);
                }
            }
            // The callback runs once the fields have their scanned values.
            listener.onScanFinished();
        }
    }

    @Override
    public EditTextSlot getExpiryDateInput() {
        return (CardTextField)this.expiryDateInput.getValue();
    }

    @Override
    public TextSlot getBillingAddressInput() {
        return (TextSlot)this.billingAddressInput.getValue();
    }

    @Override
    public EditTextSlot getEmailInput() {
        return (EditTextSlot)this.emailInput.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.passenger_add_credit_card);
    }

    @Override
    public void onLoad(ViewContract.ViewState state) {
        // The keyboard is hidden each time a state is loaded, after the base class has applied
        // that state.
        super.onLoad(state);
        ActivityHelper.hideKeyboard(this);
    }

    public final LazyProperty titleView;
    public final LazyProperty cardNumberInput;
    public final LazyProperty scanButton;
    public final LazyProperty cardholderNameInput;
    public Runnable pendingCallback;
    public final CardScanner cardScanner;
    public final LazyProperty expiryDateInput;
    public final LazyProperty cvvInput;
    public final LazyProperty emailInput;
    public final LazyProperty postalCodeInput;
    public final LazyProperty dniInput;
    public final LazyProperty billingAddressInput;
    public final LazyProperty countryButton;
    public final LazyProperty countryImage;
    public final LazyProperty cityInput;
    public final LazyProperty streetAddressInput;
    public final LazyProperty messageView;
    public final LazyProperty makeDefaultSwitch;
    public final LazyProperty addButton;
   
    
    

    
    /**
     * The button reference is bound to a ViewGroup, and its label is a child TextView found once
     * in the constructor. The String and Object overloads of setValue both write to that child.
     * Passing a non-String to the Object overload throws ClassCastException.
     */
    public static final class CountryField extends ButtonRef<ViewGroup> {
       
        @Override
        public void setValue(String value) {
            this.countryText.setText(value);
        }

		public CountryField(Activity activity, int id) {
            super(activity, id);
            // The view field is already set by the ButtonRef constructor, so the child can be
            // looked up here. If the layout has no add_card_country_text child, countryText is
            // null and setValue then fails.
            View textView = ((ViewGroup) view).findViewById(R.id.add_card_country_text);
            this.countryText = (TextView) textView;
        }

        @Override
        public void setValue(Object value) {
            String text = (String) value;
            this.countryText.setText(text);
        }

		public final TextView countryText;
       
    }
}
