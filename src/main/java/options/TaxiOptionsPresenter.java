/*
 * Edits the order's taxi options through a local selection that is written to the draft only when
 * done is pressed. On attach it copies the draft's options into the selection and wires the
 * deselect-all and done buttons. It then fetches the tariffs and takes the options of the draft's
 * tariff. Each change rebuilds every row from the option list and the selection.
 */
package options;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import item.StopItem;
import server.Callback;
import order.OrderDraft;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Tariff;

/**
 * Taxi options of the order's tariff: a tap toggles a row; done puts the selection into the order.
 */
public class TaxiOptionsPresenter extends Presenter<TaxiOptionsContract> {
    private final AppComponents components;
    private final OrderDraft draft;
    /**
     * A LinkedHashSet keeps the ids in the order they were chosen, with no duplicates.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private List<Tariff.Option> options = new ArrayList<>();

    public TaxiOptionsPresenter(AppComponents components) {
        this.components = components;
        draft = components.order;
    }

    @Override
    protected void onAttach(TaxiOptionsContract view) {
        selected.addAll(draft.options);
        view.getDeselectAllButton().setClickListener(() -> {
            // This clears only the local selection; the draft keeps its options until done is
            // pressed.
            selected.clear();
            show();
        });
        view.getDoneButton().setClickListener(() -> {
            draft.options.clear();
            draft.options.addAll(selected);
            // The confirm-order screen opens this one for a result and starts creating the order
            // on RESULT_OK.
            childManager.close(Activity.RESULT_OK, null);
        });
        // On a failed fetch the list stays empty.
        components.server.getTariffs(Callback.of(tariffs -> {
            options = Tariff.find(tariffs, draft.tariffId).options;
            show();
        }, message -> { }));
    }

    private void show() {
        List<ItemWrapper<TaxiOptionsContract.OptionHolder, StopItem>> rows = new ArrayList<>();
        for (Tariff.Option option : options) {
            rows.add(new ItemWrapper<>(new StopItem(option.id), holder -> {
                holder.getNameBinding().setValue(option.name);
                holder.getIcon().setValue(ImageDocument.resource(R.drawable.option_icon));
                holder.getVisibilityController().setVisible(selected.contains(option.id));
                holder.setClickListener(() -> {
                    // The tap toggles the option: remove returns false when the id is absent, and
                    // only then is it added. For example, {a} becomes {} after tapping a, then {a}
                    // after tapping it again.
                    if (!selected.remove(option.id)) {
                        selected.add(option.id);
                    }
                    show();
                });
            }));
        }
        view.getOptionsList().setItems(rows);
    }
}
