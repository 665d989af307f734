/*
 * Base for the row state objects, holding the ViewType that each subclass sets.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

/**
 * Base class for View state
 */
public class RtrQuoteViewState {

    /**
     * Type of View
     */
    public enum ViewType {
        /**
         * getCode gives each constant a distinct int: 1, 2 and 3.
         */
        ITEM(1),
        ITEM_WITHOUT_DESCRIPTION(2),
        SUMMARY(3);

        private final int code;

        ViewType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Package-visible, but outside the package it is only set through the protected setter.
     */
    ViewType viewType;

    protected void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public ViewType getViewType() {
        return viewType;
    }
}
