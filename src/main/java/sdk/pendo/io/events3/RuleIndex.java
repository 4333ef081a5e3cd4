package sdk.pendo.io.events3;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.flow.DecoderSeed;
import app.flow.MessageDecoder;
import app.flow.MessageSeed;
import app.flow.SeedState;
import app.flow.StringDecoder;
import app.flow.TextDecoder;
import app.flow.TextSeed;

import sdk.pendo.io.validation.ValidationException;

/*
 Lookup of Payloads by Args and Request, together with the root args of the root entries.
 */

public final class RuleIndex
{
    public Map<Args, Map<Request, Payload>> rules = new HashMap<Args, Map<Request, Payload>>();
    public Set<Args> rootKeys = new HashSet<Args>();

    /** Construct a new RuleIndex from the given payloads. If <code>checkConsistency</code>, the payload
     * collection must not be null or empty, no payload's args may be a root args value, and every payload's
     * root args must be a root args value or a key of the rules map.
     * @param payloads the rules managed by this
     * @param checkConsistency true iff the checks above are enforced.
     * @throws ValidationException if a check fails.
     */
    public RuleIndex(final Collection<Payload> payloads, final boolean checkConsistency)
    {
        if (payloads != null)
        {
            for (final Payload payload : payloads)
            {
                Map<Request, Payload> submap = rules.get(payload.getArgs());

                if (submap == null)
                {
                    submap = new HashMap<Request, Payload>();
                    rules.put(payload.getArgs(), submap);        // add new contexts to map
                }

                submap.put(payload.getRequest(), payload);

                if (payload.isRootEntry()) rootKeys.add(payload.getRootArgs());
            }
        }

        if (checkConsistency)
        {
            if ((payloads == null) || payloads.isEmpty())
            {
                int firstSeed;
                int secondSeed;
                throw new ValidationException(StringDecoder.decode("",
                        (short) (((firstSeed = DecoderSeed.getSeed()) | 0x8d4) & (~firstSeed | ~2260)),
                        (short) (((secondSeed = DecoderSeed.getSeed()) | 0x379f) & (~secondSeed | ~14239))));
            }

            for (final Payload payload : payloads)
            {
                final Args args = payload.getArgs();                                    // Args key

                if (rootKeys.contains(args))
                {
                    int seed;
                    throw new ValidationException(MessageDecoder.decode("",
                            (short) (~-5570 & (seed = MessageSeed.getSeed()) | ~seed & ~0x15c1)) + args);  // illegal
                }

                final Args rootArgs = payload.getRootArgs();

                if (rootKeys.contains(rootArgs) || rules.containsKey(rootArgs)) continue;

                if (!rules.containsKey(rootArgs))
                {
                    int seed;
                    throw new ValidationException(TextDecoder.decode("",
                            (short) (~-6772 & (seed = TextSeed.getSeed()) | ~seed & ~0x1a73),
                            (short) (TextSeed.getSeed() ^ 0xffffe273)) + rootArgs);
                }
            }
        }
    }

    /** Return null -or- the Payload mapped to <code>args</code> and <code>request</code>.
     * @param args the args key.
     * @param request the request key.
     * @return null, or the Payload registered for args and request.
     */
    public Payload getRule(final Args args, final Request request)
    {
        return (Payload) dispatchGet(242415, args, request);
    }

    private Object dispatchGet(int opcode, Object... parameters) {
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                final Args args = (Args) parameters[0];
                final Request request = (Request) parameters[1];
                final Map<Request, Payload> submap = rules.get(args);
                return (submap == null) ? null : submap.get(request);
            }
            case 2: {
                final Args args = (Args) parameters[0];
                return rootKeys.contains(args);
            }
        }
        return null;
    }

    /** Return true iff <code>args</code> is the root args of a root entry Payload.
     * @param args the args to check.
     * @return true iff <code>args</code> is the root args of a root entry Payload.
     */
    public boolean isRoot(final Args args)
    {
        return (Boolean) dispatchGet(99352, args);
    }

    public Object dispatch(int opcode, Object... parameters) {
        return dispatchGet(opcode, parameters);
    }
}
