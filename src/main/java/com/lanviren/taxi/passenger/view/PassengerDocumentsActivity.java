/*
 * Shows the passenger's required documents as a list whose rows are either a text field or an
 * image tile, surrounded by a title, a message, a save button and a toolbar. Every view ref and
 * the DocumentsPresenter are built lazily on first access, so nothing is looked up until a getter
 * runs; onCreate makes the first such calls after setting the layout. onCreate also gives the
 * presenter a click listener and turns off list scrolling. After that, actions, result callbacks
 * and activity results are all forwarded to that one presenter. Image rows remember the last
 * status they drew and redraw their tile when a new state carries a different status.
 */
package com.lanviren.taxi.passenger.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionHelper;
import actions.ActionHost;
import adapter.DocumentsAdapterFactory;
import app.activity.BaseMvpActivity;
import contract.ViewContract;
import documents.DocumentsView;
import enums.EnumUnboxing;
import kotlin.NoWhenBranchMatchedException;
import images.ImageDocument;
import inflater.ViewInflater;
import java.util.function.Consumer;
import kotlin.Lazy;
import lazy.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listeners.DocumentsClickListener;
import lists.RecyclerViewRef;
import model.DocumentType;
import documents.DocumentsPresenter;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.EditTextSlot;
import slots.ListSlot;
import slot.TextSlot;
import slots.ValueSlot;
import views.ButtonRef;
import views.ImageButtonRef;
import views.TextViewRef;
import views.ToolbarRef;

/**
 * Implements DocumentsView by handing out slot objects. The presenter is built with this activity
 * as its view and reaches the screen through the slot getters below.
 */
public final class PassengerDocumentsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements DocumentsView {
    public static final int UNSET = 0;

    /**
     * Each Lazy below wraps an initializer registered in the constructor. It builds its ref on the
     * first getValue and returns that same ref on every later call.
     */
    public final Lazy titleText;

    public final Lazy messageText;

    public final Lazy documentsList;

    public final Lazy saveButton;

    public final Lazy toolbar;

    /**
     * Built with this activity as its view. onCreate, dispatchAction, setResultCallback and
     * onActivityResult all reach it through getPresenter, so they share one instance.
     */
    public final Lazy presenter;

