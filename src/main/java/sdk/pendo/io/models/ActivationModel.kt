package sdk.pendo.io.models

/**
 * A guide's activation, as a trigger of ActivationManager holds it with the guides it activates.
 * Its callers read none of its fields.
 */
class ActivationModel
