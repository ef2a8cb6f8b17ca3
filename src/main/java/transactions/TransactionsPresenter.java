/*
 * Loads the transactions once on attach, sorts them newest first and draws them through show. show
 * rebuilds both the three chips and the rows from two fields: the loaded list and the index of the
 * checked chip. A chip click changes the index and calls show again without reloading. A header
 * row goes in whenever the formatted day changes.
 */
package transactions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import item.StopItem;
import item.TripleItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Transaction;
import slot.AmountSlot;
import transactions.TransactionsContract.HeaderItemHolder;
import transactions.TransactionsContract.ItemType;
import transactions.TransactionsContract.TransactionItemHolder;
import text.Money;

/**
 * The user's transactions, newest first under a header for each day, of the kind the checked chip
 * names: all, money paid in or money paid out.
 */
public class TransactionsPresenter extends Presenter<TransactionsContract> {
    /** The chips, by index: all, paid in (credit), paid out (debit). */
    private static final int[] FILTERS = {R.string.transactions_all, R.string.transactions_credit, R.string.transactions_debit};
    /**
     * Indexed like FILTERS; the ALL entry is never read because the all chip shows no icon.
     */
    private static final int[] ICONS = {0, R.drawable.ic_transaction_credit, R.drawable.ic_transaction_debit};
    /**
     * Indices into FILTERS and ICONS, so their order must match the two arrays.
     */
    private static final int ALL = 0;
    private static final int CREDIT = 1;
    private static final int DEBIT = 2;

    private final AppComponents components;
    /**
     * Replaced by the loaded list; show first runs only after that list arrives.
     */
    private List<Transaction> transactions = new ArrayList<>();
    /** The index of the checked chip. */
    private int filter = ALL;

    public TransactionsPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(TransactionsContract view) {
        view.getTitle().setValue(components.context.getString(R.string.transactions_title));
        view.getPlaceholder().setValue(components.context.getString(R.string.transactions_empty));
        components.server.getTransactions(value -> {
            transactions = value;
            // Sorted by time descending; the day headers depend on transactions of the same day
            // sitting next to each other.
            transactions.sort(Comparator.comparingLong((Transaction t) -> t.time).reversed());
            show();
        });
    }

    private void show() {
        List<ItemWrapper<TransactionsContract.FilterItemHolder, StopItem>> chips = new ArrayList<>();
        for (int i = 0; i < FILTERS.length; i++) {
            int chip = i;
            // The chip index, as text, keys each chip.
            chips.add(new ItemWrapper<>(new StopItem(String.valueOf(chip)), holder -> {
                holder.setChecked(chip == filter);
                holder.getIcon().setValue(chip == ALL ? null : ImageDocument.resource(ICONS[chip]));
                holder.getText().setValue(components.context.getString(FILTERS[chip]));
                holder.getRow().setClickListener(() -> {
                    filter = chip;
                    show();
                });
            }));
        }
        view.getFilterList().setItems(chips);
        // The date text this formatter gives is what groups the rows, so two transactions share a
        // header only when they print the same day.
        SimpleDateFormat dayFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        List<TripleItemWrapper<HeaderItemHolder, TransactionItemHolder, ItemType>> rows = new ArrayList<>();
        String day = null;
        for (Transaction transaction : transactions) {
            // Only a positive amount counts as credit; zero and negative amounts go with debit.
            boolean credit = transaction.amount > 0;
            // CREDIT lets only credits through and DEBIT only non-credits; for example, -300 under
            // CREDIT gives credit false and filter == CREDIT true, and because they differ the
            // transaction is skipped.
            if (filter != ALL && credit != (filter == CREDIT)) {
                continue;
            }
            // time is a count of milliseconds, which DateFormat.format accepts as a Number.
            String date = dayFormat.format(transaction.time);
            // day starts null, so the first kept row always gets a header; skipped rows never
            // start one.
            if (!date.equals(day)) {
                day = date;
                rows.add(TripleItemWrapper.first(ItemType.Header, header -> header.getText().setValue(date)));
            }
            rows.add(TripleItemWrapper.second(ItemType.Transaction, row -> {
                row.getIcon().setValue(ImageDocument.resource(ICONS[credit ? CREDIT : DEBIT]));
                row.getDate().setValue(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(transaction.time));
                // Credits get an explicit plus sign; debits show whatever Money.format prints for
                // their amount.
                row.getAmount().setValue((credit ? "+" : "") + Money.format(components.context, transaction.amount));
                row.getAmount().setAmountType(credit ? AmountSlot.AmountType.Positive : AmountSlot.AmountType.Negative);
            }));
        }
        view.getTransactions().setItems(rows);
        // The placeholder also shows when a filter hides every transaction.
        view.getPlaceholder().setVisible(rows.isEmpty());
    }
}
