/*
 * Backs the place-editing screen with four view refs: an address shown as a button, entrance and
 * name text fields, and a save button. Each ref is created lazily on its first getter call, so its
 * construction is deferred past onCreate, which sets the layout, provided no getter runs earlier.
 * The activity holds no other state.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import contract.ViewContract;
import input.EditTextRef;
import kotlin.Lazy;
import lazy.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import places.EditPlaceView;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.EditTextSlot;
import views.ButtonRef;

public final class PassengerEditPlaceActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<EditPlaceView>> implements EditPlaceView {
    /**
     * The address is a ButtonRef rather than an edit field, so it is exposed as a ButtonSlot and
     * not as editable text.
     */
    public final Lazy addressField;

    public final Lazy entranceField;

    public final Lazy nameField;

    public final Lazy saveButton;

    /**
     * Registers one initializer per field. Each initializer pairs this activity with a view id and
     * runs at most once, through its Lazy.
     */
    public PassengerEditPlaceActivity() {
        final class AddressInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerEditPlaceActivity.this, R.id.edit_place_address);
            }

            public AddressInitializer() {
                super(0);
            }
        }
        AddressInitializer addressInitializer = new AddressInitializer();
        Intrinsics.checkNotNullParameter(addressInitializer, "initializer");
        Intrinsics.checkNotNullParameter(addressInitializer, "initializer");
        this.addressField = new SynchronizedLazyImpl<>(addressInitializer, null);
        final class EntranceInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new EditTextRef(PassengerEditPlaceActivity.this, R.id.edit_place_entrance);
            }

            public EntranceInitializer() {
                super(0);
            }
        }
        EntranceInitializer entranceInitializer = new EntranceInitializer();
        Intrinsics.checkNotNullParameter(entranceInitializer, "initializer");
        Intrinsics.checkNotNullParameter(entranceInitializer, "initializer");
        this.entranceField = new SynchronizedLazyImpl<>(entranceInitializer, null);
        final class NameInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new EditTextRef(PassengerEditPlaceActivity.this, R.id.edit_place_name);
            }

            public NameInitializer() {
                super(0);
            }
        }
        NameInitializer nameInitializer = new NameInitializer();
        Intrinsics.checkNotNullParameter(nameInitializer, "initializer");
        Intrinsics.checkNotNullParameter(nameInitializer, "initializer");
        this.nameField = new SynchronizedLazyImpl<>(nameInitializer, null);
        final class SaveButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerEditPlaceActivity.this, R.id.edit_place_save_button);
            }

            public SaveButtonInitializer() {
                super(0);
            }
        }
        SaveButtonInitializer saveButtonInitializer = new SaveButtonInitializer();
        Intrinsics.checkNotNullParameter(saveButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(saveButtonInitializer, "initializer");
        this.saveButton = new SynchronizedLazyImpl<>(saveButtonInitializer, null);
    }

    @Override
    public EditTextSlot getNameField() {
        // Casts the lazily built EditTextRef to the slot type the view interface declares.
        return (EditTextSlot) this.nameField.getValue();
    }

    @Override
    public EditTextSlot getEntranceField() {
        return (EditTextSlot) this.entranceField.getValue();
    }

    @Override
    public ButtonSlot getAddressField() {
        // Casts the address ButtonRef to ButtonSlot, matching the button type built by its
        // initializer.
        return (ButtonSlot) this.addressField.getValue();
    }

    @Override
    public ButtonSlot getSaveButton() {
        return (ButtonSlot) this.saveButton.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the layout with no isFinishing check, so this runs on every create.
        ActivityHelper.setLayout(this, R.layout.edit_place);
    }
}
