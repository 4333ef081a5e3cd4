package sdk.pendo.io.security;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import sdk.pendo.io.errors.AccessDeniedException;

public class AccessRuleTest {

    @Test
    public void blockAllDeniesEveryName() throws Exception {
        assertThrows(AccessDeniedException.class, () -> AccessRule.BLOCK_ALL.enforce("any"));
        new AccessRule(RuleType.BLOCK, "other").enforce("any");
    }
}
