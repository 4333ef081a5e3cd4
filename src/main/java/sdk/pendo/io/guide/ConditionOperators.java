package sdk.pendo.io.guide;

import sdk.pendo.io.events.ConditionData;

public final class ConditionOperators {
    /**
     * Returns true if the condition has a known operator other than EXISTS and NOT_EXISTS.
     */
    public static boolean isComparableCondition(ConditionData conditionData) {
        boolean comparable = false;
        if (conditionData != null) {
            ConditionData.Operator operator = ConditionData.Operator.get(conditionData.getOperator());
            if (operator != null && !operator.equals(ConditionData.Operator.EXISTS)
                    && !operator.equals(ConditionData.Operator.NOT_EXISTS)) {
                comparable = true;
            }
        }
        return comparable;
    }
}
