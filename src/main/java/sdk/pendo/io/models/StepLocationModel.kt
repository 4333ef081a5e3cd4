package sdk.pendo.io.models

/**
 * Where a guide's step is shown, as a trigger of ActivationManager holds it (null for none). Its
 * callers read none of its fields.
 */
class StepLocationModel
