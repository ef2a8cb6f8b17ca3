/*
 * Binds the phone sign-in screen's widgets to the AuthView contract. The constructor only wraps
 * each widget in a Lazy whose initializer looks a view up by id, so nothing is built until a
 * getter, or onResume, first calls getValue. The phone editor, the country image and the
 * button-typed label all come from one shared PhoneLayout, reached through getPhoneLayout. Because
 * the initializers search the activity's content, onCreate must set the layout before any getter
 * runs; the lifecycle runs onCreate before onResume, so the focus call in onResume finds its view.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.WindowManager;

import contract.ViewContract;
import framework.ChildManager;
import framework.Actor;
import views.ButtonRef;
import views.CheckboxRef;
import slot.ButtonSlot;
import slot.CheckboxSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slot.ViewSlot;
import auth.AuthView;
import app.activity.BottomBarActivity;
import screen.ActivityHelper;
import lazy.SynchronizedLazyImpl;
import controls.PhoneLayout;
import widgets.ProgressRef;
import kotlin.Lazy;
import kotlin.LazyKt;
import navigation.Router;
import navigation.AuthRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sa.com.rodud.client.R;

public final class PassengerAuthActivity extends BottomBarActivity<Actor<?>, ChildManager, ViewContract.ViewModelType<?>> implements AuthView {
    /**
     * Each Lazy field keeps its initializer until the first getValue and then returns the same
     * built wrapper on every later read; the getters below cast it to the slot type the contract
     * asks for.
     */
    public final Lazy authProgress;
    public final Lazy phoneLayout;
    /**
     * Holds the PhoneLayout hint editor, which getPhoneEditor returns and onResume focuses.
     */
    public final Lazy presenter;
    /**
     * Holds the PhoneLayout label, which getPhoneField returns as a ButtonSlot.
     */
    public final Lazy phoneField;
    /**
     * Holds the PhoneLayout value part, which getCountryField returns as an ImageSlot.
     */
    public final Lazy countryField;
    public final Lazy termsCheckbox;
    public final Lazy termsButton;
    public final Lazy requestCodeButton;
    public final Lazy companyInfoButton;
    /**
     * Holds the AuthRouter built with this activity, which getRouter returns.
     */
    public final Lazy router;

    public PassengerAuthActivity() {
        Lazy lazy;

        // Each initializer is a zero-argument Function0 (super(0) gives the Lambda its arity), and
        // its invoke builds one wrapper over the view with the given id.
        final class AuthProgressInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ProgressRef(PassengerAuthActivity.this, R.id.auth_progress);
            }

            public AuthProgressInitializer() {
                super(0);
            }
        }
        AuthProgressInitializer authProgressInitializer = new AuthProgressInitializer();
        Intrinsics.checkNotNullParameter(authProgressInitializer, "initializer");
        Intrinsics.checkNotNullParameter(authProgressInitializer, "initializer");
        lazy = LazyKt.lazy(authProgressInitializer);
        authProgress = lazy;

        final class PhoneLayoutInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new PhoneLayout(PassengerAuthActivity.this, R.id.edit_phone_layout);
            }

            public PhoneLayoutInitializer() {
                super(0);
            }
        }
        PhoneLayoutInitializer phoneLayoutInitializer = new PhoneLayoutInitializer();
        Intrinsics.checkNotNullParameter(phoneLayoutInitializer, "initializer");
        Intrinsics.checkNotNullParameter(phoneLayoutInitializer, "initializer");
        lazy = LazyKt.lazy(phoneLayoutInitializer);
        phoneLayout = lazy;

        final class PhoneFieldInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Goes through getPhoneLayout, so whichever of the three phone initializers runs
                // first also creates the PhoneLayout, and the other two reuse that same instance.
                return getPhoneLayout(PassengerAuthActivity.this).hint;
            }

            public PhoneFieldInitializer() {
                super(0);
            }
        }
        PhoneFieldInitializer phoneFieldInitializer = new PhoneFieldInitializer();
        Intrinsics.checkNotNullParameter(phoneFieldInitializer, "initializer");
        Intrinsics.checkNotNullParameter(phoneFieldInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<EditTextSlot>(phoneFieldInitializer);
        presenter = lazy;

        final class CodeFieldInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return getPhoneLayout(PassengerAuthActivity.this).label;
            }

            public CodeFieldInitializer() {
                super(0);
            }
        }
        CodeFieldInitializer codeFieldInitializer = new CodeFieldInitializer();
        Intrinsics.checkNotNullParameter(codeFieldInitializer, "initializer");
        Intrinsics.checkNotNullParameter(codeFieldInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ButtonSlot>(codeFieldInitializer);
        phoneField = lazy;

        final class CountryFieldInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return getPhoneLayout(PassengerAuthActivity.this).value;
            }

            public CountryFieldInitializer() {
                super(0);
            }
        }
        CountryFieldInitializer countryFieldInitializer = new CountryFieldInitializer();
        Intrinsics.checkNotNullParameter(countryFieldInitializer, "initializer");
        Intrinsics.checkNotNullParameter(countryFieldInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ImageSlot>(countryFieldInitializer);
        countryField = lazy;

        final class TermsCheckboxInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new CheckboxRef(PassengerAuthActivity.this, R.id.auth_checkbox);
            }

            public TermsCheckboxInitializer() {
                super(0);
            }
        }
        TermsCheckboxInitializer termsCheckboxInitializer = new TermsCheckboxInitializer();
        Intrinsics.checkNotNullParameter(termsCheckboxInitializer, "initializer");
        Intrinsics.checkNotNullParameter(termsCheckboxInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<CheckboxRef>(termsCheckboxInitializer);
        termsCheckbox = lazy;

        final class TermsButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerAuthActivity.this, R.id.auth_terms_and_conditions_button);
            }

            public TermsButtonInitializer() {
                super(0);
            }
        }
        TermsButtonInitializer termsButtonInitializer = new TermsButtonInitializer();
        Intrinsics.checkNotNullParameter(termsButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(termsButtonInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ButtonRef>(termsButtonInitializer);
        termsButton = lazy;

        final class RequestCodeButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerAuthActivity.this, R.id.auth_request_code_button);
            }

            public RequestCodeButtonInitializer() {
                super(0);
            }
        }
        RequestCodeButtonInitializer requestCodeButtonInitializer = new RequestCodeButtonInitializer();
        Intrinsics.checkNotNullParameter(requestCodeButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(requestCodeButtonInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ButtonRef>(requestCodeButtonInitializer);
        requestCodeButton = lazy;

        final class CompanyInfoButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerAuthActivity.this, R.id.auth_company_info_button);
            }

            public CompanyInfoButtonInitializer() {
                super(0);
            }
        }
        CompanyInfoButtonInitializer companyInfoButtonInitializer = new CompanyInfoButtonInitializer();
        Intrinsics.checkNotNullParameter(companyInfoButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(companyInfoButtonInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ButtonSlot>(companyInfoButtonInitializer);
        companyInfoButton = lazy;

        final class PresenterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The AuthRouter is created only when getRouter is first called, not when the
                // activity is constructed.
                return new AuthRouter(PassengerAuthActivity.this);
            }

            public PresenterInitializer() {
                super(0);
            }
        }
        PresenterInitializer presenterInitializer = new PresenterInitializer();
        Intrinsics.checkNotNullParameter(presenterInitializer, "initializer");
        Intrinsics.checkNotNullParameter(presenterInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<AuthRouter>(presenterInitializer);
        router = lazy;
    }

    /**
     * Static so the local initializer classes can pass the activity in and share one PhoneLayout;
     * the cast relies on phoneLayout's initializer returning a PhoneLayout.
     */
    public static final PhoneLayout getPhoneLayout(PassengerAuthActivity activity) {
        return (PhoneLayout) activity.phoneLayout.getValue();
    }

    @Override
    public CheckboxSlot getTermsCheckbox() {
        return (CheckboxSlot) termsCheckbox.getValue();
    }

    @Override
    public ImageSlot getCountryField() {
        return (ImageSlot) countryField.getValue();
    }

    @Override
    public EditTextSlot getPhoneEditor() {
        // Reads presenter, which holds the PhoneLayout hint editor; the first call may also build
        // the PhoneLayout.
        return (EditTextSlot) presenter.getValue();
    }

    @Override
    public ButtonSlot getRequestCodeButton() {
        return (ButtonSlot) requestCodeButton.getValue();
    }

    @Override
    public Router getRouter() {
        // The cast matches router's initializer, and the AuthRouter is handed back where the
        // contract expects a Router.
        return (AuthRouter) router.getValue();
    }

    @Override
    public ViewSlot getProgress() {
        // Returns the ProgressRef over auth_progress, cast to the ViewSlot type the contract uses.
        return (ViewSlot) authProgress.getValue();
    }

    @Override
    public ButtonSlot getCompanyInfoButton() {
        return (ButtonSlot) companyInfoButton.getValue();
    }

    @Override
    public ButtonSlot getPhoneField() {
        // Reads phoneField, which holds the PhoneLayout label rather than the editor.
        return (ButtonSlot) phoneField.getValue();
    }

    @Override
    public ButtonSlot getTermsButton() {
        return (ButtonSlot) termsButton.getValue();
    }

    @Override
    public void onResume() {
        // Base resume work runs first; the focus call after it may build the PhoneLayout and its
        // editor on the spot, which only works because onCreate has already set the layout.
        super.onResume();
        ((EditTextSlot) presenter.getValue()).focus();
    }

    @Override
    public void openUrl(String url) {
        // A null url fails here with an exception naming the parameter, before anything tries to
        // open it.
        Intrinsics.checkNotNullParameter(url, "url");
        ActivityHelper.openUrl(this, url);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the auth layout before any lazy field can be read, since every initializer looks
        // its view up in this content.
        ActivityHelper.setContentLayout(this, R.layout.auth);
        // The keyboard stays closed when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
