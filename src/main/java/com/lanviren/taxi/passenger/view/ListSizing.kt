/*
 * Compares a view type with the Header ordinal. Headers get SECTION, and every other value,
 * unknown ones too, gets ROW.
 */
package com.lanviren.taxi.passenger.view

import spacing.ListSpacing
import transactions.TransactionsContract.ItemType

/**
 * Gaps of the transactions list: a header opens a section, transactions follow it closely.
 */
object ListSizing {
    fun sizeOf(viewType: Int): ListSpacing.Gap =
        if (viewType == ItemType.Header.ordinal) ListSpacing.Gap.SECTION else ListSpacing.Gap.ROW
}
