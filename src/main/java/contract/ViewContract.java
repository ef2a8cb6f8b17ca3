package contract;

/**
 * What every screen's view offers its presenter.
 */
public interface ViewContract {
    /** Tells the view that the presenter has loaded a new state for it. */
    void onLoad(ViewState state);

    /** The type of the callbacks a screen's view hands to its host. */
    interface ViewModelType<V> {
    }

    /** A state a presenter has loaded for its view. */
    interface ViewState {
    }
}
