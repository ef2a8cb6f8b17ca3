/*
 * Binds a presenter to each screen activity and drives it through the Android lifecycle. onCreate
 * creates the binding. In onPostCreate, after the subclass's onCreate has set the layout, the
 * binding's actor is attached to the activity. The actor is resumed on every onResume and receives
 * every activity result. On destroy the binding is released, and onScreenClosed runs first only
 * when the activity is finishing, not when it is recreated. Views perform actions through the
 * action host, which shows each action to the registered observers before running it.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanviren.taxi.android.presentation.ActivityBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import actions.ActionHost;
import contract.ViewContract;
import framework.Actor;
import styling.ViewStyles;

/**
 * Base of the screens: when Android creates the activity the app's presenter for it is bound and,
 * once the layout is set, attached to the activity as its view; results go to the presenter and
 * the presenter is released when the screen closes.
 */
public abstract class BaseMvpActivity<A, C, V> extends AppCompatActivity {
    public ActivityBinding binding;
    /**
     * Tagged with the concrete subclass's simple name, because getClass is evaluated on the
     * running instance.
     */
    public final Logger logger = new Logger(getClass().getSimpleName());
    private final List<Consumer<ActionHost.Action>> actionObservers = new ArrayList<>();
    private final ActionHost actionHost = action -> {
        // Iterates over a copy, so an observer that registers another observer during dispatch
        // does not disturb the loop.
        for (Consumer<ActionHost.Action> observer : new ArrayList<>(actionObservers)) {
            observer.accept(action);
        }
        // Every action runs with request code 0, after all observers have seen it.
        action.run(this, 0);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityBinding(this);
        binding.bind(this, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Actor<Object> actor = (Actor<Object>) binding.actor;
        // Skips attaching when the screen already called finish during creation.
        if (actor != null && !isFinishing()) {
            actor.attach(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Actor<?> actor = binding.actor;
        if (actor != null && !isFinishing()) {
            actor.resume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Actor<?> actor = binding.actor;
        // Results reach the actor even while the screen is finishing. Without an actor they are
        // dropped.
        if (actor != null) {
            actor.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // False on a configuration change, so a recreated screen does not run its closing hook.
        if (isFinishing()) {
            onScreenClosed();
        }
        // Released on every destroy, including recreation, and after the closing hook.
        binding.release();
        super.onDestroy();
    }

    /** The screen closes for good. */
    public void onScreenClosed() {
    }

    /** The presenter has loaded a new state for this screen. */
    public void onLoad(ViewContract.ViewState state) {
    }

    /** Gives the button with this id the app's button look. */
    public void setupButton(int id) {
        View button = findViewById(id);
        if (button != null) {
            ViewStyles.setup(button);
        }
    }

    public ActionHost getActionHost() {
        return actionHost;
    }

    /** The observer sees every action the screen's parts ask the screen to perform. */
    public void observeActions(Consumer<ActionHost.Action> observer) {
        // Observers stay for the activity's whole life with no way to remove them. Adding the same
        // observer twice makes it see each action twice.
        actionObservers.add(observer);
    }
}