    /**
     * Creates row holders for the documents list. The view type passed to createViewHolder picks
     * the layout, as traced below.
     */
    public static final class DocumentAdapter implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // The view type is an index into DocumentType.values(), so the ordinal equals i. 0
            // inflates an image row and 1 a text row. Any other index inside the enum throws
            // NoWhenBranchMatchedException, and one past its end throws ArrayIndexOutOfBoundsException.
            int ordinal = DocumentType.values()[i].ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                View inflate = ViewInflater.inflate(viewGroup, R.layout.passenger_document_text_item, viewGroup, false, "from(parent.context).inf…text_item, parent, false)");
                return new TextDocumentViewHolder(inflate);
            }
            // Ordinal 0 falls through to here and gets the image row layout.
            View inflate2 = ViewInflater.inflate(viewGroup, R.layout.passenger_document_image_item, viewGroup, false, "from(parent.context).inf…mage_item, parent, false)");
            return new ImageDocumentViewHolder(inflate2);
        }

        /**
         * Row for a document entered as text. Its field, name label and required-marker label are
         * bound by view id inside the inflated row.
         */
        public static final class TextDocumentViewHolder extends RecyclerView.ViewHolder implements DocumentsView.TextItemView {
            public final EditTextSlot textField;

            public final TextSlot nameView;

            public final TextSlot requiredTextView;

            public TextDocumentViewHolder(View view) {
                super(view);
                this.textField = new DocumentTextField(view, R.id.passenger_document_text_item_textfield);
                this.nameView = new TextViewRef<>(view, R.id.passenger_document_text_item_name);
                this.requiredTextView = new TextViewRef<>(view, R.id.passenger_document_text_item_required_text);
            }

            @Override
            public EditTextSlot getTextField() {
                return this.textField;
            }

            @Override
            public TextSlot getRequiredText() {
                return this.requiredTextView;
            }

            @Override
            public TextSlot name() {
                return this.nameView;
            }
        }

        /**
         * Row for a document supplied as an image. The tile is driven through imageHolder, whose
         * setValue does all the status-dependent drawing.
         */
        public static final class ImageDocumentViewHolder extends RecyclerView.ViewHolder implements DocumentsView.ImageItemView {
            public final TextSlot nameView;

            public final TextSlot requiredTextView;

            public final ImageDocumentStateHolder imageHolder;

            public ImageDocumentViewHolder(View view) {
                super(view);
                this.nameView = new TextViewRef<>(view, R.id.passenger_document_image_item_name);
                this.requiredTextView = new TextViewRef<>(view, R.id.passenger_document_image_item_required_text);
                this.imageHolder = new ImageDocumentStateHolder(view);
            }

            @Override
            public TextSlot getRequiredText() {
                return this.requiredTextView;
            }

            @Override
            public TextSlot name() {
                return this.nameView;
            }

            @Override
            public ValueSlot<DocumentsView.ImageDocumentState> getImageHolder() {
                return this.imageHolder;
            }
        }

        /**
         * Adapts the image tile and its overlay icon to a ValueSlot. Only setValue has any effect;
         * calls that enable, hide or observe the tile are ignored.
         */
        public static final class ImageDocumentStateHolder implements ValueSlot {
            public final ImageButton imageButton;

            public final ImageButtonRef<ImageButton> imageBinding;

            public final ImageView iconView;

            /**
             * Raw status of the last drawn state. It starts at 1, the same value stored after a
             * null state, so the first setValue compares against that default.
             */
            public int currentStatus;

            public ImageDocumentStateHolder(View view) {
                View findViewById = view.findViewById(R.id.passenger_document_image_item_image);
                // Throws at once if the row layout lacks the image view, instead of failing later
                // on the first draw.
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…ocument_image_item_image)");
                this.imageButton = (ImageButton) findViewById;
                this.imageBinding = new ImageButtonRef<>(this.imageButton);
                View findViewById2 = view.findViewById(R.id.passenger_document_image_item_image_icon);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…nt_image_item_image_icon)");
                this.iconView = (ImageView) findViewById2;
                this.currentStatus = 1;
                // setClipToOutline exists only from API 21, so on older devices the tile is not
                // clipped to its background outline.
                if (Build.VERSION.SDK_INT >= 21) {
                    this.imageButton.setClipToOutline(true);
                }
            }

            @Override
            public void setValue(Object obj) {
                int value;
                DocumentsView.ImageDocumentState state = (DocumentsView.ImageDocumentState) obj;
                int i = 0;
                // Only redraw when the status actually changes.
                if ((state != null ? state.status : 0) != this.currentStatus) {
                    // Status 0 stands for a missing state and becomes -1. Any other status is
                    // turned into an ordinal and looked up in ImageStatusMap, so ordinal 0 gives
                    // 1, ordinal 1 gives 2 and ordinal 2 gives 3.
                    int value2 = state != null ? state.status : 0;
                    if (value2 == 0) {
                        value = -1;
                    } else {
                        value = ImageStatusMap.ordinals[EnumUnboxing.ordinal(value2)];
                    }
                    // Values -1 and 1 go to the final else and show an empty tile with a camera
                    // icon. Value 2 shows an empty tile with a spinning icon, and value 3 shows
                    // the document's image. Any other value, such as 0 for an ordinal the map
                    // leaves unset, draws nothing but still updates currentStatus.
                    if (!(value == -1 || value == 1)) {
                        if (value == 2) {
                            this.imageButton.setBackgroundResource(R.drawable.document_image_background_empty);
                            // Clearing the bound image keeps an earlier picture from showing under
                            // the loading icon.
                            this.imageBinding.setValue(null);
                            this.iconView.setImageResource(R.drawable.ic_onde);
                            this.iconView.setColorFilter(ContextCompat.getColor(this.iconView.getContext(), R.color.technical_4), PorterDuff.Mode.SRC_IN);
                            // One full turn about the icon's own centre every 500 ms. A repeat
                            // count of INFINITE repeats until a later status clears the animation.
                            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(500);
                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            this.iconView.clearAnimation();
                            this.iconView.startAnimation(rotateAnimation);
                        } else if (value == 3) {
                            // state cannot be null here, because a null state maps to -1 and never
                            // reaches this branch.
                            ImageDocument imageDocument = state.image;
                            this.imageButton.setBackgroundResource(R.drawable.document_image_background);
                            this.imageBinding.setValue(imageDocument);
                            // Removing the icon drawable and its animation leaves only the image
                            // visible.
                            this.iconView.setImageDrawable(null);
                            this.iconView.clearAnimation();
                        }
                    } else {
                        this.imageButton.setBackgroundResource(R.drawable.document_image_background_empty);
                        this.imageBinding.setValue(null);
                        this.iconView.setImageResource(R.drawable.ic_camera);
                        this.iconView.setColorFilter(ContextCompat.getColor(this.iconView.getContext(), R.color.technical_1), PorterDuff.Mode.SRC_IN);
                        // Stops any spinner left over from a loading state.
                        this.iconView.clearAnimation();
                    }
                    if (state != null) {
                        i = state.status;
                    }
                    // A null state is stored as 1. For example, setValue(null) compares 0 with the
                    // stored 1, draws the camera tile and stores 1 again, so each null call goes
                    // through the redraw.
                    this.currentStatus = i != 0 ? i : 1;
                }
            }

            // Maps image document status ordinals to the branches in setValue.
            public static final class ImageStatusMap {
                public static final int[] ordinals;

                static {
                    // Sized to the number of image document statuses. Only the first three
                    // ordinals get a branch code; any further entries keep Java's default of 0.
                    int[] values = new int[EnumUnboxing.imageDocumentStatusValues().length];
                    values[0] = 1;
                    values[1] = 2;
                    values[2] = 3;
                    ordinals = values;
                }
            }

            /**
             * These three slot calls are no-ops for the image tile.
             */
            @Override
            public void setEnabled(boolean z) {
            }

            @Override
            public void setVisible(boolean z) {
            }

            @Override
            public void setValueListener(Consumer consumer) {
            }
        }
    }

    /**
     * Only registers initializers here. No view is looked up and no presenter is created until the
     * matching getter runs.
     */
    public PassengerDocumentsActivity() {
        final class TitleInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(PassengerDocumentsActivity.this, R.id.passenger_documents_title);
            }

            public TitleInitializer() {
                super(0);
            }
        }
        TitleInitializer titleInitializer = new TitleInitializer();
        // Checks the initializer for null before wrapping it. The same check, wrap and store
        // sequence repeats for each lazy field below.
        Intrinsics.checkNotNullParameter(titleInitializer, "initializer");
        Intrinsics.checkNotNullParameter(titleInitializer, "initializer");
        this.titleText = new SynchronizedLazyImpl<>(titleInitializer, null);
        final class MessageInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(PassengerDocumentsActivity.this, R.id.passenger_documents_message);
            }

            public MessageInitializer() {
                super(0);
            }
        }
        MessageInitializer messageInitializer = new MessageInitializer();
        Intrinsics.checkNotNullParameter(messageInitializer, "initializer");
        Intrinsics.checkNotNullParameter(messageInitializer, "initializer");
        this.messageText = new SynchronizedLazyImpl<>(messageInitializer, null);
        final class ListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // A fresh DocumentAdapter lets the list build image and text rows by view type.
                return new RecyclerViewRef<>(PassengerDocumentsActivity.this, R.id.passenger_documents_list, new PassengerDocumentsActivity.DocumentAdapter(), null, false);
            }

            public ListInitializer() {
                super(0);
            }
        }
        ListInitializer listInitializer = new ListInitializer();
        Intrinsics.checkNotNullParameter(listInitializer, "initializer");
        Intrinsics.checkNotNullParameter(listInitializer, "initializer");
        this.documentsList = new SynchronizedLazyImpl<>(listInitializer, null);
        final class SaveButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerDocumentsActivity.this, R.id.passenger_documents_save_button);
            }

            public SaveButtonInitializer() {
                super(0);
            }
        }
        SaveButtonInitializer saveButtonInitializer = new SaveButtonInitializer();
        Intrinsics.checkNotNullParameter(saveButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(saveButtonInitializer, "initializer");
        this.saveButton = new SynchronizedLazyImpl<>(saveButtonInitializer, null);
        ToolbarInitializer toolbarInitializer = new ToolbarInitializer(this);
        Intrinsics.checkNotNullParameter(toolbarInitializer, "initializer");
        Intrinsics.checkNotNullParameter(toolbarInitializer, "initializer");
        this.toolbar = new SynchronizedLazyImpl<>(toolbarInitializer, null);
        final class PresenterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Created on the first getPresenter call, which onCreate makes after setting the
                // layout.
                return new DocumentsPresenter(PassengerDocumentsActivity.this, 1024, false);
            }

            public PresenterInitializer() {
                super(0);
            }
        }
        PresenterInitializer presenterInitializer = new PresenterInitializer();
        Intrinsics.checkNotNullParameter(presenterInitializer, "initializer");
        Intrinsics.checkNotNullParameter(presenterInitializer, "initializer");
        this.presenter = new SynchronizedLazyImpl<>(presenterInitializer, null);
    }

    @Override
    public TextSlot getTitleView() {
        return (TextViewRef) this.titleText.getValue();
    }

    @Override
    public ListSlot getDocumentsList() {
        return (RecyclerViewRef) this.documentsList.getValue();
    }

    @Override
    public TextSlot getMessage() {
        return (TextViewRef) this.messageText.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the activity is already finishing after super.onCreate, layout and wiring are
        // skipped, so no ref or presenter is created here for that closing screen.
        if (!isFinishing()) {
            ActivityHelper.setLayout(this, R.layout.passenger_documents);
            // Attaches a click listener built on this activity to the presenter. This call also
            // forces the presenter to be created.
            getPresenter().clickListener = new DocumentsClickListener(this);
            ((RecyclerViewRef) this.documentsList.getValue()).scrollEnabled = false;
        }
    }

    @Override
    public ButtonSlot getSaveButton() {
        return (ButtonRef) this.saveButton.getValue();
    }

    @Override
    public ValueSlot getToolbar() {
        return (ToolbarRef) this.toolbar.getValue();
    }

    @Override
    public void dispatchAction(ActionHost.Action action) {
        // Screen actions are not handled here; each one is passed straight to the presenter.
        getPresenter().dispatchAction(action);
    }

    @Override
    public void setResultCallback(Consumer<results.ActivityResult<?>> callback) {
        // Stored on the presenter. This creates the presenter first if nothing has asked for it
        // yet.
        getPresenter().resultCallback = callback;
    }

    public final DocumentsPresenter getPresenter() {
        return (DocumentsPresenter) this.presenter.getValue();
    }

    @Override
    public void observe(Consumer consumer) {
        ActionHelper.observe(this, consumer);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Passes the request code, result code and data to the presenter after the base class has
        // seen them.
        getPresenter().handleActivityResult(i, i2, intent);
    }
}
