/*
 * Fetches the tip options, then the current default, and only then builds one row per option. A
 * tap stores the new default and closes only after the server answers. Cancel closes with no
 * change.
 */
package tip;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import item.ItemWrapper;
import item.StopItem;
import screen.Presenter;
import text.Money;

/**
 * The tips on offer with the default one selected; a tap makes a tip the default and closes.
 */
public class DefaultTipPresenter extends Presenter<DefaultTipView> {
    private final AppComponents components;

    public DefaultTipPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(DefaultTipView view) {
        view.getCancelButtonModel().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        components.server.getTipOptions(options -> components.server.getDefaultTip(current -> {
            List<ItemWrapper<DefaultTipView.TipItem, StopItem>> items = new ArrayList<>();
            for (long tip : options) {
                items.add(new ItemWrapper<>(new StopItem(String.valueOf(tip)), item -> {
                    item.getTextModel().setValue(Money.format(components.context, tip));
                    // Marks the row whose amount equals the current default. For example, options
                    // 500, 1000 and 1500 with a default of 1000 select the second row, which is
                    // shown as 10.00 through Money.format.
                    item.getActionModel().setSelected(tip == current);
                    // The screen closes with RESULT_OK only once the server has answered the new
                    // default.
                    item.getActionModel().setClickListener(() -> components.server.setDefaultTip(tip,
                            stored -> childManager.close(Activity.RESULT_OK, null)));
                }));
            }
            view.getTipsDelegate().setItems(items);
        }));
    }
}
