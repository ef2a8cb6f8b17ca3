package slot;

/**
 * The message area of a form: shows what is wrong, hidden when there is nothing to say.
 */
public interface MessageSlot extends TextSlot {
}
