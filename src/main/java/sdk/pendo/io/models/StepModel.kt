package sdk.pendo.io.models

/**
 * A guide's step, as PendoGlobalCommandHandler holds it with a rule result; its callers read none of
 * its fields.
 */
class StepModel
