/*
 * Declares two static binding entry points for a FragmentDelegate, one taking a ServerMsgSender
 * and one a UserRepository; neither body keeps its argument.
 */
package app.fragment.util;

import cz.pridador.base.ws.ServerMsgSender;

import user.UserRepository;

    public final class DelegateBinder {

        public static void bindHandler(FragmentDelegate target, ServerMsgSender delegate) {
            throw null;
        }

        public static void bindDelegate(FragmentDelegate target, UserRepository<?, ?> delegate) {
            throw null;
        }
    }
