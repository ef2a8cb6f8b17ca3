/*
 * Exposes the views of the user_info layout as slots for UserInfoView. These are the title, the
 * avatar and add photo button, the name, email and referral code fields, the phone and emergency
 * sections, the delete profile and logout buttons, and an options menu. Each is held in a Lazy
 * field and built on first access. The phone and emergency blocks are each one PhoneLayout, whose
 * label, hint and value parts are handed out by separate getters. Activity results and actions all
 * go to one DocumentsPresenter created with this activity.
 */
package com.lanviren.taxi.passenger.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import actions.ActionHost;
import app.activity.BaseMvpActivity;
import views.ButtonRef;
import views.ImageButtonRef;
import bindings.ClickableRef;
import widget.ViewRef;
import views.TextViewRef;
import input.EditTextRef;
import controls.PhoneLayout;
import documents.DocumentsPresenter;
import helpers.LazyFactory;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import java.util.function.Consumer;
import kotlin.Lazy;
import menus.OptionsMenu;
import options.OptionsMenuSlot;
import results.ActivityResult;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.ClickableSlot;
import slot.ViewSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slot.TextSlot;
import userinfo.UserInfoView;

public final class PassengerUserInfoActivity extends BaseMvpActivity<ScreenState, ScreenEvent, Object> implements UserInfoView {

    public final Lazy<TextSlot> title = LazyFactory.lazy(new Function0<TextViewRef<TextView>>() {
        @Override
        public TextViewRef<TextView> invoke() {
            return new TextViewRef<>(PassengerUserInfoActivity.this, R.id.user_info_title);
        }
    });
    /**
     * The avatar is exposed twice: here as a ClickableSlot created once, and in getAvatarImage as
     * an image slot over the same user_info_avatar id.
     */
    public final Lazy<ClickableSlot> avatar = LazyFactory.lazy(new Function0<ClickableRef>() {
        @Override
        public ClickableRef invoke() {
            return new ClickableRef(PassengerUserInfoActivity.this, R.id.user_info_avatar);
        }
    });

    public final Lazy<ButtonSlot> addPhotoButton = LazyFactory.lazy(new Function0<ButtonRef<View>>() {
        @Override
        public ButtonRef<View> invoke() {
            return new ButtonRef<>(PassengerUserInfoActivity.this, R.id.user_info_add_photo);
        }
    });

    /**
     * PhoneLayout groups the label, hint and value slots of one phone block, and the three phone
     * getters below all read from this one instance.
     */
    public final Lazy<PhoneLayout> phoneSection = LazyFactory.lazy(new Function0<PhoneLayout>() {
        @Override
        public PhoneLayout invoke() {
            return new PhoneLayout(PassengerUserInfoActivity.this, R.id.edit_phone_layout);
        }
    });

    /**
     * The emergency container and emergencySection both use R.id.user_info_emergency_holder, so
     * the same view is wrapped once as a plain ViewSlot and once as a PhoneLayout.
     */
    public final Lazy<ViewSlot> emergencyContainer = LazyKt.lazy(new Function0<ViewRef<View>>() {
        @Override
        public ViewRef<View> invoke() {
            return new ViewRef<>(PassengerUserInfoActivity.this, R.id.user_info_emergency_holder);
        }
    });

    public final Lazy<EditTextSlot> nameField = LazyFactory.lazy(new Function0<EditTextRef>() {
        @Override
        public EditTextRef invoke() {
            return new EditTextRef(PassengerUserInfoActivity.this, R.id.user_info_name);
        }
    });

    public final Lazy<PhoneLayout> emergencySection = LazyFactory.lazy(new Function0<PhoneLayout>() {
        @Override
        public PhoneLayout invoke() {
            return new PhoneLayout(PassengerUserInfoActivity.this, R.id.user_info_emergency_holder);
        }
    });

    public final Lazy<EditTextSlot> emailField = LazyFactory.lazy(new Function0<EditTextRef>() {
        @Override
        public EditTextRef invoke() {
            return new EditTextRef(PassengerUserInfoActivity.this, R.id.user_info_email);
        }
    });

    public final Lazy<EditTextSlot> referralCodeField = LazyFactory.lazy(new Function0<EditTextRef>() {
        @Override
        public EditTextRef invoke() {
            return new EditTextRef(PassengerUserInfoActivity.this, R.id.user_info_referral_code);
        }
    });

