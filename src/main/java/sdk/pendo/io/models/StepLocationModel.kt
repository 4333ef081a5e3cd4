package sdk.pendo.io.models

/**
 * Where a guide's step is shown, as a trigger of ActivationManager holds it: with one, the step is a tooltip on
 * the view that activated it; with none (null), it is shown full screen. Its callers read none of its fields.
 */
class StepLocationModel
