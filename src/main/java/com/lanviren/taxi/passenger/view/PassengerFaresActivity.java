/*
 * Binds the passenger fares screen to the FaresView contract: service name and sub-name, image,
 * estimated cost, payments, passenger count, list title, done button and a recycler of fare rows.
 * Like the other screens, each view reference is a Kotlin Lazy built on first access, so the
 * getters are for use after onCreate has set the layout. The recycler gets a FaresAdapter, which
 * turns a view type index into one of three holder classes. The info holders share one constructor
 * that fills their slots through overridable factory methods, so each subclass decides which slots
 * are bound to views in its row and which get stub implementations.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DocumentsAdapterFactory;
import app.activity.BaseActivity;
import contract.ViewContract;
import fares.FaresView;
import fares.FaresView.FareItemType;
import fares.FaresView.HeaderItem;
import fares.FaresView.InfoItem;
import inflater.ViewInflater;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import lists.RecyclerViewRef;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slot.ExpandSlot;
import slots.ImageSlot;
import slots.ListSlot;
import slot.TextSlot;
import slot.ViewSlot;
import stub.ExpandStateImpl;
import stub.TextSlotImpl;
import stub.ViewSlotImpl;
import views.ButtonRef;
import views.ImageButtonRef;
import views.TextViewRef;
import widget.ViewRef;

public final class PassengerFaresActivity extends BaseActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements FaresView {
    public final Lazy doneButton;
    public final Lazy image;
    public final Lazy serviceName;
    public final Lazy serviceSubName;
    public final Lazy estimateCost;
    public final Lazy listTitle;
    public final Lazy payments;
    public final Lazy passengersCount;
    public final Lazy recycler;

    /**
     * Base row for fare info items. Title and subtitle are always bound to views in the row, while
     * progress, info and expanded come from the create methods, whose defaults return stub
     * implementations built without any view.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder implements InfoItem {
        public ExpandSlot<Boolean> expanded;
        public TextSlot info;
        public TextSlot title;
        public TextSlot subTitle;
        public ViewSlot progress;

        public InfoViewHolder(View itemView) {
            super(itemView);

            this.title = new TextViewRef<>(itemView, R.id.fares_info_view_title);
            this.subTitle = new TextViewRef<>(itemView, R.id.fares_info_view_sub_title);
            // These create methods are called from this constructor, so an override runs before
            // any subclass field initializer and must rely only on the parent view passed in.
            this.progress = createProgressView(itemView);

            this.info  = createInfoView(itemView);
            this.expanded = createExpandState(itemView);
        }

        /**
         * The default expand state is a stub; ExpandableInfoViewHolder overrides this to build a
         * state from a container and a chevron in its row.
         */
        public ExpandSlot<Boolean> createExpandState(View parent) {
            return new ExpandStateImpl<>();
        }

        @Override
        public ExpandSlot<Boolean> getExpanded() {
            return this.expanded;
        }

        public ViewSlot createProgressView(View parent) {
            return new ViewSlotImpl();
        }

        public TextSlot createInfoView(View parent) {
            return new TextSlotImpl();
        }

        @Override
        public TextSlot getTitle() {
            return this.title;
        }

        @Override
        public TextSlot getSubTitle() {
            return this.subTitle;
        }

        @Override
        public ViewSlot getProgress() {
            return this.progress;
        }

        @Override
        public TextSlot getInfo() {
            return this.info;
        }
    }

    /**
     * Binds progress and info to views in the row and keeps the stub expand state. The adapter
     * uses this holder for both the plain and the nested info layouts, so the same two ids are
     * looked up in both.
     */
    public static final class NestedInfoViewHolder extends InfoViewHolder {

        public NestedInfoViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public ViewSlot createProgressView(View parent) {
            return new ViewRef<>(parent, R.id.fares_info_view_progress);
        }

        @Override
        public TextSlot createInfoView(View parent) {
            return new TextViewRef<>(parent, R.id.fares_info_view_info);
        }
    }

    /**
     * Only the expand state is bound to views here, so progress and info stay stubs for this row
     * type.
     */
    public static final class ExpandableInfoViewHolder extends InfoViewHolder {

        @Override
        public ExpandSlot<Boolean> createExpandState(View parent) {
            // findViewById returns null when the layout has no view with this id, and that null
            // would then be passed on as the container.
            final View container = parent.findViewById(R.id.fares_info_container);
            return new ExpandChevronState(container, parent, R.id.fares_info_chevron);
        }

        public ExpandableInfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row whose only slot is the company name, bound to its view when the holder is
     * created.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder implements HeaderItem {
        public TextSlot companyName;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            this.companyName = new TextViewRef<>(itemView, R.id.fares_header_view_company_name);
        }

        @Override
        public final TextSlot getCompanyName() {
            return this.companyName;
        }
    }

    /**
     * Maps the recycler's integer view type to a holder class and a layout, treating the view type
     * as an index into FareItemType.
     */
    public final class FaresAdapter implements DocumentsAdapterFactory {
        public FaresAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Item types are matched by their declaration order.
            int ordinal = FareItemType.values()[viewType].ordinal();
            RecyclerView.ViewHolder holder;
            // Because values()[i].ordinal() equals i, this switch in effect runs on viewType
            // itself, but a viewType outside the enum's range has already failed with
            // ArrayIndexOutOfBoundsException. For example, viewType 1 gives ordinal 1, which
            // selects an ExpandableInfoViewHolder over fares_info_expandable_view.
            switch (ordinal) {
                case 0:
                    holder = new PassengerFaresActivity.HeaderViewHolder(ViewInflater.inflate(parent, R.layout.fares_header_view,parent, false,  "from(parent.context).inf…ader_view, parent, false)"));
                    break;
                case 1:
                    holder = new PassengerFaresActivity.ExpandableInfoViewHolder(ViewInflater.inflate(parent, R.layout.fares_info_expandable_view,parent, false,  "from(parent.context).inf…able_view, parent, false)"));
                    break;
                case 2:
                    holder = new PassengerFaresActivity.NestedInfoViewHolder(ViewInflater.inflate(parent, R.layout.fares_info_view,parent, false,  "from(parent.context).inf…info_view, parent, false)"));
                    break;
                // Cases 2 and 3 both use NestedInfoViewHolder and differ only in the layout they
                // inflate.
                case 3:
                    holder = new PassengerFaresActivity.NestedInfoViewHolder(ViewInflater.inflate(parent, R.layout.fares_info_nested_view,parent, false,  "from(parent.context).inf…sted_view, parent, false)"));
                    break;

                default:
                    // Reached only if FareItemType has more than four constants, since an index
                    // beyond the enum's range fails earlier.
                    throw new NoWhenBranchMatchedException();
            }
            return holder;
        }
    }


    /**
     * Each getter forces its Lazy: the first call builds the reference and later calls return the
     * cached one, so each cast must match the type built in the constructor.
     */
    @Override
    public TextSlot getServiceSubName() {
        return (TextViewRef) this.serviceSubName.getValue();
    }

    @Override
    public TextSlot getEstimateCost() {
        return (TextViewRef) this.estimateCost.getValue();
    }

    @Override
    public ImageSlot getImage() {
        return (ImageButtonRef) this.image.getValue();
    }

    @Override
    public TextSlot getServiceName() {
        return (TextViewRef) this.serviceName.getValue();
    }

    @Override
    public ButtonSlot getDoneButton() {
        return (ButtonRef) this.doneButton.getValue();
    }

    @Override
    public TextSlot getListTitle() {
        return (TextViewRef) this.listTitle.getValue();
    }

    @Override
    public ListSlot getRecycler() {
        // The RecyclerViewRef returned here carries the FaresAdapter it was built with.
        return (RecyclerViewRef) this.recycler.getValue();
    }

    @Override
    public TextSlot getPayments() {
        return (TextViewRef) this.payments.getValue();
    }

    @Override
    public TextSlot getPassengersCount() {
        return (TextViewRef) this.passengersCount.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after super.onCreate, the layout and the done
        // button setup are skipped, so the view getters should not be used in that case.
        if (!isFinishing()) {
            ActivityHelper.setContentViewWithToolbar(this, R.layout.fares);
            setupButton(R.id.fares_done);
        }
    }

    /**
     * Registers nine lazy initializers; nothing is looked up until a getter runs.
     */
    public PassengerFaresActivity() {
        this.doneButton = LazyKt.lazy(new Function0<ButtonRef>() {
            public final ButtonRef invoke() {
                return new ButtonRef(PassengerFaresActivity.this, R.id.fares_done);
            }
        });
        this.image = LazyKt.lazy(new Function0<ImageButtonRef>() {
            public final ImageButtonRef invoke() {
                return new ImageButtonRef(PassengerFaresActivity.this, R.id.fares_image);
            }
        });
        this.serviceName = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerFaresActivity.this, R.id.fares_service_name);
            }
        });
        this.serviceSubName = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerFaresActivity.this, R.id.fares_service_sub_name);
            }
        });
        this.payments = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerFaresActivity.this, R.id.fares_payments);
            }
        });
        this.passengersCount = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerFaresActivity.this, R.id.fares_passengers_count);
            }
        });
        this.estimateCost = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerFaresActivity.this, R.id.fares_estimate_cost);
            }
        });
        this.listTitle = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerFaresActivity.this, R.id.fares_list_title);
            }
        });
        this.recycler = LazyKt.lazy(new Function0<RecyclerViewRef>() {
            public final RecyclerViewRef invoke() {
                // A new FaresAdapter is created exactly once, when the recycler reference is first
                // built.
                return new RecyclerViewRef(PassengerFaresActivity.this, R.id.fares_recycler, new FaresAdapter());
            }
        });
    }
}