    public final Lazy<ButtonSlot> deleteProfileButton = LazyFactory.lazy(new Function0<ButtonRef<View>>() {
        @Override
        public ButtonRef<View> invoke() {
            return new ButtonRef<>(PassengerUserInfoActivity.this, R.id.user_info_delete_profile);
        }
    });
    public final Lazy<ButtonSlot> logoutButton = LazyFactory.lazy(new Function0<ButtonRef<View>>() {
        @Override
        public ButtonRef<View> invoke() {
            return new ButtonRef<>(PassengerUserInfoActivity.this, R.id.user_info_logout);
        }
    });
    public final Lazy<OptionsMenuSlot> optionsMenu = LazyFactory.lazy(new Function0<OptionsMenu>() {
        @Override
        public OptionsMenu invoke() {
            return new OptionsMenu(PassengerUserInfoActivity.this);
        }
    });

    @Override
    public ViewSlot getEmergencyContainer() {
        return emergencyContainer.getValue();
    }

    /**
     * These getters reach into getPhoneSection, so whichever of them runs first also creates the
     * PhoneLayout.
     */
    @Override
    public ButtonSlot getPhoneLabel() {
        return getPhoneSection().label;
    }

    @Override
    public EditTextSlot getPhoneHint() {
        return getPhoneSection().hint;
    }

    @Override
    public ImageSlot getPhoneValue() {
        return getPhoneSection().value;
    }

    @Override
    public ButtonSlot getDeleteProfileButton() {
        return deleteProfileButton.getValue();
    }

    @Override
    public OptionsMenuSlot getOptionsMenu() {
        return optionsMenu.getValue();
    }

    @Override
    public ClickableSlot getAvatar() {
        return avatar.getValue();
    }

    /**
     * Unlike the other getters, this one is not cached: every call builds a new ImageButtonRef
     * over user_info_avatar.
     */
    @Override
    public ImageSlot getAvatarImage() {
        return new ImageButtonRef<>(this, R.id.user_info_avatar);
    }

    @Override
    public TextSlot getTitleView() {
        return title.getValue();
    }

    @Override
    public ButtonSlot getAddPhotoButton() {
        return addPhotoButton.getValue();
    }

    @Override
    public EditTextSlot name() {
        return nameField.getValue();
    }

    /**
     * These follow the same pattern as the phone getters, but read the emergency PhoneLayout bound
     * to user_info_emergency_holder.
     */
    @Override
    public EditTextSlot getEmergencyHint() {
        return getEmergencySection().hint;
    }

    @Override
    public ButtonSlot getEmergencyLabel() {
        return getEmergencySection().label;
    }

    @Override
    public ImageSlot getEmergencyValue() {
        return getEmergencySection().value;
    }

    @Override
    public EditTextSlot getEmailField() {
        return emailField.getValue();
    }

    @Override
    public EditTextSlot getReferralCodeField() {
        return referralCodeField.getValue();
    }

    @Override
    public ButtonSlot getLogoutButton() {
        return logoutButton.getValue();
    }

    @Override
    public void onStatusChanged(boolean available) {
    }

    /**
     * Each of these returns the single PhoneLayout held by its Lazy and is what the label, hint
     * and value getters above call.
     */
    public final PhoneLayout getPhoneSection() {
        return phoneSection.getValue();
    }

    public final PhoneLayout getEmergencySection() {
        return emergencySection.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setLayout(this, R.layout.user_info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs before forwarding, so the base activity sees the result first. Then the
        // request code, result code and intent, which Android may pass as null, go to the
        // presenter.
        super.onActivityResult(requestCode, resultCode, intent);
        activityResultHandler.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Java runs field initializers during construction, regardless of where they sit among the
     * methods, so this presenter exists before onActivityResult or the callbacks can run. It is
     * constructed with this activity.
     */
    public final DocumentsPresenter activityResultHandler = new DocumentsPresenter(this);

    @Override
    public void setResultCallback(Consumer<ActivityResult<?>> activityResult) {
        // The consumer is stored in the presenter's resultCallback field, replacing any earlier
        // one.
        activityResultHandler.resultCallback = activityResult;
    }

    @Override
    public void forwardResult(ActionHost.Action results) {
        // Actions are passed straight to the presenter's dispatchAction without changes.
        activityResultHandler.dispatchAction(results);
    }
}
