package itemviews;

/**
 * A row of the wallet list (its holder type in WalletView.walletList).
 */
public interface NewWalletItemView {
}
