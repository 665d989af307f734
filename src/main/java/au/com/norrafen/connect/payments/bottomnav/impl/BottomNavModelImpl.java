/*
 * Holds the latest payment action count for the bottom navigation presenter, along with a status
 * that starts at IDLE and the permission cache passed in at construction.
 */
package au.com.norrafen.connect.payments.bottomnav.impl;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Model holding the latest payment action count for the bottom nav.
 */
public class BottomNavModelImpl extends BaseModel implements BottomNavContract.BottomNavModel {
    /**
     * Held in an AtomicReference, so it can be read and swapped atomically across threads.
     */
    private AtomicReference<BottomNavContract.ActionCountStatus> state = new AtomicReference<>(BottomNavContract.ActionCountStatus.IDLE);

    private PaymentActionCount paymentActionCount;
    private final PermissionCache config;

    public BottomNavModelImpl(ExecutorService executorService, ErrorEventPublisher taskRunner, PermissionCache config) {
        super(executorService, taskRunner);
        this.config = config;
    }

    @Nullable
    @Override
    public PaymentActionCount getActionCount() {
        // Returns null until setActionCount has been called, and again after it is called with
        // null.
        return paymentActionCount;
    }

    @Override
    public void setActionCount(PaymentActionCount paymentActionCount) {
        // Replaces the previous count outright, with no merging.
        this.paymentActionCount = paymentActionCount;
    }
}
