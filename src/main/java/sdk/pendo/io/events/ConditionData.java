package sdk.pendo.io.events;

import androidx.annotation.Nullable;

/** A condition on an identified view's value: the operator it applies, by name, as the guide data gives it. */
public final class ConditionData {

    /** The operators whose meaning the view matching depends on. */
    public enum Operator {
        EXISTS,
        NOT_EXISTS;

        /** The operator of that name (case ignored), or null for one not listed here. */
        @Nullable
        public static Operator get(@Nullable String name) {
            for (Operator operator : values()) {
                if (operator.name().equalsIgnoreCase(name)) {
                    return operator;
                }
            }
            return null;
        }
    }

    @Nullable
    private String operator;

    public ConditionData(@Nullable String operator) {
        this.operator = operator;
    }

    @Nullable
    public String getOperator() {
        return operator;
    }
}
