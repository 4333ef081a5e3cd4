package sdk.pendo.io.actions.configurations

/** The guides' capping settings in the general guides configuration; written from its one caller (GeneralGuidesConfiguration), which reads no member of it. */
class GuideCapping
