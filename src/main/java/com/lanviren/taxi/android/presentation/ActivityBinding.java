/*
 * Links an activity to a Session that wraps the presenter's Actor. bind either joins a session
 * handed over from an earlier activity or asks the app for a new presenter, and it adds this
 * binding to the session's listeners. release ends the session, and the session releases its actor
 * only once, however often it is ended.
 */
package com.lanviren.taxi.android.presentation;

import java.util.ArrayList;
import java.util.Collection;

import app.AppComponents;
import app.activity.BaseMvpActivity;
import framework.Actor;

/**
 * Binds a screen's activity to the session that holds its presenter.
 */
public class ActivityBinding {
    public Actor<?> actor;
    public Object callback;
    public Session session;

    public ActivityBinding(BaseMvpActivity<?, ?, ?> host) {
        // Until bind runs only the host is known; actor and session stay null and isAttached
        // returns false.
        this.callback = host;
    }

    public boolean isAttached() {
        return session != null;
    }

    public Session requireSession() {
        if (session == null) {
            throw new IllegalStateException("The binding has no session");
        }
        return session;
    }

    /**
     * Joins the given session, or a new one whose presenter the app creates for this screen.
     */
    public void bind(BaseMvpActivity<?, ?, ?> host, Session existing) {
        // Needs AppComponents.instance, which is set when the application starts.
        Session joined = existing != null ? existing : new Session(AppComponents.instance.createPresenter(host));
        joined.listeners.add(this);
        session = joined;
        actor = joined.actor;
        callback = host;
    }

    /**
     * The screen is gone: its session ends and the presenter is released.
     */
    public void release() {
        Session current = session;
        if (current != null) {
            current.finish();
        }
    }

    /**
     * A presenter with the bindings of the activities that show it.
     */
    public static final class Session {
        public final Actor<?> actor;
        public final Collection<ActivityBinding> listeners = new ArrayList<>();
        private boolean finished;

        public Session(Actor<?> actor) {
            this.actor = actor;
        }

        public boolean isFinished() {
            return finished;
        }

        void finish() {
            // Keeps the actor from being released twice when more than one binding ends the same
            // session.
            if (!finished) {
                finished = true;
                actor.release();
            }
        }
    }
}
