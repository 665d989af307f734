/*
 * Immutable data class that wraps a single nullable AuthAnswer.
 */
package au.com.norrafen.identitysdk.idpauth.domain

import au.com.norrafen.coreSdk.api.v2.challenge.AuthAnswer

data class ResetUserChallenge(val authAnswer: AuthAnswer?)
