/*
 * Single-constant enum factory with no dependencies. Each get() builds a new SigningTokenHolder,
 * so every call returns a distinct holder.
 */
package au.com.norrafen.connect.common;

import dagger.internal.Factory;

public enum SigningTokenHolderFactory implements Factory<SigningTokenHolder> {
  INSTANCE;

  @Override
  public SigningTokenHolder get() {
    return createSigningTokenHolder();
  }

  public SigningTokenHolder createSigningTokenHolder() {
    return new SigningTokenHolder();
  }

  public static Factory<SigningTokenHolder> getInstance() {
    return INSTANCE;
  }
}
