/*
 * Presenter that adds session-aware navigation: every navigate call logs the session out, then
 * sends the chosen action to the router. The action is sent only while a view is attached and
 * active and a router is present.
 */
package au.com.norrafen.connect.common.presentation.base;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;

public class ConfiguredPresenter<VS extends ConfiguredPresenter.View2, RS extends ConfiguredPresenter.Router> extends BasePresenter<VS, RS> {

    public enum UserAction {
        EXIT,
        GO_USER_OPTION,
        NO_ACTION
    }

    // Abstract View
    public interface View2 extends BasePresenter.View2 {
    }

    // Abstract Router
    public interface Router extends BasePresenter.Router {
    }

    /**
     * Set by ConfiguredPresenterMembersInjector; the configuration field here hides the
     * BasePresenter field of the same name.
     */
    protected SessionManager session;
    protected Configuration configuration;

    public boolean isSessionActive() {
        // Throws NullPointerException if called before injection has set session.
        return session.isConnectSessionActive();
    }

    public void goToUserOption() {
        navigate(UserAction.GO_USER_OPTION);
    }

    public void navigate(UserAction navigateTo) {

        //Logout regardless
        session.logout();
        // The logout above has already happened even when dispatch returns without doing anything.
        dispatch(navigateTo);
    }

    void dispatch(UserAction navigationState) {

        RS router = getRouter();
        // A missing or inactive view, or a missing router, drops the action; for example, after
        // the view is collected, GO_USER_OPTION shows no dialog.
        if (getView() == null || !getView().isActive() || router == null) {
            return;
        }

        switch (navigationState) {
            case GO_USER_OPTION:
                router.showDialog();
                break;
            case EXIT:
                router.exit();
                break;
            case NO_ACTION:
                break;
            default:
                router.showDialog();
        }
    }
}
