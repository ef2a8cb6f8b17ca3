package holders;

/**
 * The holder of a button_item row.
 */
public interface ButtonItemView {
}
