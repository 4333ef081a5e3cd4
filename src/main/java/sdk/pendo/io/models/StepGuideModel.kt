package sdk.pendo.io.models

/** A step guide as the guide-content response carries it; written from its one caller (StepsGuideContentGuide), which reads no member of it. */
class StepGuideModel
