/*
 * Performs the user reset off the calling thread and tracks it as a small state machine that a
 * presenter can read back. resetUser marks the state BUSY and notifies the listener, then the
 * executor runs the clearing work and marks SUCCESS. resetState returns the state to IDLE once the
 * result has been acted on.
 */
package au.com.norrafen.connect.resetuser.intro.impl;

import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.resetuser.intro.ResetUserContract;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class ResetUserInteractor extends BaseModel implements ResetUserContract.ResetUserModel {

    /**
     * Atomic because it is written on the executor thread and read from whatever thread binds the
     * view.
     */
    private final AtomicReference<ResetUserContract.UiState> state = new AtomicReference<>(ResetUserContract.UiState.IDLE);
    private final IdentityStore identityService;
    private final SessionManager userSession;
    private final SoftTokenRegistrationInteractor softTokenInteractor;

    public ResetUserInteractor(ExecutorService executor, ErrorEventPublisher errorEventPublisher, SessionManager sessionManager, SoftTokenRegistrationInteractor softTokenRegistrationInteractor, IdentityStore identityService) {
        super(executor, errorEventPublisher);
        this.userSession = sessionManager;
        this.softTokenInteractor = softTokenRegistrationInteractor;
        this.identityService = identityService;
    }

    @Override
    public void resetUser() {
        // BUSY is set before the work is queued, so a getState call made right after resetUser
        // already sees the reset as running.
        markBusy();
        getExecutor().execute(this::deactivateSoftToken);
    }

    // Clears the session, the soft token and the stored identity, then reports success.
    @WorkerThread
    private void deactivateSoftToken() {
        userSession.logout();
        softTokenInteractor.deactivate();
        identityService.clear();
        // Reached only if the three calls above return normally; if one throws, the state stays
        // BUSY and no finish callback is sent.
        markSuccess();
    }

    @Override
    public ResetUserContract.UiState getState() {
        return state.get();
    }

    @Override
    public void resetState() {
        state.set(ResetUserContract.UiState.IDLE);
    }

    private void markBusy() {
        state.set(ResetUserContract.UiState.BUSY);
        ResetUserContract.ResetUserModelListener listener = (ResetUserContract.ResetUserModelListener) getListener();
        if (listener != null) {
            listener.onResetStarted();
        }
    }

    private void markSuccess() {
        state.set(ResetUserContract.UiState.SUCCESS);
        // This runs on the executor thread, so onResetFinished reaches the listener off the main
        // thread. With no listener set, SUCCESS is still recorded for a later getState.
        ResetUserContract.ResetUserModelListener listener = (ResetUserContract.ResetUserModelListener) getListener();
        if (listener != null) {
            listener.onResetFinished();
        }
    }

}
