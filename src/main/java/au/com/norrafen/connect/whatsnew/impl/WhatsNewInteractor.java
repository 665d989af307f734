/*
 * The model for the what's-new screen; it adds no behaviour of its own and only passes the
 * executor and error publisher to BaseModel.
 */
package au.com.norrafen.connect.whatsnew.impl;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.whatsnew.WhatsNewContract;

import java.util.concurrent.ExecutorService;

public class WhatsNewInteractor
    extends BaseModel
    implements WhatsNewContract.Model2 {
    public WhatsNewInteractor(ExecutorService executorService, ErrorEventPublisher eventPublisher) {
        super(executorService, eventPublisher);
    }
}
