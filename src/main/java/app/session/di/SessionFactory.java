/*
 * Stateless Dagger factory that hands out a new BottomBarNavigator on each get(). The factory is a
 * single lazily created instance reached through its nested holder class.
 */
package app.session.di;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<BottomBarNavigator> {
   public static SessionFactory getInstance() {
      return Holder.getInstance();
   }

   public static BottomBarNavigator createInstance() {
      return new BottomBarNavigator();
   }

   @Override
   public BottomBarNavigator get() {
      return createInstance();
   }

   private static final class Holder {
      private static final SessionFactory instance = new SessionFactory();

      static SessionFactory getInstance() {
         return SessionFactory.Holder.instance;
      }
   }
}
