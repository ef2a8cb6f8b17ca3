/*
 * On attach the presenter loads the tariffs, picks the one matching the draft's tariffId, fills
 * the service fields and builds the list. It then asks the server for an estimate and rebuilds the
 * list once the price and arrival time are known. show always rebuilds every row from tariff,
 * expanded and arrival: a header, then each rule with the parts of open rules right below it, then
 * the arrival row. A failed tariff load writes its message into the list title; a failed estimate
 * writes its message into the estimate cost.
 */
package fares;

import static fares.FaresView.FareItemType.*;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.AppComponents;
import fares.FaresView.FareItemType;
import fares.FaresView.HeaderItem;
import fares.FaresView.InfoItem;
import images.ImageDocument;
import item.ItemWrapper;
import server.Callback;
import order.OrderDraft;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.TaxiServer;
import server.Tariff;
import text.Money;

/**
 * Fares: the order's tariff, its estimate and its fare rules; a rule made of parts opens to show them.
 */
public class FaresPresenter extends Presenter<FaresView> {
    private final Context context;
    private final TaxiServer server;
    private final OrderDraft draft;
    /**
     * The rules the user has opened; membership in this set alone decides which parts are listed,
     * so the open state survives every rebuild.
     */
    private final Set<Tariff.FareRule> expanded = new HashSet<>();
    private Tariff tariff;
    /**
     * Null until the estimate answers, which makes the arrival row show its progress.
     */
    private String arrival;

    public FaresPresenter(AppComponents components) {
        context = components.context;
        server = components.server;
        draft = components.order;
    }

    @Override
    protected void onAttach(FaresView view) {
        view.getDoneButton().setClickListener(() -> childManager.close(Activity.RESULT_OK, null));
        view.getImage().setValue(ImageDocument.resource(R.drawable.tariff_image));
        view.getListTitle().setValue(context.getString(R.string.fares_list_title));
        server.getTariffs(Callback.of(tariffs -> {
            tariff = Tariff.find(tariffs, draft.tariffId);
            view.getServiceName().setValue(tariff.name);
            view.getServiceSubName().setValue(tariff.subName);
            view.getPayments().setValue(TextUtils.join(", ", tariff.payments));
            view.getPassengersCount().setValue(context.getString(R.string.fares_passengers, tariff.seats));
            show();
            // The estimate is requested only after the tariff has been found and shown, so the
            // rebuild in its answer already has a tariff.
            server.estimate(draft, Callback.of(estimate -> {
                view.getEstimateCost().setValue(Money.format(context, estimate.price));
                arrival = context.getString(R.string.fares_arrival_minutes, estimate.arrivalMinutes);
                show();
            }, view.getEstimateCost()::setValue));
        }, view.getListTitle()::setValue));
    }

    private void show() {
        List<ItemWrapper<?, FareItemType>> rows = new ArrayList<>();
        rows.add(new ItemWrapper<HeaderItem, FareItemType>(HEADER, holder -> holder.getCompanyName().setValue(tariff.company)));
        for (Tariff.FareRule rule : tariff.fareRules) {
            if (rule.parts.isEmpty()) {
                rows.add(info(INFO, rule));
                continue;
            }
            // open is captured once per build. A toggle does not edit rows in place; it flips
            // membership in the set and rebuilds, so the rule's parts appear or disappear.
            boolean open = expanded.contains(rule);
            rows.add(new ItemWrapper<InfoItem, FareItemType>(EXPANDABLE_INFO, holder -> {
                holder.getTitle().setValue(rule.title);
                holder.getSubTitle().setValue(rule.subtitle);
                holder.getExpanded().setValue(open);
                holder.getExpanded().setValueListener(value -> {
                    // remove returns false when the rule was closed, so this one call both closes
                    // an open rule and shows when the rule must be added instead.
                    if (!expanded.remove(rule)) {
                        expanded.add(rule);
                    }
                    show();
                });
            }));
            if (open) {
                for (Tariff.FareRule part : rule.parts) {
                    rows.add(info(NESTED_INFO, part));
                }
            }
        }
        // The arrival row is built as a rule with no subtitle; before the estimate its value is
        // null, so info shows the progress.
        rows.add(info(INFO, new Tariff.FareRule(context.getString(R.string.fares_arrival), null, arrival)));
        view.getRecycler().setItems(rows);
    }

    /** A row with its value, or a progress while the value is not known. */
    private static ItemWrapper<InfoItem, FareItemType> info(FareItemType type, Tariff.FareRule rule) {
        return new ItemWrapper<>(type, holder -> {
            holder.getTitle().setValue(rule.title);
            holder.getSubTitle().setValue(rule.subtitle);
            holder.getInfo().setValue(rule.value);
            holder.getProgress().setVisible(rule.value == null);
        });
    }
}
