package sdk.pendo.io.views.custom;

/** What an actionable block does when its form is submitted; no block names one yet. */
public enum ActionableBlock$OnSubmitAction {
}
