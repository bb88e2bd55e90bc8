/*
 * Hands out a new PaymentCardNavigator on each get() or createState call. getInstance returns one
 * shared factory, held in a nested holder class that the JVM initializes on first access.
 */
package app.identity.session;

import dagger.internal.Factory;

public final class SessionStateFactory implements Factory<PaymentCardNavigator> {
  @Override
  public PaymentCardNavigator get() {
    return createState();
  }

  public static SessionStateFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static PaymentCardNavigator createState() {
    return new PaymentCardNavigator();
  }

  private static final class InstanceHolder {
    private static final SessionStateFactory instance = new SessionStateFactory();

    static SessionStateFactory getInstance() {
      return instance;
    }
  }
}
