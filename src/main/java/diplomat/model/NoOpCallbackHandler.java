package diplomat.model;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

/**
 * A callback handler that does nothing.
 */
class NoOpCallbackHandler implements CallbackHandler
{
    /**
     * Accepts any array, including null or empty, and never throws.
     */
    public void handle(Callback callbacks[])
    {
        // Intentionally empty: the callbacks are left untouched
    }
}
