package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import bb.ViewContract;
import bb.ViewModel;
import bb.ViewPresenter;
import df.ButtonRef;
import df.CheckboxRef;
import ed.ButtonSlot;
import ed.CheckboxSlot;
import ed.EditTextSlot;
import ed.ImageSlot;
import ed.ViewSlot;
import gj.AuthView;
import app.activity.BottomBarActivity;
import hl.PhoneLayoutView;
import hl.ProgressView;
import jm.Lazy;
import jm.SynchronizedLazyImpl;
import ob.Router;
import qf.AuthRouter;
import qm.Function0;
import rf.KeyboardHelper;
import rm.Intrinsics;
import rm.Lambda;
import sa.com.rodud.client.R;

/**
 * Auth screen. Each view reference sits in a Lazy and is built by its initializer on first
 * getValue(), not in the constructor, so views are looked up only after onCreate has set the
 * layout.
 */
public final class PassengerAuthActivity extends BottomBarActivity<ViewPresenter<?>, ViewModel, ViewContract.ViewModelType<?>> implements AuthView {
    public final Lazy authProgress;
    public final Lazy phoneLayout;
    public final Lazy presenter;
    public final Lazy phoneField;
    public final Lazy countryField;
    public final Lazy termsCheckbox;
    public final Lazy termsButton;
    public final Lazy requestCodeButton;
    public final Lazy companyInfoButton;
    public final Lazy router;

    /**
     * Only initializer objects are created here; none of them is invoked, so constructing the
     * activity never touches a view.
     */
    public PassengerAuthActivity() {
        Lazy lazy;

        final class AuthProgressInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ProgressView(PassengerAuthActivity.this, R.id.auth_progress);
            }

            public AuthProgressInitializer() {
                super(0);
            }
        }
        AuthProgressInitializer authProgressInitializer = new AuthProgressInitializer();
        Intrinsics.e(authProgressInitializer, "initializer");
        Intrinsics.e(authProgressInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ProgressView>(authProgressInitializer);
        authProgress = lazy;

        // The phone editor, the code button and the country image all come from this one lazy, so
        // they share a single PhoneLayoutView for R.id.edit_phone_layout.
        final class PhoneLayoutInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new PhoneLayoutView(PassengerAuthActivity.this, R.id.edit_phone_layout);
            }

            public PhoneLayoutInitializer() {
                super(0);
            }
        }
        PhoneLayoutInitializer phoneLayoutInitializer = new PhoneLayoutInitializer();
        Intrinsics.e(phoneLayoutInitializer, "initializer");
        Intrinsics.e(phoneLayoutInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<PhoneLayoutView>(phoneLayoutInitializer);
        phoneLayout = lazy;

        final class PhoneFieldInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Reading this forces the shared phone layout first; later reads of its other
                // parts reuse that same instance.
                return getPhoneLayout(PassengerAuthActivity.this).phoneInput;
            }

            public PhoneFieldInitializer() {
                super(0);
            }
        }
        PhoneFieldInitializer phoneFieldInitializer = new PhoneFieldInitializer();
        Intrinsics.e(phoneFieldInitializer, "initializer");
        Intrinsics.e(phoneFieldInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<EditTextSlot>(phoneFieldInitializer);
        // The phone editor is stored in the field named presenter, and getPhoneEditor and onResume
        // both read it from there.
        presenter = lazy;

        final class CodeFieldInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return getPhoneLayout(PassengerAuthActivity.this).codeButton;
            }

            public CodeFieldInitializer() {
                super(0);
            }
        }
        CodeFieldInitializer codeFieldInitializer = new CodeFieldInitializer();
        Intrinsics.e(codeFieldInitializer, "initializer");
        Intrinsics.e(codeFieldInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ButtonSlot>(codeFieldInitializer);
        // The code button of the phone layout is stored in phoneField and returned by
        // getPhoneField.
        phoneField = lazy;

        final class CountryFieldInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return getPhoneLayout(PassengerAuthActivity.this).countryImage;
            }

            public CountryFieldInitializer() {
                super(0);
            }
        }
        CountryFieldInitializer countryFieldInitializer = new CountryFieldInitializer();
        Intrinsics.e(countryFieldInitializer, "initializer");
        Intrinsics.e(countryFieldInitializer, "initializer");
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
        Intrinsics.e(termsCheckboxInitializer, "initializer");
        Intrinsics.e(termsCheckboxInitializer, "initializer");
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
        Intrinsics.e(termsButtonInitializer, "initializer");
        Intrinsics.e(termsButtonInitializer, "initializer");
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
        Intrinsics.e(requestCodeButtonInitializer, "initializer");
        Intrinsics.e(requestCodeButtonInitializer, "initializer");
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
        Intrinsics.e(companyInfoButtonInitializer, "initializer");
        Intrinsics.e(companyInfoButtonInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ButtonSlot>(companyInfoButtonInitializer);
        companyInfoButton = lazy;

        final class PresenterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The router is bound to this activity and is exposed through getRouter as a plain
                // Router.
                return new AuthRouter(PassengerAuthActivity.this);
            }

            public PresenterInitializer() {
                super(0);
            }
        }
        PresenterInitializer presenterInitializer = new PresenterInitializer();
        Intrinsics.e(presenterInitializer, "initializer");
        Intrinsics.e(presenterInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<AuthRouter>(presenterInitializer);
        router = lazy;
    }

    /**
     * Shared accessor for the initializers that pick parts out of the phone layout. It builds the
     * layout view on its first call.
     */
    public static final PhoneLayoutView getPhoneLayout(PassengerAuthActivity activity) {
        return (PhoneLayoutView) activity.phoneLayout.getValue();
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
        return (EditTextSlot) presenter.getValue();
    }

    @Override
    public ButtonSlot getRequestCodeButton() {
        return (ButtonSlot) requestCodeButton.getValue();
    }

    @Override
    public Router getRouter() {
        // The cast holds because the router lazy is only ever filled with an AuthRouter.
        return (AuthRouter) router.getValue();
    }

    @Override
    public ViewSlot getProgress() {
        return (ViewSlot) authProgress.getValue();
    }

    @Override
    public ButtonSlot getCompanyInfoButton() {
        return (ButtonSlot) companyInfoButton.getValue();
    }

    @Override
    public ButtonSlot getPhoneField() {
        return (ButtonSlot) phoneField.getValue();
    }

    @Override
    public ButtonSlot getTermsButton() {
        return (ButtonSlot) termsButton.getValue();
    }

    @Override
    public void onResume() {
        // super.onResume runs first. Focus then returns to the phone editor every time the screen
        // comes back, not only on first open.
        super.onResume();
        ((EditTextSlot) presenter.getValue()).focus();
    }

    @Override
    public void openUrl(String url) {
        Intrinsics.e(url, "url");
        KeyboardHelper.openUrl(this, url);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be in place before any getter here runs, because every initializer
        // looks its view up by id in it.
        KeyboardHelper.setContentLayout(this, R.layout.auth);
        // 2 = SOFT_INPUT_STATE_HIDDEN: the keyboard stays closed when the screen opens
        getWindow().setSoftInputMode(2);
    }
}
