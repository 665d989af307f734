/*
 * Builds the network request body for a user's answer to an authentication challenge. It branches
 * on the answer's response type. An OTP answer fills only the one-time-code field. A Q&A answer
 * fills only the question-and-answer list. In both cases the transaction id and the type's wire
 * value are copied across unchanged.
 */
package au.com.norrafen.coreSdk.api.v2.challenge;

import au.com.norrafen.coreSdk.network.response.v2.AuthAnswerRequestBody;
import au.com.norrafen.coreSdk.network.response.v2.QANDAResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AuthAnswerKt {

    public static final AuthAnswerRequestBody getAnswerRequestBody(AuthAnswer authAnswer) {
        List<QANDAResponse> list;
        Intrinsics.checkParameterIsNotNull(authAnswer, "receiver$0");
        switch (authAnswer.getResponseType()) {
            case OTP: {
                OTPAnswer otpAnswer = authAnswer.getOtpAnswer();
                // The question list is always null for OTP. The code itself is null when no OTP
                // answer is attached.
                return new AuthAnswerRequestBody(authAnswer.getTxnId(), authAnswer.getResponseType().getValue(), otpAnswer == null ? null : otpAnswer.getOtp(), null);
            }
            case QANDA: {
                String txnId = authAnswer.getTxnId();
                String value = authAnswer.getResponseType().getValue();
                QANDAAnswer qandaAnswer = authAnswer.getQandaAnswer();
                // A missing Q&A answer yields a null list rather than an empty one, so the body
                // omits answers entirely.
                if (qandaAnswer != null) {
                    list = new ArrayList<>();
                    // Each pair is converted in order, so responses keep the order of the answers
                    // list.
                    for (QANDAPairAnswer qANDAPairAnswer : qandaAnswer.getAnswers()) {
                        list.add(new QANDAResponse(qANDAPairAnswer.getQuestions(), qANDAPairAnswer.getAnswer()));
                    }
                } else {
                    list = null;
                }
                return new AuthAnswerRequestBody(txnId, value, null, list);
            }
            default:
                // Unreachable while ChallengeType has only OTP and QANDA; adding a constant
                // without a case here makes every call with it throw.
                throw new NoWhenBranchMatchedException();
        }
    }
}
